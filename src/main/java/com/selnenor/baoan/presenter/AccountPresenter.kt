/*
 * Runs the account actions of the password-setting screen: registering, third-party registering
 * and resetting a password. Each action checks the plain password, replaces it in the request bean
 * with its MD5 hash, and calls a model built by BeanFactory with a callback bound to this
 * presenter. A loading dialog stays open while the request runs, and onFinish closes it and turns
 * submit back on. A successful registration leads into login, and a non-empty login result goes to
 * the view as pay info. Each call expects a bean that still holds the plain password, because the
 * bean is changed in place.
 */
package com.selnenor.baoan.presenter

import com.selnenor.baoan.R
import com.selnenor.baoan.activity.view.SettingPasswordView
import com.selnenor.baoan.api.BaseCallback
import com.selnenor.baoan.api.BeanFactory
import com.selnenor.baoan.base.BasePresenter
import com.selnenor.baoan.beans.request.ForgetPasswordReqBean
import com.selnenor.baoan.beans.request.RegisterReqBean
import com.selnenor.baoan.beans.request.RegisterThReqBean
import com.selnenor.baoan.presenter.contract.AccountContract
import com.selnenor.baoan.util.AppUtil
import com.selnenor.baoan.util.MD5Utils

class AccountPresenter(view: SettingPasswordView) : BasePresenter<SettingPasswordView>(view), AccountContract {

    fun registerThirdParty(bean: RegisterThReqBean) {

        // The check runs on the plain text before hashing. When it fails, isValidPassword has
        // already shown a toast, so the method returns without sending a request.
        if (!isValidPassword(bean.Password)) {
            return
        }

        // The bean is overwritten, so the request and the later login call both send the hashed
        // value.
        val password = MD5Utils.ToMD5(bean.Password)
        bean.Password = password

        val loadingDialog = view?.showDialog(R.string.frag_loading)
        BeanFactory.createRegisterThModel().registerThirdParty(bean, object : BaseCallback<Boolean?>(this) {
            override fun onSuccess(data: Boolean?) {
                view?.showToast(R.string.register_success)
                // bean.Password now holds the MD5 hash, so login gets the hashed password and not
                // the typed one. This runs on any successful response, whatever its Boolean value.
                login(bean.PNum, bean.Password)
            }

            override fun onFinish() {
                loadingDialog?.dismiss()
                view?.setSubmitEnabled(true)
            }
        })
    }

    fun resetPassword(bean: ForgetPasswordReqBean) {

        if (!isValidPassword(bean.Password)) {
            return
        }

        val password = MD5Utils.ToMD5(bean.Password)
        bean.Password = password
        view?.setSubmitEnabled(false)

        val loadingDialog = view?.showDialog(R.string.frag_loading)
        BeanFactory.createResetPasswordModel().resetPassword(bean, object : BaseCallback<Boolean>(this) {
            override fun onSuccess(success: Boolean) = onResetResult(success)

            override fun onFinish() {
                loadingDialog?.dismiss()
                view?.setSubmitEnabled(true)
            }

            private fun onResetResult(success: Boolean) {
                if (success)
                    view?.showSuccess()
            }
        })
    }

    fun register(bean: RegisterReqBean) {

        if (!isValidPassword(bean.Password)) {
            return
        }

        // This check comes after password validation. A bad password shows its own toast first,
        // and the agreement toast appears only when the password is valid.
        if (!view?.isAgreed()!!) {
            view?.showToast(R.string.register_show_toast)
            return
        }
        val password = MD5Utils.ToMD5(bean.Password)
        bean.Password = password
        view?.setSubmitEnabled(false)

        val loadingDialog = view?.showDialog(R.string.frag_loading)
        BeanFactory.createRegisterModel().register(bean, object : BaseCallback<Boolean>(this) {
            override fun onSuccess(success: Boolean) = onRegisterResult(success)

            override fun onFinish() {
                loadingDialog?.dismiss()
                view?.setSubmitEnabled(true)
            }

            private fun onRegisterResult(success: Boolean) {
                if (success) {
                    view?.showToast(R.string.register_success)
                    // Login runs only when the server answered true. A false answer leaves the
                    // screen as it is, with submit turned back on by onFinish.
                    login(bean.PNum, bean.Password)
                }
            }
        })
    }

    /**
     * Rejects null or empty input and anything shorter than six characters, each with its own
     * toast. For example, "abc12" (5 characters) gets password_count and returns false, while
     * "abc123" passes.
     */
    private fun isValidPassword(password: String?): Boolean {

        if (null == password || AppUtil.instance.isEmpty(password)) {
            view?.showToast(R.string.password_null)
            return false
        }

        if (password.length < 6) {
            view?.showToast(R.string.password_count)
            return false
        }
        return true
    }

    fun login(userName: String, password: String) {
        val loadingDialog = view?.showDialog(R.string.loading)
        BeanFactory.createLoginModel().login(userName, password, object : BaseCallback<String>(this) {
            override fun onSuccess(result: String) {
                // An empty result string counts as having no pay info, so the view is left
                // unchanged.
                if (!AppUtil.instance.isEmpty(result)) {
                    view?.showPayInfo(userName, password, result)
                }
            }

            override fun onFinish() {
                loadingDialog?.dismiss()
            }
        })
    }

}
