package com.selnenor.baoan.beans.result

/**
 * Charge, Custom and the two appraisals may be absent (null); Apprise and DApprise share the same Apprise type.
 */
data class GetOrderDetailBean(
        val sid: String,
        val reciveTime: String,
        val startTime: String,
        val completeTime: String,
        val state: Int,
        val serverItem: String,
        val address: String,
        val lat: Double,
        val lng: Double,
        val orderDesc: String,
        val charge: Charge?,
        val custom: Custom?,//客户信息
        val apprise: Apprise?,
        val dApprise: Apprise?,
        val orderComment: String,//订单评价
        val isQrCode: Boolean//是否二维码
)
