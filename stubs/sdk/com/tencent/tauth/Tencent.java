// Stand-in for the QQ open SDK (com.tencent.tauth): there is no QQ here. login answers its listener on
// the main looper: the user cancels unless a test has set a sign-in with setLoginResult, which answers
// onComplete with the JSON QQ gives ({"ret":0,"openid","access_token","expires_in"}) and opens the session.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class Tencent {

    /** Test hook: the openid / access token the next sign-ins grant; null = the user cancels. */
    private static String loginOpenId;
    private static String loginAccessToken;

    private boolean sessionValid;

    private Tencent() {
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    /** Test hook: sets what QQ sign-in grants (a null openId: the user cancels). */
    public static void setLoginResult(String openId, String accessToken) {
        loginOpenId = openId;
        loginAccessToken = accessToken;
    }

    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }

    public boolean isSessionValid() {
        return sessionValid;
    }

    public int login(Activity activity, String scope, final IUiListener listener) {
        final JSONObject response = loginResponse();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (response == null) {
                    listener.onCancel();
                } else {
                    sessionValid = true;
                    listener.onComplete(response);
                }
            }
        });
        return 0;
    }

    private static JSONObject loginResponse() {
        if (loginOpenId == null) {
            return null;
        }
        try {
            return new JSONObject()
                    .put("ret", 0)
                    .put("openid", loginOpenId)
                    .put("access_token", loginAccessToken)
                    .put("expires_in", "7776000");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
