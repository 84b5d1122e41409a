package com.selnenor.baoan.presenter

import com.selnenor.baoan.activity.view.AuthView
import com.selnenor.baoan.base.BasePresenter
import com.selnenor.baoan.presenter.contract.SettingsContract

/**
 * Declares no body; behaviour comes from BasePresenter and SettingsContract.
 */
class SettingsPresenter(view : AuthView) : BasePresenter<AuthView>(view), SettingsContract
