/*
 * Immutable data class holding times as unparsed Strings, a lat/lng coordinate pair, distance and
 * amount as Doubles, and Int codes for type and state.
 */
package com.selnenor.baoan.beans.res

data class GetNearOrderBean(
        val sid: String,
        val startTime: String,
        val completeTime: String,
        val orderDesc: String,
        val appointType: Int,
        val lat: Double,
        val lng: Double,
        val address: String,
        val posType: Int,
        val itemName: String,
        val typePicUrl: String,
        val distance: Double,
        val orderAmountTrue: Double,
        val serverSid: String,
        val state: Int
)
