/*
 * Fetches an order by numeric id; unlike the detail request, the id is an Int posted directly as
 * the body.
 */
package com.selnenor.baoan.api.order

import com.selnenor.baoan.api.ApiClient
import com.selnenor.baoan.api.ApiConfig
import com.selnenor.baoan.api.BaseCallback

/**
 * 获取待确认订单
 */
class FetchOrderRequest : ApiClient(){

    fun fetchOrder(id : Int, callback: BaseCallback<*>) {
        postJson(ApiConfig.paths.orderPath(), id, callback)
    }
}
