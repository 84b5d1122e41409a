/*
 * Dialog button listener that does nothing, leaving the dialog to close itself.
 */
package com.selnenor.baoan.activity

import android.content.DialogInterface

object NoOpClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
    }
}
