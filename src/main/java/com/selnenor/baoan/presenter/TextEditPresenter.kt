package com.selnenor.baoan.presenter

import com.selnenor.baoan.activity.view.CallView
import com.selnenor.baoan.base.BasePresenter
import com.selnenor.baoan.contract.TextEditContract

/**
 * Declares no members of its own; all behaviour comes from BasePresenter.
 */
class TextEditPresenter (view: CallView) : BasePresenter<CallView?>(view),TextEditContract{
}
