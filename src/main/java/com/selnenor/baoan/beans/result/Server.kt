/*
 * Immutable record of a latitude and longitude, an address, phone code and number, real name,
 * integer order score, sid, header picture and integer sex code.
 */
package com.selnenor.baoan.beans.result

data class Server(
    val OUserLat: Double,
    val OUserLng: Double,
    val OUserAddress: String,
    val PhoneCode: String,
    val UserPhone: String,
    val RealName: String,
    val OrderScore: Int,
    val OUserSid: String,
    val HeaderPic: String,
    val Sex: Int
)
