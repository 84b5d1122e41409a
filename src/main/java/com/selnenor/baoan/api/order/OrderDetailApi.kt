package com.selnenor.baoan.api.order

import com.selnenor.baoan.api.ApiClient
import com.selnenor.baoan.api.ApiConfig
import com.selnenor.baoan.api.BaseCallback

/**
 * @Description：订单详情接口
 */

class OrderDetailApi : ApiClient(){
    fun fetchOrderDetail(orderId: String, callback: BaseCallback<*>){
        // The order ID string alone is the data, wrapped with the access code.
        postJson(ApiConfig.getOrderDetailUrl(), orderId, callback)
    }

    fun request(orderId: String, callback: BaseCallback<*>) = fetchOrderDetail(orderId, callback)

    fun loadOrderDetail(orderId: String, callback: BaseCallback<*>) = fetchOrderDetail(orderId, callback)

    fun getOrderDetail(orderId: String, callback: BaseCallback<*>) = fetchOrderDetail(orderId, callback)
}
