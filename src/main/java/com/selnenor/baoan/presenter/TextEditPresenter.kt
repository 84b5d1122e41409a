/*
 * Binds a TextEditView to BasePresenter under TextEditContract and adds no behaviour of its own.
 */
package com.selnenor.baoan.presenter

import com.selnenor.baoan.activity.view.TextEditView
import com.selnenor.baoan.base.BasePresenter
import com.selnenor.baoan.contract.TextEditContract

class TextEditPresenter (view: TextEditView) : BasePresenter<TextEditView?>(view),TextEditContract{
}
