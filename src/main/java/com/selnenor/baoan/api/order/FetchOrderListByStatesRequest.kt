/*
 * Fetches an order list for a list of states: the state list, page and pageSize go into one
 * GetOrderListArrayReqBean, which is built inline and posted.
 */
package com.selnenor.baoan.api.order

import com.selnenor.baoan.api.ApiClient
import com.selnenor.baoan.api.ApiConfig
import com.selnenor.baoan.api.BaseCallback
import com.selnenor.baoan.beans.req.GetOrderListArrayReqBean

/**
 * 用户获取订单状态数组列表
 */
class FetchOrderListByStatesRequest : ApiClient() {

    fun getOrders(stateArray : List<Int>, page : Int, pageSize : Int, callback: BaseCallback<*>) {
        postJson(ApiConfig.paths.orderListByStatesPath(), GetOrderListArrayReqBean(stateArray, page, pageSize), callback)
    }
}
