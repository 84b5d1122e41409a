package com.selnenor.baoan.beans.js

/**
 * Desc: Web页面调用获取经纬度JS，返回所需的bean对象
 */
data class LatLonBean(val status: Int, val msg: String, val data: LatLonBeanData?)
