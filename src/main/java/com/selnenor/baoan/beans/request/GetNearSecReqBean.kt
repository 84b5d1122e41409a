/*
 * Immutable pair of Lat and Lng doubles, neither nullable.
 */
package com.selnenor.baoan.beans.request

data class GetNearSecReqBean(
    val Lat: Double,
    val Lng: Double
)
