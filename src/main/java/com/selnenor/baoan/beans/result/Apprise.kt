package com.selnenor.baoan.beans.result

/**
 * Only AppriseParty is a var, so it alone can be reassigned after construction.
 */
data class Apprise (val AppriseSorce:Double,//评分
                    val AppriseText:String,//评价内容
                    var AppriseParty:String,//评价者姓名
                    val Lables:List<String>)//评价标签
