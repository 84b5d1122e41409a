package com.selnenor.baoan.activity.view

import com.selnenor.baoan.base.BaseView

/**
 * 支付宝绑定界面交互接口
 */
interface WalletSettingView : BaseView {
    /**
     * 用授权信息启动支付宝授权
     */
    fun startAlipayAuth(authInfo: String, account: String)

    /**
     *  显示是否已绑定
     */
    fun showBound(bound: Boolean)

    /**
     * 解绑成功
     */
    fun onUnbound()


    /**
     *显示账号
     */
    fun showAccount(account: String)

    /**
     * 绑定成功
     */
    fun onBound()

}
