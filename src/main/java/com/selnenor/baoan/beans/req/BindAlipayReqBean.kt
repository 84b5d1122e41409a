package com.selnenor.baoan.beans.req

/**
 * 绑定支付宝请求bean
 */
data class BindAlipayReqBean(
    /**
     * 授权码
     */
    val Code: String,
    /**
     * 支付宝账号
     */
    val Account: String
)
