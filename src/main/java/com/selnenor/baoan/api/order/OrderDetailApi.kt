/*
 * Fetches one order's detail by posting its id to the detail URL, wrapped with the stored access
 * code.
 */
package com.selnenor.baoan.api.order

import com.selnenor.baoan.api.ApiClient
import com.selnenor.baoan.api.ApiConfig
import com.selnenor.baoan.api.BaseCallback

/**
 * @Description：订单详情接口
 */

class OrderDetailApi : ApiClient(){
    fun fetchOrderDetail(orderId: String, callback: BaseCallback<*>){
        postJson(ApiConfig.getOrderDetailUrl(), orderId, callback)
    }
}
