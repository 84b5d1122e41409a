package com.selnenor.baoan.activity.view

import com.selnenor.baoan.base.BaseView

/**
 * 订单界面的函数回调
 */
interface OrderView : BaseView {

    /**
     * 显示提示
     */
    fun showTip(tip: String)

    /**
     * 显示订单概要
     */
    fun showSummary(title: String, subtitle: String, section: String)

    /**
     * 显示订单的数量
     */
    fun showCount(order: String, payment: Int)

    /**
     * 显示错误信息
     */
    fun showError(message: String)

    /**
     * 设置数据更新的状态
     */
    fun setLoading(refreshing: Boolean)

}
