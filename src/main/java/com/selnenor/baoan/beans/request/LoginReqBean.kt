/*
 * Immutable login values: key, password, app type, zone, Lan, serial.
 */
package com.selnenor.baoan.beans.request

data class LoginReqBean(
    val LoginKey: String,
    val Password: String,
    val AppType: Int,
    val Zone: Int,
    val Lan: String,
    val CustomSerial: String
)
