package com.selnenor.baoan.presenter

import com.selnenor.baoan.activity.view.LocationView
import com.selnenor.baoan.base.BasePresenter

class EmptyViewPresenter : BasePresenter<LocationView> {
    constructor(view: LocationView) : super(view)
}
