package com.selnenor.baoan.beans.js

/**
 * Desc: Web页面调用获取周边地址JS，返回所需的bean对象
 */
data class NearAddressBean(val status: Int, val msg: String, val data: ArrayList<NearAddressBeanData>)
