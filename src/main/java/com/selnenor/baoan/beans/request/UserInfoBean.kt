package com.selnenor.baoan.beans.request

/**
 * The user's own profile as the server returns it.
 */
data class UserInfoBean(
    val headpic: String,
    val nickName: String,
    val sex: Int,
    val brithdate: String,
    val sign: String,
    val userPhone: String
)
