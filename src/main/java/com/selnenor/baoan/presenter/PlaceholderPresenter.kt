package com.selnenor.baoan.presenter

import com.selnenor.baoan.activity.view.ChargeView
import com.selnenor.baoan.base.BasePresenter
import com.selnenor.baoan.contract.PlaceholderContract

/**
 * Declares no members of its own; all behaviour comes from BasePresenter.
 */
class PlaceholderPresenter (view: ChargeView) : BasePresenter<ChargeView?>(view),PlaceholderContract{
}
