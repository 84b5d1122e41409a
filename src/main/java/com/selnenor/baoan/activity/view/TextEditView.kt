package com.selnenor.baoan.activity.view

import com.selnenor.baoan.base.BaseView

/**
 * Adds nothing to BaseView; the text edit screen declares no callbacks.
 */
interface TextEditView : BaseView {
}
