package com.selnenor.baoan.beans.result

/**
 * Every field is required and non-null; Apprise and DApprise share the same Apprise type.
 */
data class GetOrderDetailBean(
        val Sid: String,
        val ReciveTime: String,
        val StartTime: String,
        val CompleteTime: String,
        val State: Int,
        val ServerItem: String,
        val Address: String,
        val Lat: Double,
        val Lng: Double,
        val OrderDesc: String,
        val Charge: Charge,
        val Custom: Custom,//客户信息
        val Apprise: Apprise,
        val DApprise: Apprise,
        val OrderComment: String,//订单评价
        val IsQrCode: Boolean//是否二维码
)
