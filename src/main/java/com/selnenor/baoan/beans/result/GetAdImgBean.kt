/*
 * Holds one ad entry as five read-only strings; equality compares all five fields.
 */
package com.selnenor.baoan.beans.result

data class GetAdImgBean(val sid: String,//广告图Id
                        val content:String,//描述
                        val title:String,//标题
                        val imgUrl:String,//图片路径
                        val url:String)//视频路径
