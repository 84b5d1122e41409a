/*
 * Cancels an order: ignoreOrder hands the order id straight to the inherited postJson on the
 * cancel-order path, along with the caller's callback.
 */
package com.selnenor.baoan.api.order

import com.selnenor.baoan.api.ApiClient
import com.selnenor.baoan.api.ApiConfig
import com.selnenor.baoan.api.BaseCallback

/**
 * 取消订单
 */
class CancelOrderRequest : ApiClient(){

    fun ignoreOrder(orderId : String, callback: BaseCallback<*>) {
        postJson(ApiConfig.paths.cancelOrderPath(), orderId, callback)
    }
}
