/*
 * Immutable query values: a Type plus Index and Count integers.
 */
package com.selnenor.baoan.beans.request

data class GetMsgReqBean(
    val Type: Int,
    val Index: Int,
    val Count: Int
)
