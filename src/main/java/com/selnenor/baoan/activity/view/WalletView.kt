package com.selnenor.baoan.activity.view

import com.selnenor.baoan.base.BaseView

/**
 * 钱包页面的界面交互接口
 */
interface WalletView : BaseView {
}
