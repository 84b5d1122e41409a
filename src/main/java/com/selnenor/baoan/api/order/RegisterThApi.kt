/*
 * Posts a prebuilt RegisterThReqBean as bare JSON, with withToken cleared so registration needs no
 * access code.
 */
package com.selnenor.baoan.api.order

import com.selnenor.baoan.api.ApiClient
import com.selnenor.baoan.api.ApiConfig
import com.selnenor.baoan.api.BaseCallback
import com.selnenor.baoan.beans.request.RegisterThReqBean

class RegisterThApi : ApiClient(){
    fun registerThirdParty(bean: RegisterThReqBean, callback: BaseCallback<*>){
        withToken=false
        postJson(ApiConfig.getRegisterThUrl(),bean,callback)
    }
}
