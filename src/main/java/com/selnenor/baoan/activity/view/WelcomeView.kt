package com.selnenor.baoan.activity.view

import com.selnenor.baoan.base.BaseView

/**
 * 欢迎界面界面交接接口
 */
interface WelcomeView : BaseView {
    /**
     * 跳转到下一个界面方法
     */
    fun navigateNext()

    /**
     * 保存访问码
     */
    fun onAccessCodeEntered(accessCode: String)

}
