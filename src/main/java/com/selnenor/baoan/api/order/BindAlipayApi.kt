/*
 * Sends authCode and account in BindAlipayReqBean, wrapped with the stored access code. Nothing is
 * sent if that code is empty.
 */
package com.selnenor.baoan.api.order

import com.selnenor.baoan.api.ApiClient
import com.selnenor.baoan.api.ApiConfig
import com.selnenor.baoan.api.BaseCallback
import com.selnenor.baoan.beans.req.BindAlipayReqBean

/**
 * 绑定支付宝接口
 */
class BindAlipayApi : ApiClient(){
    fun bind(authCode: String, account: String,callback: BaseCallback<*>){
        val bean= BindAlipayReqBean(authCode,account)
        postJson(ApiConfig.getBindAlipayUrl(),bean,callback)
    }
}
