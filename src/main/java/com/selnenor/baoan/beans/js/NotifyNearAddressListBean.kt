/*
 * Holds one address entry with coordinates, address text, Id and integer Distance.
 */
package com.selnenor.baoan.beans.js

data class NotifyNearAddressListBean(
    val Lat: Double,
    val Lng: Double,
    val Address: String,
    val Id: String,
    val Distance: Int
)
