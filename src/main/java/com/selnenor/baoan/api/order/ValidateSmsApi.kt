/*
 * Sends Serial, Sms and PNum in ValidateSmsReqBean as bare JSON, with withToken cleared so no
 * access code is needed.
 */
package com.selnenor.baoan.api.order

import com.selnenor.baoan.api.ApiClient
import com.selnenor.baoan.api.ApiConfig
import com.selnenor.baoan.api.BaseCallback
import com.selnenor.baoan.beans.request.ValidateSmsReqBean

class ValidateSmsApi : ApiClient(){
    fun validateSms(Serial:String, Sms:String, PNum:String, callback: BaseCallback<*>){
        withToken=false
        val bean=ValidateSmsReqBean(Serial,Sms,PNum)
        super.postJson(ApiConfig.getValidateSmsUrl(),bean,callback)
    }
}
