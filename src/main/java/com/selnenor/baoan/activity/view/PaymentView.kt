package com.selnenor.baoan.activity.view

import com.selnenor.baoan.base.BaseView

/**
 * Title: PaymentView
 * 支付界面的界面交互接口
 */
interface PaymentView : BaseView {
    /**
     * 是否已经同意协议
     */
    val isAgreed: Boolean

    /**
     * 显示有关时间和金额的信息
     */
    fun showPayInfo(inTime: String, dateAmount: String, amount: String)

    /**
     * 显示支付成功的对话框
     */
    fun showSuccess()

    /**
     * 设置正在加载
     */
    fun setLoading(loading: Boolean)

}
