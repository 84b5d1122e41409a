/*
 * Immutable query values: a State plus Index and Count integers.
 */
package com.selnenor.baoan.beans.request

data class GetOrderListReqBean(
    val State: Int,
    val Index: Int,
    val Count: Int
)
