package com.selnenor.baoan.beans.res

/**
 * Lat and Lng are Doubles; StartTime and CompleteTime stay unparsed strings for callers to parse.
 */
data class GetNearOrderBean(
        val Sid: String,
        val StartTime: String,
        val CompleteTime: String,
        val OrderDesc: String,
        val AppointType: Int,
        val Lat: Double,
        val Lng: Double,
        val Address: String,
        val PosType: Int,
        val ItemName: String,
        val TypePicUrl: String,
        val Distance: Double,
        val OrderAmountTrue: Double,
        val ServerSid: String,
        val State: Int
)
