/*
 * Binds a FAQDetailView to BasePresenter and adds no behaviour of its own.
 */
package com.selnenor.baoan.presenter

import com.selnenor.baoan.activity.view.FAQDetailView
import com.selnenor.baoan.base.BasePresenter

class EmptyViewPresenter : BasePresenter<FAQDetailView> {
    constructor(view: FAQDetailView) : super(view)
}
