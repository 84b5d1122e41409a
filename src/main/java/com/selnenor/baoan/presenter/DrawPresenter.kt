/*
 * Drives the cash withdrawal screen. loadAuditStatus and loadChargeInfo each fetch data behind a
 * loading dialog, and submitDraw checks the typed amount before sending it. A successful
 * submission shows a toast and calls loadAuditStatus again, so the screen reflects the new
 * request.
 */
package com.selnenor.baoan.presenter

import com.selnenor.baoan.R
import com.selnenor.baoan.activity.view.DrawCashView
import com.selnenor.baoan.api.BaseCallback
import com.selnenor.baoan.api.BeanFactory
import com.selnenor.baoan.base.BasePresenter
import com.selnenor.baoan.beans.res.GetAuditDrawingBean
import com.selnenor.baoan.beans.result.GetChargeBean
import com.selnenor.baoan.presenter.contract.DrawContract
import com.selnenor.baoan.util.AppUtil

class DrawPresenter : BasePresenter<DrawCashView>, DrawContract {

    constructor(view: DrawCashView) : super(view)

    override fun loadAuditStatus() {
        val dialog = view?.showDialog(R.string.loading)
        BeanFactory.createAuditStatusModel().auditStatus(object : BaseCallback<GetAuditDrawingBean>(this) {
            override fun onFinish() {
                dialog?.dismiss()
            }

            override fun onSuccess(t: GetAuditDrawingBean?) {
                // Only a non-null result turns off the loading state, and the bean's fields are
                // not read here.
                t?.let {
                    view?.setLoading(false)
                }
            }
        })
    }

    override fun loadChargeInfo() {
        val dialog = view?.showDialog(R.string.loading)
        BeanFactory.createChargeModel().request(object : BaseCallback<GetChargeBean>(this) {
            override fun onFinish() {
                dialog?.dismiss()
            }

            override fun onSuccess(t: GetChargeBean?) {
                t?.let {
                    view?.showProgress(it.drawAmount)
                }
            }
        })
    }

    fun submitDraw(amount: String) {
        if (AppUtil.Res.isEmpty(amount)) {
            view?.showToast(R.string.alipayInputAmountFirst)
            return
        }
        // Text that does not parse becomes 0.0 and so fails the next check. For example, "abc"
        // gives 0.0 and a toast, "-5" gives -5.0 and a toast, and "12.5" is submitted as 12.5.
        val drawAmount = try {
            amount.toDouble()
        } catch (e: Exception) {
            e.printStackTrace()
            0.0
        }
        if (drawAmount <= 0.0) {
            view?.showToast(R.string.alipayInputAmountFirst)
            return
        }
        val dialog = view?.showDialog(R.string.loading)
        BeanFactory.createSubmitDrawModel().submitDraw(drawAmount, object : BaseCallback<Boolean>(this) {
            override fun onFinish() {
                dialog?.dismiss()
            }

            override fun onSuccess(t: Boolean?) {
                // Anything but an explicit true, including null, leaves the screen as it is.
                if (t == true) {
                    view?.showToast(R.string.apply_success)
                    loadAuditStatus()
                }
            }
        })
    }
}
