/*
 * Immutable data class holding one charge detail result: two Double amounts, an Int type, string
 * identifiers, timestamp and order fields.
 */
package com.selnenor.baoan.beans.result

data class GetChargeDetailBean(
    val amount: Double,
    val accountAmount: Double,
    val sid: String,
    val type: Int,
    val createTime: String,
    val orderSid: String,
    val orderName: String,
    val address: String,
    val user: String
)
