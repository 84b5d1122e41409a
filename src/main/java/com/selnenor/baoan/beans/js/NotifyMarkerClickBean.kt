package com.selnenor.baoan.beans.js

import com.selnenor.baoan.beans.res.GetNearOrderBean

/**
 * Same envelope as NotifyAddressBean, but Data holds a GetNearOrderBean object.
 */
data class NotifyMarkerClickBean(
    val Status: Int,
    val Msg: String, //状态描述
    val Data: GetNearOrderBean
)
