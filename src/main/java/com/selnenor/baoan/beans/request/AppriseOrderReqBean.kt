/*
 * Immutable holder of Sid, text, score and an optional Labels list.
 */
package com.selnenor.baoan.beans.request

data class AppriseOrderReqBean(
    val Sid: String,
    val AppriseText: String,
    val AppriseScore: Int,
    val Labels: List<String>?
)
