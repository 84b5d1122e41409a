/*
 * Posts a state number to the order-state path; upload first sets withToken to false, which stays
 * set on this instance afterwards.
 */
package com.selnenor.baoan.api.order

import com.selnenor.baoan.api.ApiClient
import com.selnenor.baoan.api.ApiConfig
import com.selnenor.baoan.api.BaseCallback

/**
 * 获取订单状态列表接口
 */
class FetchOrderStateRequest : ApiClient() {

    fun upload(state : Int, callback : BaseCallback<*>) {
        withToken = false
        postJson(ApiConfig.paths.orderStatePath(), state, callback)
    }
}
