package com.selnenor.baoan.base

import android.content.Context
import com.selnenor.baoan.dialog.LoadingDialog

/**
 * UI calls a presenter can make on its host through this view.
 */
interface BaseView {
    /**
     * resId is an Int? so that this does not override Activity.showDialog(int), which is final.
     */
    fun showDialog(resId: Int?):LoadingDialog
    fun showToast(text: String)
    fun showToast(resId: Int)
    val hostContext: Context
}
