package com.selnenor.baoan.base

import android.content.Context
import com.selnenor.baoan.dialog.LoadingDialog

/**
 * UI calls a presenter can make on its host through this view.
 */
interface BaseView {
    fun showDialog(resId: Int):LoadingDialog
    fun showToast(text: String)
    fun showToast(resId: Int)
    fun getHostContext(): Context
}
