package com.selnenor.baoan.presenter

import com.selnenor.baoan.activity.view.WalletView
import com.selnenor.baoan.base.BasePresenter
import com.selnenor.baoan.presenter.contract.ProfileContract

/**
 * Adds no members; its behaviour comes from BasePresenter and ProfileContract.
 */
class ProfilePresenter constructor(view: WalletView) :
    BasePresenter<WalletView?>(view), ProfileContract
