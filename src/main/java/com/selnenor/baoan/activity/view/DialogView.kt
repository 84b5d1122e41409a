package com.selnenor.baoan.activity.view

import com.selnenor.baoan.base.BaseView

/**
 * 需要的弹窗的函数
 */
interface DialogView : BaseView{
    /**
     * 显示对话框
     */
    fun showDialog()
}
