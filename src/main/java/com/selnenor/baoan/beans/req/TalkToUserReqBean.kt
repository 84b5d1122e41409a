/*
 * Immutable value holder pairing an order number with an integer type.
 */
package com.selnenor.baoan.beans.req

data class TalkToUserReqBean(

    val Sid: String,  // 订单编号
    val Type: Int,  // 类型
)
