package com.selnenor.baoan.activity.view

import com.selnenor.baoan.base.BaseView

/**
 * No members declared; the QR code scan screen uses only BaseView.
 */
interface QRCodeScanView : BaseView {
}
