/*
 * Posts empty data to the order-list URL, wrapped with the stored access code. Nothing is sent if
 * no code is stored.
 */
package com.selnenor.baoan.api.order

import com.selnenor.baoan.api.ApiClient
import com.selnenor.baoan.api.ApiConfig
import com.selnenor.baoan.api.BaseCallback

/**
 * @Description：订单列表接口
 */

class OrderListApi : ApiClient(){
    fun fetchOrderList(callback: BaseCallback<*>){
        super.postJson(ApiConfig.getOrderListUrl(),"",callback)
    }
}
