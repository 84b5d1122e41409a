/*
 * Logs in with a key and password, adding the timezone offset, saved language and a request id,
 * all sent as bare JSON.
 */
package com.selnenor.baoan.api.order

import com.selnenor.baoan.api.ApiClient
import com.selnenor.baoan.api.ApiConfig
import com.selnenor.baoan.api.BaseCallback
import com.selnenor.baoan.beans.request.LoginReqBean
import com.selnenor.baoan.util.AppUtil
import com.selnenor.baoan.util.TimeUtils
import java.util.UUID

/** 
 * @Description：登录接口
 */

class LoginApi : ApiClient(){
    fun login(LoginKey:String, Password:String, callback: BaseCallback<*>){
        // This is cleared so postJson neither needs nor attaches an access code.
        withToken=false
        var timeZone = TimeUtils.getTimeZoneOffsetHours()
        var phoneLang = AppUtil.getSavedLanguage()
        // A new random UUID is made on every call, so each attempt carries its own id.
        var requestId = UUID.randomUUID().toString()
        val requestBean= LoginReqBean(LoginKey,Password,0,timeZone,phoneLang,requestId)
        super.postJson(ApiConfig.getLoginUrl(),requestBean,callback)
    }
}
