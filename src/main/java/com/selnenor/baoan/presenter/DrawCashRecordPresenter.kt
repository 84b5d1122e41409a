/*
 * Loads the cash withdrawal records behind a loading dialog and shows either the list or an empty
 * view on the DrawCashRecordView.
 */
package com.selnenor.baoan.presenter

import com.selnenor.baoan.R
import com.selnenor.baoan.activity.view.DrawCashRecordView
import com.selnenor.baoan.api.BaseCallback
import com.selnenor.baoan.api.BeanFactory
import com.selnenor.baoan.base.BasePresenter
import com.selnenor.baoan.beans.res.GetAuditDrawBean
import com.selnenor.baoan.presenter.contract.DrawCashRecordContract

/**
 * 提现记录
 */
class DrawCashRecordPresenter : BasePresenter<DrawCashRecordView>, DrawCashRecordContract {

    constructor(view: DrawCashRecordView) : super(view)

    override fun loadDrawRecords() {
        val dialog = view?.showDialog(R.string.loading)
        BeanFactory.createDrawRecordModel().drawRecords(object : BaseCallback<List<GetAuditDrawBean>>(this) {
            override fun onSuccess(t: List<GetAuditDrawBean>?) {
                // isNullOrEmpty covers both a null and a zero-length list, and its contract lets t
                // be used as non-null in the else branch.
                if (t.isNullOrEmpty()) {
                    view?.showEmptyView()
                } else {
                    view?.showRecords(t)
                }
            }

            override fun onFinish() {
                dialog?.dismiss()
            }
        })
    }
}
