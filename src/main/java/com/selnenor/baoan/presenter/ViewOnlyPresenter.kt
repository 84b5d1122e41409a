/*
 * Binds a WebPageView to BasePresenter and adds no behaviour of its own.
 */
package com.selnenor.baoan.presenter

import com.selnenor.baoan.activity.view.WebPageView
import com.selnenor.baoan.base.BasePresenter

class ViewOnlyPresenter : BasePresenter<WebPageView> {

    constructor(view: WebPageView) : super(view)

}
