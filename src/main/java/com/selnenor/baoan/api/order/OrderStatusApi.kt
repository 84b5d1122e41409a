/*
 * Posts the order id to the order-status URL, wrapped with the stored access code, to fetch that
 * order's info.
 */
package com.selnenor.baoan.api.order

import com.selnenor.baoan.api.ApiClient
import com.selnenor.baoan.api.ApiConfig
import com.selnenor.baoan.api.BaseCallback

/**
 * @Description：订单状态接口
 */

class OrderStatusApi : ApiClient(){
    fun fetchOrderInfo(orderId:String,callback: BaseCallback<*>){
        postJson(ApiConfig.getOrderStatusUrl(),orderId,callback)
    }
}
