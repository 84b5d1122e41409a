package com.selnenor.baoan.activity.view

import com.selnenor.baoan.base.BaseView

/**
 * 退出登录页的界面函数回调
 */
interface ExitView : BaseView {

    /**
     * 确认退出
     */
    fun confirmExit()

}
