package com.selnenor.baoan.activity.view

import com.selnenor.baoan.base.BaseView

/**
 * No members declared; the order list screen uses only BaseView.
 */
interface OrderTabsView : BaseView {
}
