package com.selnenor.baoan.activity.view

import com.selnenor.baoan.base.BaseView

/**
 * Title: SettingPasswordView
 * 设置密码界面的界面交互接口
 */
interface SettingPasswordView : BaseView {
    /**
     * 是否已经同意协议
     */
    fun isAgreed(): Boolean

    /**
     * 显示有关时间和金额的信息
     */
    fun showPayInfo(inTime: String, dateAmount: String, amount: String)

    /**
     * 显示支付成功的对话框
     */
    fun showSuccess()

    /**
     * 设置提交按钮是否可用
     */
    fun setSubmitEnabled(enabled: Boolean)

}
