package com.selnenor.baoan.activity.view

import com.selnenor.baoan.base.BaseView

/**
 * 多语言界面的界面函数回调
 */
interface MultilingualView : BaseView {

    /**
     * 确认退出
     */
    fun confirmExit()

}
