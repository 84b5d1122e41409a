/*
 * Holds one review; only appriseParty is var, so the reviewer name can be reassigned after
 * creation.
 */
package com.selnenor.baoan.beans.result

data class Apprise (val appriseSorce:Double,//评分
                    val appriseText:String,//评价内容
                    var appriseParty:String,//评价者姓名
                    val lables:List<String>)//评价标签
