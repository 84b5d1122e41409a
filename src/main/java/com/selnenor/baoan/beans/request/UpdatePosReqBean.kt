package com.selnenor.baoan.beans.request

/**
 * Discription:上报位置
 */
data class UpdatePosReqBean(
        val Lat: Double,
        val Lng: Double,
        val PosType: Int,
        val CustomSerialNo: String,
        val Address: String
)
