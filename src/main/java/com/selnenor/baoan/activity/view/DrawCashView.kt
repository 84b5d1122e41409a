/*
 * Withdrawal screen callbacks: a Double progress value and a loading flag.
 */
package com.selnenor.baoan.activity.view

import com.selnenor.baoan.base.BaseView

/**
 *
 * 提现界面的显示组件
 */
interface DrawCashView : BaseView {
    /**
     * 设置更新的进度
     */
    fun showProgress(progress: Double)

    fun setLoading(loading: Boolean)
}
