package com.selnenor.baoan.beans.req

/**
 * Every field is required and has no default, so callers supply all five.
 */
data class SetUserInfoReqBean(

    val Brithdate: String, //生日
    val Headpic: String,//头像文件编号
    val NickName: String, //昵称
    val Sex: Int,    //性别

    val Sign: String, //签名
)
