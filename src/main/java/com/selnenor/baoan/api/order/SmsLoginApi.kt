/*
 * Logs in with an SMS code, plus the timezone offset, language from TimeUtils.getLanguage and a
 * fresh UUID request id, posted as bare JSON.
 */
package com.selnenor.baoan.api.order

import base.feature.user.request.bean.SmsLoginReqBean
import com.selnenor.baoan.MyApplication
import com.selnenor.baoan.api.ApiClient
import com.selnenor.baoan.api.ApiConfig
import com.selnenor.baoan.api.BaseCallback
import com.selnenor.baoan.util.TimeUtils
import java.util.UUID

class SmsLoginApi : ApiClient(){
    fun verifyCode(code:String, callback: BaseCallback<*>){
        // This is cleared so the login proceeds with no stored code. It stays false for this
        // instance.
        withToken=false
        var timeZone = TimeUtils.getTimeZoneOffsetHours()
        var phoneLang = TimeUtils.getLanguage(MyApplication.getInstance())
        var requestId = UUID.randomUUID().toString()
        val bean= SmsLoginReqBean(code,0,timeZone,phoneLang,requestId,false)
        postJson(ApiConfig.getSmsLoginUrl(),bean,callback)
    }
}
