/*
 * Builds a SendOrderMsgReqBean from the order id, message and type, then hands that bean,
 * ApiConfig's reject URL and the caller's callback to the inherited postJson.
 */
package com.selnenor.baoan.api.order

import com.selnenor.baoan.api.ApiClient
import com.selnenor.baoan.api.ApiConfig
import com.selnenor.baoan.api.BaseCallback
import com.selnenor.baoan.beans.req.SendOrderMsgReqBean

/**
 * Refuses an order, with a message to the customer
 */
class RejectOrderApi : ApiClient(){
    fun rejectOrder(orderId:String, msg:String, type:Int, callback: BaseCallback<*>){
        val bean= SendOrderMsgReqBean(orderId,msg,type)
        postJson(ApiConfig.getRejectOrderUrl(),bean,callback)
    }
}
