/*
 * Request envelope pairing an AccessCode with an untyped Data body.
 */
package com.selnenor.baoan.beans

data class BaseRequestBean(
       val AccessCode: String,
       val Data:Any//请求数据结构体
)
