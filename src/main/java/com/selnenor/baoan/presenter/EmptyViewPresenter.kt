package com.selnenor.baoan.presenter

import com.selnenor.baoan.activity.view.EmptyView
import com.selnenor.baoan.base.BasePresenter

class EmptyViewPresenter : BasePresenter<EmptyView> {
    constructor(view: EmptyView) : super(view)
}
