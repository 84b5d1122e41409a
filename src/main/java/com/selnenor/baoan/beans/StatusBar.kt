package com.selnenor.baoan.beans

/**
 * Desc: 推送消息，状态栏中显示的数据
 */
data class StatusBar(val title: String, val contentTitle: String, val content: String)
