package com.selnenor.baoan.presenter

import com.selnenor.baoan.activity.view.OrderTabsView
import com.selnenor.baoan.base.BasePresenter
import com.selnenor.baoan.presenter.contract.OrderTabsContract

/**
 * Adds no members; its behaviour comes from BasePresenter and OrderTabsContract.
 */
class OrderTabsPresenter(view: OrderTabsView) :
    BasePresenter<OrderTabsView?>(view), OrderTabsContract
