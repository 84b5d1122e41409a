/*
 * Holds map latitude then longitude, so positional construction must keep that order.
 */
package com.selnenor.baoan.beans.req

data class UpdataCenterReqBean(

    val Lat: Double, //地图纬度
    val Lng: Double, //地图经度
)
