/*
 * Cancels by posting the order id to the cancel URL, wrapped with the stored access code. Without
 * a stored code, login-expired is reported.
 */
package com.selnenor.baoan.api.order

import com.selnenor.baoan.api.ApiClient
import com.selnenor.baoan.api.ApiConfig
import com.selnenor.baoan.api.BaseCallback

/**
 * @Description：取消订单接口
 */

class OrderCancelApi : ApiClient(){
    fun cancelOrder(orderId:String, callback: BaseCallback<*>){
        postJson(ApiConfig.getOrderCancelUrl(),orderId,callback)
    }
}
