package com.selnenor.baoan.presenter

import com.selnenor.baoan.activity.view.BalanceView
import com.selnenor.baoan.base.BasePresenter
import com.selnenor.baoan.presenter.contract.BalanceContract

/**
 * 空类
 */
class EmptyPresenter(view: BalanceView) : BasePresenter<BalanceView>(view), BalanceContract
