package com.selnenor.baoan.api.order

import com.selnenor.baoan.api.ApiClient
import com.selnenor.baoan.api.ApiConfig
import com.selnenor.baoan.api.BaseCallback

/**
 * The Alipay account bound to this user
 */
class AlipayAccountApi : ApiClient(){
    fun getBindAlipay(callback: BaseCallback<*>){
        postJson(ApiConfig.getAlipayAccountUrl(),"",callback)
    }
}
