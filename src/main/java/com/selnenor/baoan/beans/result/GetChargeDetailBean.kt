package com.selnenor.baoan.beans.result

/**
 * Both amounts are Double, so sums and comparisons can show rounding error.
 */
data class GetChargeDetailBean(
    val Amount: Double,
    val AccountAmount: Double,
    val Sid: String,
    val Type: Int,
    val CreateTime: String,
    val OrderSid: String,
    val OrderName: String,
    val Address: String,
    val User: String
)
