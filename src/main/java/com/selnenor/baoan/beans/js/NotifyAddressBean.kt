/*
 * Holds a status code, message and string payload as one read-only value.
 */
package com.selnenor.baoan.beans.js

data class NotifyAddressBean(
    val status: Int,
    val msg: String, //状态描述
    val data: String
)
