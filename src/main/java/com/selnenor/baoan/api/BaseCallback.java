/*
 * Turns an OkHttp response into either a parsed payload or an error, and delivers the outcome on
 * the main thread. A subclass fixes T, which the constructor reads by reflection. onResponse
 * reports non-2xx replies, sends bodies without a zero return code to handleRaw, and passes the
 * rest to parseResponse, which parses, checks the auth token and calls deliverData. Results reach
 * the subclass through handleError or deliverData; the tag keys the call's entry in
 * HttpClient.CallRegistry.
 */
package com.selnenor.baoan.api;

import android.os.Handler;
import android.os.Looper;

import com.selnenor.baoan.R;
import com.selnenor.baoan.beans.BaseResponseBean;
import com.selnenor.baoan.util.AppUtil;
import com.selnenor.baoan.util.JsonUtils;

import com.orhanobut.logger.Logger;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import java.io.IOException;
import java.lang.reflect.Type;

public abstract class BaseCallback<T> implements Callback {
    private Type dataType;
    private Object tag;
    private static Handler mainHandler = new Handler(Looper.getMainLooper());

    public BaseCallback(Object tag) {
        this.tag = tag;
        // T is read from the generic superclass, so the callback must be a subclass declared with
        // a concrete type argument; otherwise the type falls back to Object.
        dataType = JsonUtils.getSuperTypeArgument(getClass());
    }

    public Object getTag() {
        return tag;
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        // Network-level failures are reported with the no-network code and a generic server error
        // text, not with the exception message.
        HttpClient.CallRegistry.removeCall(tag, call);
        Logger.e(e.getMessage());
        int errorCode = ErrorHandler.INSTANCE.getNoNetworkCode();
        String msg = AppUtil.Res.getString(R.string.server_error);
        handleError(errorCode, msg, "");
    }

    @Override
    public final void onResponse(Call call, Response response) throws IOException {
        String json;
        if (!response.isSuccessful()) {
            int errorCode = response.code();
            String msg = response.message();
            handleError(errorCode, msg, "");
            return;
        }
        json = response.body().string();

        HttpClient.CallRegistry.removeCall(tag, call);

        Logger.json(json);
        //handle error
        if (!json.contains("\"ReturnCode\":\"0\",")) {
            handleRaw(json);
            return;
        }

        parseResponse(json);
    }


    private void parseResponse(String response) {
        // Builds BaseResponseBean<T> at runtime so Gson fills the data field as T; a body that
        // fails to parse is reported with the timeout code.
        Type responseType = JsonUtils.parameterizedType(BaseResponseBean.class, dataType);
        BaseResponseBean<T> rb;
        try {
            rb = JsonUtils.fromJson(response, responseType);
        } catch (Exception e) {
            ErrorHandler.INSTANCE.logException(e);
            int errorCode = ErrorHandler.INSTANCE.getTimeoutCode();
            String msg = AppUtil.Res.getString(R.string.request_timeout);
            handleError(errorCode, msg, "");
            return;
        }

        //check auth token
        boolean authValid;
        try {
            authValid = AuthHelper.INSTANCE.verifyAuthToken(rb.getAuth());
        } catch (Exception e) {
            // A missing or malformed token fails verification like a wrong one.
            ErrorHandler.INSTANCE.logException(e);
            authValid = false;
        }
        // Only a body whose auth token verifies reaches onSuccess; any other body is reported with
        // the server error code.
        if (!authValid) {
            int errorCode = ErrorHandler.INSTANCE.getServerErrorCode();
            String msg = AppUtil.Res.getString(R.string.server_error);
            handleError(errorCode, msg, "");
            return;
        }

        //success
        T data = rb.getData();
        deliverData(data);
    }

    /**
     * Handle business error code
     */
    public boolean onBusinessError(int code, String message, String data) {
        return false;
    }

    public abstract void onSuccess(T data);

    public void onFinish() {

    }


    private void handleError(int code, String message, String data) {
        Logger.e("code=" + code + " msg=" + message);
        // OkHttp calls back off the main thread, so the user-facing hooks are posted to the main
        // looper. An onBusinessError override that returns true suppresses the default
        // ErrorHandler handling; onFinish runs in both cases.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!onBusinessError(code, message, data))
                    ErrorHandler.INSTANCE.handleApiError(code, message);
                onFinish();
            }
        });
    }

    private void deliverData(final T data) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                onSuccess(data);
                onFinish();
            }
        });
    }

    private void handleRaw(String json) {
        BaseResponseBean<String> rb;
        Type responseType = JsonUtils.parameterizedType(BaseResponseBean.class, String.class);
        try {
            rb = JsonUtils.fromJson(json, responseType);
        } catch (Exception e) {
            ErrorHandler.INSTANCE.logException(e);
            int errorCode = ErrorHandler.INSTANCE.getTimeoutCode();
            String msg = AppUtil.Res.getString(R.string.request_timeout);
            handleError(errorCode, msg, "");
            return;
        }
        // A null data field becomes an empty string before it reaches onBusinessError.
        String data = rb.getData() != null ? rb.getData() : "";
        handleError(rb.getReturnCode(), rb.getReturnMessage(), data);
    }
}
