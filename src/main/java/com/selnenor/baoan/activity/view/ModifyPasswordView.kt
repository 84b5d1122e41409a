package com.selnenor.baoan.activity.view

import com.selnenor.baoan.base.BaseView

/**
 * 修改密码界面交互接口
 */
interface ModifyPasswordView : BaseView{
    /**
     * 密码修改成功
     */
    fun onPasswordChanged()
}
