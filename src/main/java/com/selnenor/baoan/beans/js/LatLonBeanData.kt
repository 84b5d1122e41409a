package com.selnenor.baoan.beans.js

/**
 * Desc: Web页面调用获取经纬度JS，返回所需的bean对象，data部分的对象
 */
data class LatLonBeanData(val lat: Double, val lng: Double)
