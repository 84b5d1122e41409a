package com.selnenor.baoan.beans.result

/**
 * ImgUrl and Url are plain Strings, and neither is checked to be a link.
 */
data class GetAdImgBean(val Sid: String,//广告图Id
                        val Content:String,//描述
                        val Title:String,//标题
                        val ImgUrl:String,//图片路径
                        val Url:String)//视频路径
