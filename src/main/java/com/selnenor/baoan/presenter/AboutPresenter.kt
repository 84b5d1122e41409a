package com.selnenor.baoan.presenter

import com.selnenor.baoan.activity.view.AboutView
import com.selnenor.baoan.base.BasePresenter
import com.selnenor.baoan.presenter.contract.AboutContract

/**
 * Declares no body; behaviour comes from BasePresenter and AboutContract.
 */
class AboutPresenter(view : AboutView) : BasePresenter<AboutView>(view), AboutContract
