/*
 * One tag: its name and an integer SubCount.
 */
package com.selnenor.baoan.beans.result

data class Label(
        val LableName: String,//标签名
        val SubCount: Int
)
