package com.selnenor.baoan.api.order

import com.selnenor.baoan.api.ApiClient
import com.selnenor.baoan.api.ApiConfig
import com.selnenor.baoan.api.BaseCallback

/**
 * The signed auth-info string that starts the Alipay auth flow
 */
class AlipayAuthInfoApi : ApiClient(){
    fun getAuthCode(callback: BaseCallback<*>){
        postJson(ApiConfig.getAlipayAuthInfoUrl(),"",callback)
    }
}
