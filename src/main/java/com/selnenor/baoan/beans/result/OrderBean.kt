/*
 * One order summary: service name, picture URL, price, integer state, start and completion times,
 * address.
 */
package com.selnenor.baoan.beans.result

data class OrderBean(
        val typePicUrl: String,
        val price: Double,
        val state: Int,
        val startTime: String,
        val completeTime: String,
        val sid: String,
        val address: String,
        val serverName: String
)
