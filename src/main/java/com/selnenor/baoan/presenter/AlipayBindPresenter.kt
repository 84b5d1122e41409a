/*
 * Manages binding of an Alipay account for a WalletSettingView. Each operation shows a loading
 * dialog, runs one model request from BeanFactory, and dismisses that same dialog in onFinish. The
 * dialog is kept in a local, so overlapping requests each close their own. loadAuthCode hands the
 * fetched code and the typed account to the view's startAlipayAuth, and bindAlipay takes an auth
 * code and account and reports onBound.
 */
package com.selnenor.baoan.presenter

import com.selnenor.baoan.R
import com.selnenor.baoan.activity.view.WalletSettingView
import com.selnenor.baoan.api.BaseCallback
import com.selnenor.baoan.api.BeanFactory
import com.selnenor.baoan.base.BasePresenter
import com.selnenor.baoan.beans.res.GetBindAlipayBean
import com.selnenor.baoan.presenter.contract.AlipayBindContract

/**
 * 支付宝绑定
 */
class AlipayBindPresenter : BasePresenter<WalletSettingView>, AlipayBindContract {

    constructor(view: WalletSettingView) : super(view)

    override fun loadBindStatus() {
        val dialog = view?.showDialog(R.string.loading)
        BeanFactory.createBindStatusModel().getBindAlipay(object : BaseCallback<GetBindAlipayBean>(this) {
            override fun onFinish() {
                dialog?.dismiss()
            }

            override fun onSuccess(t: GetBindAlipayBean?) {
                // A null result means no binding: no account is shown and showBound receives
                // false.
                t?.let {
                    view?.showAccount(it.account)
                }
                view?.showBound(t != null)
            }
        })
    }

    override fun unbindAlipay() {
        val dialog = view?.showDialog(R.string.loading)
        BeanFactory.createUnbindAlipayModel().unbind(object : BaseCallback<Boolean>(this) {
            override fun onFinish() {
                dialog?.dismiss()
            }

            override fun onSuccess(t: Boolean?) {
                // Only an explicit true clears the shown account and calls onUnbound. False or
                // null leaves the view unchanged.
                if (t == true) {
                    view?.showAccount("")
                    view?.onUnbound()
                }
            }
        })
    }

    fun bindAlipay(authCode: String, account: String) {
        val dialog = view?.showDialog(R.string.loading)
        BeanFactory.createBindAlipayModel().bind(authCode, account, object : BaseCallback<Boolean>(this) {
            override fun onFinish() {
                dialog?.dismiss()
            }

            override fun onSuccess(t: Boolean?) {
                if (t == true) {
                    view?.onBound()
                }
            }

            // Business error messages from a failed bind are shown as a toast, and true is
            // returned.
            override fun onBusinessError(code: Int, msg: String, data: String): Boolean {
                view?.showToast(msg)
                return true
            }
        })
    }

    fun loadAuthCode(account: String) {
        val dialog = view?.showDialog(R.string.loading)
        // The account is not sent with this request. It is only passed to startAlipayAuth together
        // with the returned code.
        BeanFactory.createAuthCodeModel().getAuthCode(object : BaseCallback<String>(this) {
            override fun onSuccess(t: String?) {
                t?.let {
                    view?.startAlipayAuth(it, account)
                }
            }

            override fun onFinish() {
                dialog?.dismiss()
            }

            override fun onBusinessError(code: Int, msg: String, data: String): Boolean {
                view?.showToast(msg)
                return true
            }
        })
    }
}
