package com.selnenor.baoan.beans

/**
 * Desc: MainLeftMenu的item布局的bean对象
 */
data class MainLeftMenuItemBean(val title: Int, val iconId: Int, val isNewMsg: Boolean)
