package com.selnenor.baoan.beans.result

/**
 * Neither Score nor Sex is range-checked, so any Double or Int is accepted.
 */
data class Custom(val name:String, //昵称
                  val phoneNumber:String, //手机号
                  val phoneCode:String, //继续收单是发的值
                  val netPhone:String,//网络电话
                  val sid:String,//id
                  val userHeader:String,//用户头像
                  val score:Double,//评分满分5
                  val sex:Int)//性别 0男 1女
