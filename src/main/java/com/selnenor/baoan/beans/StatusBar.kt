package com.selnenor.baoan.beans

/**
 * Desc: 推送消息，状态栏中显示的数据
 */
data class StatusBar(val Title: String, val ContentTitle: String, val Content: String)
