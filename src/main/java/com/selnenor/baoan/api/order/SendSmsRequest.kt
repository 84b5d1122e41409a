/*
 * Requests an SMS: sendSms turns off withToken, then packs pCode, pNum and type into a
 * SendSMSReqBean and posts it to the send-SMS path.
 */
package com.selnenor.baoan.api.order

import com.selnenor.baoan.api.ApiClient
import com.selnenor.baoan.api.ApiConfig
import com.selnenor.baoan.api.BaseCallback
import com.selnenor.baoan.beans.request.SendSMSReqBean

/**
 * 发送短信
 */
class SendSmsRequest : ApiClient(){
    fun sendSms(pCode : String, pNum : String, type : Int, callback : BaseCallback<*>) {
        withToken = false
        val bean = SendSMSReqBean(pCode, pNum, type)
        super.postJson(ApiConfig.paths.sendSmsPath(), bean, callback)
    }
}
