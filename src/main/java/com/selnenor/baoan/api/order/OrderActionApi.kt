/*
 * finishOrder posts the bare order id to the order-action URL, wrapped with the stored access
 * code.
 */
package com.selnenor.baoan.api.order

import com.selnenor.baoan.api.ApiClient
import com.selnenor.baoan.api.ApiConfig
import com.selnenor.baoan.api.BaseCallback

/**
 * @Description：订单操作接口
 */

class OrderActionApi : ApiClient(){
    fun finishOrder(orderId:String, callback: BaseCallback<*>){
        postJson(ApiConfig.getOrderActionUrl(),orderId,callback)
    }
}
