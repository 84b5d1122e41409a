/*
 * Packs the order id, text, level and nullable tag list into AppriseOrderReqBean and posts it with
 * the stored access code. Without a stored code, login-expired is reported instead.
 */
package com.selnenor.baoan.api.order

import com.selnenor.baoan.api.ApiClient
import com.selnenor.baoan.api.ApiConfig
import com.selnenor.baoan.api.BaseCallback
import com.selnenor.baoan.beans.request.AppriseOrderReqBean

/**
 * 订单评价 
 */
class AppraiseOrderApi : ApiClient(){
    fun submitComment(orderId:String,appraiseText:String,level:Int,tagList:List<String>?,callback: BaseCallback<*>){
        val bean=AppriseOrderReqBean(orderId,appraiseText,level,tagList)
        postJson(ApiConfig.getAppraiseOrderUrl(),bean,callback)
    }
}
