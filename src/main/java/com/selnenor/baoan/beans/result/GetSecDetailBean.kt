/*
 * Immutable record of an order's detail: user picture, name, phone, service item, address,
 * description and integer codes.
 */
package com.selnenor.baoan.beans.result

data class GetSecDetailBean(
        val HeadPic: String,
        val Name: String,
        val State: Int,
        val ItemName: String,
        val OrderSid: String,
        val UserSid: String,
        val PhoneNum: String,
        val Sorce: Int,
        val Sex: Int,
        val ServerAdd: String,
        val ServerDesc: String
)
