package com.selnenor.baoan.presenter

import com.selnenor.baoan.activity.view.CallView
import com.selnenor.baoan.base.BasePresenter
import com.selnenor.baoan.contract.SkeletonContract

/**
 * Declares no members of its own; all behaviour comes from BasePresenter.
 */
class SkeletonPresenter (view: CallView) : BasePresenter<CallView?>(view),SkeletonContract{
}
