/*
 * Fetches orders near a position: getNearOrders passes latitude first and longitude second to the
 * GetNearOrderReqBean constructor and posts the bean to the near-orders path.
 */
package com.selnenor.baoan.api.order

import com.selnenor.baoan.api.ApiClient
import com.selnenor.baoan.api.ApiConfig
import com.selnenor.baoan.api.BaseCallback
import com.selnenor.baoan.beans.req.GetNearOrderReqBean

/**
 * 保安获取附近订单
 */
class FetchNearOrdersRequest : ApiClient() {

    fun getNearOrders(latitude : Double, longitude : Double, callback: BaseCallback<*>) {
        val bean = GetNearOrderReqBean(latitude, longitude)
        postJson(ApiConfig.paths.nearOrdersPath(), bean, callback)
    }
}
