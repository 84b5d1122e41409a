/*
 * Bundles a list of State codes with Index and Count integers, none checked.
 */
package com.selnenor.baoan.beans.req

data class GetOrderListArrayReqBean(
    val State: List<Int>,
    val Index: Int,
    val Count: Int
)
