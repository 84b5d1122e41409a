/*
 * Payment result: ServerCost and Amount are Doubles, the rest Strings.
 */
package com.selnenor.baoan.beans.result

data class GetOrderPayInfoBean(
        val TypePic: String,
        val ServerName: String,
        val ServerCost: Double,
        val Address: String,
        val Amount: Double
)
