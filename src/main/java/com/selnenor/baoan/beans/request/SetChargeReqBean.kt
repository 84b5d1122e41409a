/*
 * Request body pairing an Sid with a Boolean Result value.
 */
package com.selnenor.baoan.beans.request

data class SetChargeReqBean(
    val Sid: String,
    val Result: Boolean
)
