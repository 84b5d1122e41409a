/*
 * Logs in with a third-party access token, open id and app id, plus the timezone offset, language
 * and a fresh UUID request id. withToken is cleared, so no stored access code is needed.
 */
package com.selnenor.baoan.api.order

import com.selnenor.baoan.MyApplication
import com.selnenor.baoan.api.ApiClient
import com.selnenor.baoan.api.ApiConfig
import com.selnenor.baoan.api.BaseCallback
import com.selnenor.baoan.beans.req.GetQQReqBean
import com.selnenor.baoan.util.TimeUtils
import java.util.UUID

class QqLoginApi : ApiClient(){
    fun loginWithThirdParty(accessToken:String, openId:String, appId:String,  callback: BaseCallback<*>){
        withToken=false
        var timeZone = TimeUtils.getTimeZoneOffsetHours()
        // The language comes from TimeUtils.getLanguage, unlike the saved language that LoginApi
        // uses.
        var phoneLang = TimeUtils.getLanguage(MyApplication.getInstance())
        var requestId = UUID.randomUUID().toString()
        val bean=GetQQReqBean(accessToken,openId,appId,0,timeZone,phoneLang,requestId,false)
        postJson(ApiConfig.getQqLoginUrl(),bean,callback)
    }
}
