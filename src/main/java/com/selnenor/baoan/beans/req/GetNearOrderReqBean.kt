/*
 * Carries a latitude and longitude pair as doubles; no range is checked.
 */
package com.selnenor.baoan.beans.req

data class GetNearOrderReqBean(
    val Lat: Double,  // 纬度
    val Lng: Double  //经度
)
