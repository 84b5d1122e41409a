/*
 * Confirms an order by handing the bare order id, not a wrapper bean, to the inherited postJson on
 * the confirm-order path.
 */
package com.selnenor.baoan.api.order

import com.selnenor.baoan.api.ApiClient
import com.selnenor.baoan.api.ApiConfig
import com.selnenor.baoan.api.BaseCallback

/**
 * 确认订单
 */
class ConfirmOrderRequest : ApiClient() {

    fun confirmOrder(orderId : String, callback : BaseCallback<*>) {
        postJson(ApiConfig.paths.confirmOrderPath(), orderId, callback)
    }
}
