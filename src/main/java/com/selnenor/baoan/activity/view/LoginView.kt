package com.selnenor.baoan.activity.view

import com.selnenor.baoan.base.BaseView

/**
 * 登录界面的函数回调
 */
interface LoginView : BaseView {

    /**
     * 显示提示
     */
    fun showTip(tip: String)

    /**
     * 登录成功
     */
    fun onLoginSuccess(userName: String, password: String, accessCode: String)

    /**
     * 打开绑定手机页面
     */
    fun openBindPhone(sid: String, type: Int)

    /**
     * 第三方登录成功
     */
    fun onThirdPartyLoginSuccess(accessCode: String)

    /**
     * 设置登录按钮是否可用
     */
    fun setLoginEnabled(enabled: Boolean)

}
