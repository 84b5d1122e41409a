package com.selnenor.baoan.presenter

import com.selnenor.baoan.activity.view.FeedbackView
import com.selnenor.baoan.base.BasePresenter

class ViewOnlyPresenter : BasePresenter<FeedbackView> {

    constructor(view: FeedbackView) : super(view)

}
