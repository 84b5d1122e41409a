/*
 * Scans a QR code with the back camera and closes as soon as one is read. The camera permission is
 * requested first. Only when it is granted is the reader view built, added full size to
 * ll_qrCodeLayout with a QRCodeView overlay on top, and started. Until then the reader stays null,
 * so the stop and start calls in onPause and onResume do nothing.
 */
package com.selnenor.baoan.activity

import android.Manifest
import android.os.Bundle
import android.widget.FrameLayout
import com.dlazaro66.qrcodereaderview.QRCodeReaderView
import com.tbruyelle.rxpermissions2.Permission
import com.tbruyelle.rxpermissions2.RxPermissions
import com.selnenor.baoan.R
import com.selnenor.baoan.activity.view.QRCodeScanView
import com.selnenor.baoan.base.BaseActivity
import com.selnenor.baoan.presenter.QRCodePresenter
import com.selnenor.baoan.widgets.QRCodeView
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.activity_qr_code.*

class QRCodeActivity : BaseActivity<QRCodePresenter>(R.layout.activity_qr_code), QRCodeScanView {

    private var qrReaderView: QRCodeReaderView? = null
    private var qrCodeView: QRCodeView? = null

    private fun initQrReader() {
        qrReaderView = QRCodeReaderView(this@QRCodeActivity)
        val layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        qrReaderView?.layoutParams = layoutParams
        ll_qrCodeLayout.addView(qrReaderView)
        // overlay drawn above the camera preview
        qrCodeView = QRCodeView(this@QRCodeActivity)
        ll_qrCodeLayout.addView(qrCodeView)
        qrReaderView?.setQRDecodingEnabled(true)
        // Refocuses every 2000 ms, that is every 2 seconds.
        qrReaderView?.setAutofocusInterval(2000L)
        qrReaderView?.setBackCamera()
        // On a read, the overlay is turned off and the camera stopped. A non-null text closes the
        // screen. A null text only shows a hint and leaves the camera stopped until the next
        // onResume.
        qrReaderView?.setOnQRCodeReadListener { text, _ ->
            qrCodeView?.enable = false
            qrReaderView?.stopCamera()
            if (text != null) {
                finish()
            } else {
                showToast(R.string.scan_code_tip)
            }
        }
        qrReaderView?.startCamera()
    }

    // Releases the camera while the screen is hidden, and onResume starts it again.
    override fun onPause() {
        super.onPause()
        qrReaderView?.stopCamera()
    }

    override fun onResume() {
        super.onResume()
        qrReaderView?.startCamera()
    }

    override fun initData(savedInstanceState: Bundle?) {
        setToolbarTitle(R.string.scan_code)
        initToolbar()

        // Granted builds and starts the reader. Otherwise one of two hints is shown and no preview
        // appears.
        RxPermissions(this)
            .requestEach(Manifest.permission.CAMERA)
            .subscribe(object : Consumer<Permission> {
                override fun accept(permission: Permission) {
                    if (permission.granted) {
                        initQrReader()
                    } else if (permission.shouldShowRequestPermissionRationale) {
                        showToast(R.string.unauthorized_cameras1)
                    } else {
                        showToast(R.string.unauthorized_cameras2)
                    }
                }
            })
    }

    override fun createPresenter(): QRCodePresenter? = QRCodePresenter(this)
}
