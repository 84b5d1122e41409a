/*
 * Posts the verification request as bare JSON, with withToken cleared so no access code is needed.
 */
package com.selnenor.baoan.api.order

import base.feature.user.request.bean.RealNameVerifyReqBean
import com.selnenor.baoan.api.ApiClient
import com.selnenor.baoan.api.ApiConfig
import com.selnenor.baoan.api.BaseCallback

class RealNameVerifyApi : ApiClient(){
    fun login(sid:String, serial:String, sms:String, pNum:String, type:Int, callback: BaseCallback<*>){
        withToken=false
        // The bean takes the arguments in a different order from login's parameters: serial, sms,
        // pNum, sid, type.
        val bean=RealNameVerifyReqBean(serial,sms,pNum,sid,type)
        postJson(ApiConfig.getRealNameVerifyUrl(),bean,callback)
    }
}
