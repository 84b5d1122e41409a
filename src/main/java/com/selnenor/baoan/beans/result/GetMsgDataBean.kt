package com.selnenor.baoan.beans.result

/**
 * State, Type and CreateTime are kept as given; no range or format is checked.
 */
data class GetMsgDataBean(
    val Sid: String,
    val Title: String,
    val Content: String,
    val State: Int,
    val CreateTime: String,
    val Type: Int
)
