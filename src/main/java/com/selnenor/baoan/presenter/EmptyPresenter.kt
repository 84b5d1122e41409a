package com.selnenor.baoan.presenter

import com.selnenor.baoan.activity.view.SettingView
import com.selnenor.baoan.base.BasePresenter
import com.selnenor.baoan.presenter.contract.SettingContract

/**
 * 空类
 */
class EmptyPresenter(view: SettingView) : BasePresenter<SettingView>(view), SettingContract
