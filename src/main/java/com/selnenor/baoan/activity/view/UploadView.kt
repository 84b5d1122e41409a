package com.selnenor.baoan.activity.view

import com.selnenor.baoan.base.BaseView

/**
 * No members declared; the upload screen uses only BaseView.
 */
interface UploadView : BaseView {
}
