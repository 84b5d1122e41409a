package com.selnenor.baoan.activity.view

import com.selnenor.baoan.base.BaseView

/**
 * 登录界面交互接口
 */
interface LoginView : BaseView {
    /**
     * 显示账号和密码
     */
    fun showAccount(userName: String, password: String)

    /**
     *  显示加载数据的进度框
     */
    fun setLoading(loading: Boolean)

    /**
     * 登录成功
     */
    fun onLoginSuccess()


    /**
     *显示错误提示
     */
    fun showError(message: String)

    /**
     * 跳转到首页
     */
    fun navigateHome()

}
