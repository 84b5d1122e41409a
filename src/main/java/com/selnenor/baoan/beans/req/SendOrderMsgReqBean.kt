package com.selnenor.baoan.beans.req

/**
 * Carries one message for an order. Sid, Msg and Type have no defaults.
 */
data class SendOrderMsgReqBean(

    val Sid: String,  //订单编号
    val Msg: String,  //内容
    val Type: Int //类型
)
