package com.selnenor.baoan.presenter

import com.selnenor.baoan.activity.view.QRCodeScanView
import com.selnenor.baoan.base.BasePresenter
import com.selnenor.baoan.presenter.contract.QRCodeContract

/**
 * Adds no members; its behaviour comes from BasePresenter and QRCodeContract.
 */
class QRCodePresenter constructor(view: QRCodeScanView) :
    BasePresenter<QRCodeScanView?>(view), QRCodeContract
