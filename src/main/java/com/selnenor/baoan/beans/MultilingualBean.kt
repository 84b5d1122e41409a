package com.selnenor.baoan.beans

/**
 * Desc: 切换多语功能功能的 Bean
 */
data class MultilingualBean(val name: String, val language: String)
