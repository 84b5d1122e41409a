/*
 * Sends the app's API requests. postJson adds AppConfig.getApiUrl() in front of a relative path,
 * turns the data into JSON with JsonUtils and passes it to the HttpClient singleton. uploadFile
 * sends a single form part instead. When withToken is true, postJson wraps the data in
 * BaseRequestBean with the stored access code; if no code is stored, it reports login-expired
 * instead of sending.
 */
package com.selnenor.baoan.api

import android.text.TextUtils
import lib.common.kotlin.ext.PreferenceDelegate
import com.orhanobut.logger.Logger
import com.selnenor.baoan.AppConfig
import com.selnenor.baoan.AppKeys
import com.selnenor.baoan.MyApplication
import com.selnenor.baoan.beans.BaseRequestBean
import com.selnenor.baoan.beans.HttpFromDataBean
import com.selnenor.baoan.util.JsonUtils
import java.util.ArrayList

open class ApiClient {
    /**
     * This flag is never reset here, so once a subclass sets it to false, every later postJson
     * call on the same object also skips the access code.
     */
    var withToken: Boolean = true    //默认接口是带token

    private val mAccessCode: String by PreferenceDelegate(MyApplication.getInstance(),
            AppKeys.Constant.accessCodeKey, "")

    /**
     * 发送普通post请求
     *
     * @param url      请求路径(相对路径)
     * @param data     请求数据(建议使用bean)
     * @param callback 请求回调
     */
    fun postJson(url: String, data: Any, callback: BaseCallback<*>?) {
        // 可修改url前缀
        val requestUrl = AppConfig.getApiUrl() + url
        Logger.d(requestUrl)
        var json: String

        if (withToken) {
            // When the stored code is empty, nothing is sent, and a null callback gets no error at
            // all.
            if (TextUtils.isEmpty(mAccessCode)) {
                //返回用户登录过期
                if (callback != null) {
                    // The global error handler runs unless onBusinessError consumes the error.
                    if (!callback.onBusinessError(ErrorHandler.getLoginExpiredCode(), "", "")) {
                        ErrorHandler.handleApiError(ErrorHandler.getLoginExpiredCode(), "")
                    }
                    callback.onFinish()
                }
                return
            }
            val requestBean = BaseRequestBean(mAccessCode, data)
            json = JsonUtils.toJson(requestBean)
        } else {
            json = JsonUtils.toJson(data)
        }
        // If getInstance() returns null, no request is made and the callback is never called.
        HttpClient.getInstance()?.postJson(requestUrl, json, callback)
    }

    /**
     * 发送文件
     *
     * @param url      请求路径
     * @param fromFile 文件数据
     * @param callback 请求回调
     */
    fun uploadFile(url: String, fromFile: HttpFromDataBean, callback: BaseCallback<*>?) {
        val requestUrl = AppConfig.getApiUrl() + url
        Logger.d(requestUrl)
        val list = ArrayList<HttpFromDataBean>()
        list.add(fromFile)
        // Unlike postJson, this path neither reads withToken nor checks the access code.
        HttpClient.getInstance()?.postForm(requestUrl, list, callback)
    }
}
