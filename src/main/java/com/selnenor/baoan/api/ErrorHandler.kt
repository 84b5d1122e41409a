/*
 * Holds the numeric error codes that request callbacks compare against, and reacts to a failed
 * call: an expired login resets the session and reopens the login screen, while any other code
 * just shows the given message.
 */
package com.selnenor.baoan.api

import android.content.Intent
import android.widget.Toast
import lib.common.kotlin.ext.ActivityNavigator
import lib.common.kotlin.ext.PreferenceDelegate
import com.selnenor.baoan.AppKeys
import com.selnenor.baoan.MyApplication
import com.selnenor.baoan.R
import com.selnenor.baoan.activity.LoginActivity
import com.selnenor.baoan.util.ActivityStack
import com.selnenor.baoan.util.AppUtil

/**
 * 接口错误统一处理。
 */
object ErrorHandler {

    /**  无网络异常码  */
    private var NO_NETWORK = -1
    /**  接口超时异常码  */
    private var TIMEOUT = -2
    /**  服务器错误异常码  */
    private var SERVER_ERROR = -3

    /** 接口异常统一码  */
    private var OFFLINE = 1096

    /** 登录过期码  */
    private var LOGIN_EXPIRED = 1047

    /** 权限不足码  */
    private var FORBIDDEN = 1097

    fun getOfflineCode() : Int{
        return OFFLINE
    }
    fun getTimeoutCode() : Int{
        return TIMEOUT
    }
    fun getLoginExpiredCode() : Int{
        return LOGIN_EXPIRED
    }
    fun getForbiddenCode() : Int{
        return FORBIDDEN
    }

    /**
     *  无网络异常码
     */
    fun getNoNetworkCode() : Int{
        return NO_NETWORK
    }

    /**
     *  服务器错误异常码
     */
    fun getServerErrorCode() : Int{
        return SERVER_ERROR
    }


    fun handleApiError(code: Int, errorMsg: String) {

        // Expired login closes every tracked activity, blanks the stored access code, toasts, then
        // starts LoginActivity.
        if (code == LOGIN_EXPIRED) {
            ActivityStack.getInstance().finishAll()
            PreferenceDelegate(MyApplication.getInstance(), AppKeys.instance.getAccessCode(), "").set("")
            Toast.makeText(MyApplication.getInstance(), AppUtil.instance.getString2(R.string.login_expired), Toast.LENGTH_LONG).show()
            val intent = Intent()
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // NEW_TASK is needed because the start comes from the application context, not from an
            // activity.
            ActivityNavigator.startActivity(MyApplication.getInstance(), intent, LoginActivity::class.java)
        } else {
            // The application context lets the toast show even with no activity in front.
            Toast.makeText(MyApplication.getInstance(), errorMsg, Toast.LENGTH_LONG).show()
        }


    }

    /**
     * Only prints the stack trace; nothing is shown to the user.
     */
    fun logException(e: Exception) {
        e.printStackTrace()
    }


}
