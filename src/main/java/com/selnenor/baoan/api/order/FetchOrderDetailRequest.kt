/*
 * Fetches one order's details by posting the bare order id string to the order-detail path through
 * the inherited postJson.
 */
package com.selnenor.baoan.api.order

import com.selnenor.baoan.api.ApiClient
import com.selnenor.baoan.api.ApiConfig
import com.selnenor.baoan.api.BaseCallback

/**
 * 获取订单详情
 */
class FetchOrderDetailRequest : ApiClient(){

    fun fetchOrderDetail(orderId : String, callback: BaseCallback<*>) {
        postJson(ApiConfig.paths.orderDetailPath(), orderId, callback)
    }
}
