package com.selnenor.baoan.beans.request

/**
 * Discription:发送短信
 */
data class SendSMSReqBean(
        val PCode: String,
        val PNum: String,
        val Type: Int
)
