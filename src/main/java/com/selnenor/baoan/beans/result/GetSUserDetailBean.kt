/*
 * User detail result whose capitalised properties are all non-nullable.
 */
package com.selnenor.baoan.beans.result

/**
 * Servers is a mutable list, while Labels is one object, not a list.
 */
data class GetSUserDetailBean(
        val HeadPic: String,
        val Name: String,
        val State: Int,
        val UserSid: String,
        val PhoneNum: String,
        val PhoneCode: String,
        val Sorce: Int,
        val Sex: Int,
        val NetPhone: String,
        val Servers: MutableList<ServerProject>,
        val Labels: Labels
)
