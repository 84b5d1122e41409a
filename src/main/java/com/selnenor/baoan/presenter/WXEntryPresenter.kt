/*
 * Binds a WXEntryView to BasePresenter under WXEntryContract and adds no behaviour of its own.
 */
package com.selnenor.baoan.presenter

import com.selnenor.baoan.activity.view.WXEntryView
import com.selnenor.baoan.base.BasePresenter
import com.selnenor.baoan.contract.WXEntryContract

class WXEntryPresenter (view: WXEntryView) : BasePresenter<WXEntryView?>(view),WXEntryContract{
}
