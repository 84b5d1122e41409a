/*
 * Wraps an AlertDialog that shows a message inflated from the dialog_loading layout. setMessage
 * must run before show, because only setMessage creates the dialog. show then sizes the window to
 * 150 dp wide. Each setMessage call builds a new dialog and drops the reference to any earlier one
 * without dismissing it.
 */
package com.selnenor.baoan.dialog

import android.app.AlertDialog
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import lib.common.kotlin.ext.DensityUtil
import com.selnenor.baoan.R

class LoadingDialog(private val context: Context) {

    private var dialog: AlertDialog? = null
    /**
     * Nothing here changes this, so every dialog built by setMessage is not cancelable.
     */
    private var cancelable: Boolean = false

    fun setMessage(msg: String): LoadingDialog {
        dialog = AlertDialog.Builder(context).create()
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null)
        dialog?.setView(view)
        dialog?.setCancelable(cancelable)
        view.findViewById<TextView>(R.id.tvMessage).text = msg
        return this
    }

    fun show(): LoadingDialog {
        dialog?.show()
        // The attributes are changed after show(). If setMessage was never called, the dialog is
        // null and every step here does nothing.
        val layoutParams = dialog?.window?.attributes
        layoutParams?.width = DensityUtil.dip2px(context, 150f)
        layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        dialog?.window?.attributes = layoutParams
        return this
    }

    fun dismiss() {
        dialog?.dismiss()
    }
}
