package com.selnenor.baoan.beans.result

/**
 * StartTime stays a raw String, and Lat and Lng are not range-checked.
 */
data class GetActionOrderBean(
    val Sid: String,//Id
    val StartTime: String,//开单时间
    val State: Int,//当前订单状态
    val ServerItem: String,//服务项
    val OrderDesc: String,//备注
    val Lat: Double,
    val Lng: Double,
    val Address: String,//地址
    val Server: Server
)
