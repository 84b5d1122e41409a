package com.selnenor.baoan.beans.js

/**
 * Desc: Web页面调用获取周边地址JS，返回所需的bean对象
 */
data class NearAddressBean(val Status: Int, val Msg: String, val Data: ArrayList<NearAddressBeanData>)
