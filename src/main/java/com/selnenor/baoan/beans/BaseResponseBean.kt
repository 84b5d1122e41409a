/*
 * Response envelope holding Auth, ReturnCode, ReturnMessage and a Data body of type T.
 */
package com.selnenor.baoan.beans

data class BaseResponseBean<out T>(
    val Auth: String,
    val ReturnCode: Int,//通信状态码
    val ReturnMessage: String,//通信状态
    val Data: T//请求数据结构体
)
