package com.selnenor.baoan.presenter

import com.selnenor.baoan.activity.view.SettingsView
import com.selnenor.baoan.base.BasePresenter
import com.selnenor.baoan.presenter.contract.PlaceholderContract2

/**
 * Adds no members; its behaviour comes from BasePresenter and PlaceholderContract2.
 */
class PlaceholderPresenter2(view: SettingsView) :
    BasePresenter<SettingsView?>(view), PlaceholderContract2
