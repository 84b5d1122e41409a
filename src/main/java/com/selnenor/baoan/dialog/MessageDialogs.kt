/*
 * Builds and at once shows two-button AlertDialogs. Both buttons dismiss the dialog, but only the
 * positive button then passes the click to the caller's listener, so cancelling gives no callback.
 * showMessage uses fixed cancel and confirm labels, while showConfirm takes the caller's labels.
 * The Res variants turn resource ids into strings and delegate to the String versions.
 */
package com.selnenor.baoan.dialog

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import com.selnenor.baoan.R

object MessageDialogs {

    fun showMessage(context: Context, content: String,
                    listener: DialogInterface.OnClickListener) {
        AlertDialog.Builder(context)
                .setMessage(content)
                .setNegativeButton(R.string.cancel) { dialog, _ -> dialog?.dismiss() }
                .setPositiveButton(R.string.confirm) { dialog, which ->
                    dialog?.dismiss()
                    // Dismiss runs first, so the listener gets a dialog that is already dismissed,
                    // with which equal to DialogInterface.BUTTON_POSITIVE.
                    listener.onClick(dialog, which)
                }
                .create()
                .show()
    }

    fun showMessageRes(context: Context, contentId: Int,
                       listener: DialogInterface.OnClickListener) {
        // An unknown id makes getString throw Resources.NotFoundException before any dialog is
        // built.
        val content = context.getString(contentId)
        showMessage(context, content, listener)
    }

    fun showConfirm(context: Context, content: String, nBtnTxt: String, pBtnTxt: String,
                    listener: DialogInterface.OnClickListener) {
        AlertDialog.Builder(context)
                .setMessage(content)
                .setNegativeButton(nBtnTxt) { dialog, _ -> dialog?.dismiss() }
                .setPositiveButton(pBtnTxt) { dialog, which ->
                    dialog?.dismiss()
                    listener.onClick(dialog, which)
                }
                .create()
                .show()
    }

    fun showConfirmRes(context: Context, contentId: Int,
                       nBtnId: Int, pBtnId: Int,
                       listener: DialogInterface.OnClickListener) {
        // All three ids are resolved before showConfirm runs, so a bad id fails before anything
        // appears.
        val content = context.getString(contentId)
        val nBtnTxt = context.getString(nBtnId)
        val pBtnTxt = context.getString(pBtnId)
        showConfirm(context, content, nBtnTxt, pBtnTxt, listener)
    }
}
