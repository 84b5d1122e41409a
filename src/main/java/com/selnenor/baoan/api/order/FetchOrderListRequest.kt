/*
 * Fetches a page of the order list for a single state: getOrderList builds a GetOrderListReqBean
 * from state, page and pageSize and posts it.
 */
package com.selnenor.baoan.api.order

import com.selnenor.baoan.api.ApiClient
import com.selnenor.baoan.api.ApiConfig
import com.selnenor.baoan.api.BaseCallback
import com.selnenor.baoan.beans.request.GetOrderListReqBean

/**
 * 保安获取订单列表接口
 */
class FetchOrderListRequest : ApiClient(){

    fun getOrderList(state : Int, page : Int, pageSize : Int, callback: BaseCallback<*>) {
        val bean = GetOrderListReqBean(state, page, pageSize)
        super.postJson(ApiConfig.paths.orderListPath(), bean, callback)
    }
}
