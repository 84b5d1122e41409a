/*
 * The request names no account: postJson gets the unbind URL from ApiConfig, a fixed empty-string
 * body argument and the caller's callback.
 */
package com.selnenor.baoan.api.order

import com.selnenor.baoan.api.ApiClient
import com.selnenor.baoan.api.ApiConfig
import com.selnenor.baoan.api.BaseCallback

/**
 * Unbinds the Alipay account
 */
class UnbindAlipayApi : ApiClient(){
    fun unbind(callback: BaseCallback<*>){
        postJson(ApiConfig.getUnbindAlipayUrl(),"",callback)
    }
}
