/*
 * Fetches an order's messages by passing the bare order id string, unwrapped, to the inherited
 * postJson with ApiConfig's message URL.
 */
package com.selnenor.baoan.api.order

import com.selnenor.baoan.api.ApiClient
import com.selnenor.baoan.api.ApiConfig
import com.selnenor.baoan.api.BaseCallback

/**
 * The chat messages of an order
 */
class OrderMsgApi : ApiClient(){
    fun request(orderId:String,callback: BaseCallback<*>){
        postJson(ApiConfig.getOrderMsgUrl(),orderId,callback)
    }
}
