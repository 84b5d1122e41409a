package com.selnenor.baoan.beans.js

/**
 * Desc: 给Web页面返回信息用到的Bean对象
 */
data class BaseJSBean<T>(val Status: Int, val Msg: String, val Data: T)
