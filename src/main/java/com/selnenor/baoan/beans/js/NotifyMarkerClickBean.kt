/*
 * Pairs a status code and message with a GetNearOrderBean payload.
 */
package com.selnenor.baoan.beans.js

import com.selnenor.baoan.beans.res.GetNearOrderBean

data class NotifyMarkerClickBean(
    val status: Int,
    val msg: String, //状态描述
    val data: GetNearOrderBean
)
