/*
 * Sends a message and its integer type for an order in SendOrderMsgReqBean, wrapped with the
 * stored access code. Without a stored code, login-expired is reported.
 */
package com.selnenor.baoan.api.order

import com.selnenor.baoan.api.ApiClient
import com.selnenor.baoan.api.ApiConfig
import com.selnenor.baoan.api.BaseCallback
import com.selnenor.baoan.beans.req.SendOrderMsgReqBean

/**
 * @Description：发送工单消息
 */

class SendOrderMsgApi : ApiClient(){
    fun send(orderId:String,msg:String, msgType:Int, callback: BaseCallback<*>){
        val reqBean=SendOrderMsgReqBean(orderId,msg,msgType)
        postJson(ApiConfig.getSendOrderMsgUrl(),reqBean,callback)
    }
}
