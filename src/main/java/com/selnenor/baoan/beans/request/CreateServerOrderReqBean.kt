/*
 * Immutable order-creation values; OrderDesc is the only field that accepts null.
 */
package com.selnenor.baoan.beans.request

data class CreateServerOrderReqBean(
    val StartTime: String,
    val OrderDesc: String?,
    val Address: String,
    val Lat: Double,
    val Lng: Double,
    val PosType: Int,
    val ServerSid: String,
    val OrderType: Int
)
