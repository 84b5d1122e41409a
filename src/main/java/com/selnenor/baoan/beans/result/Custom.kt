package com.selnenor.baoan.beans.result

/**
 * Neither Score nor Sex is range-checked, so any Double or Int is accepted.
 */
data class Custom(val Name:String, //昵称
                  val PhoneNumber:String, //手机号
                  val PhoneCode:String, //继续收单是发的值
                  val NetPhone:String,//网络电话
                  val Sid:String,//id
                  val UserHeader:String,//用户头像
                  val Score:Double,//评分满分5
                  val Sex:Int)//性别 0男 1女
