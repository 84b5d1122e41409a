/*
 * Handles login for a LoginView in three ways: username and password, a verification code, and a
 * third-party token. Each request shows a dialog that onFinish dismisses, and onFinish also
 * re-enables the login control. On the code and third-party paths, a business error whose code
 * equals ErrorHandler.getOfflineCode() opens phone binding with the returned data and a
 * path-specific value from AppKeys.SmallCodes. Other error codes go to the base handler.
 */
package com.selnenor.baoan.presenter

import com.selnenor.baoan.R
import com.selnenor.baoan.activity.view.LoginView
import com.selnenor.baoan.api.BaseCallback
import com.selnenor.baoan.api.BeanFactory
import com.selnenor.baoan.api.ErrorHandler
import com.selnenor.baoan.base.BasePresenter
import com.selnenor.baoan.presenter.contract.LoginContract
import com.selnenor.baoan.util.AppUtil
import com.selnenor.baoan.util.MD5Utils
import com.selnenor.baoan.AppKeys

/**
 * 登录
 */
class LoginPresenter : BasePresenter<LoginView>, LoginContract {

    constructor(view: LoginView) : super(view)

    override fun verifyCode(code: String) {
        val dialog = view?.showDialog(R.string.waitingVerify)
        BeanFactory.createVerifyCodeModel().verifyCode(code, object : BaseCallback<String>(this) {
            override fun onFinish() {
                dialog?.dismiss()
                view?.setLoginEnabled(true)
            }
            override fun onSuccess(result: String) {
                // An empty result is ignored, so onThirdPartyLoginSuccess only receives a
                // non-empty value.
                if (!AppUtil.Res.isEmpty(result)) {
                    view?.onThirdPartyLoginSuccess(result)
                }
            }
            override fun onBusinessError(code: Int, msg: String, data: String): Boolean {
                if (code == ErrorHandler.getOfflineCode()) {
                    view?.openBindPhone(data, AppKeys.SmallCodes.verifyCodeLogin)
                    return true
                }
                return super.onBusinessError(code, msg, data)
            }
        })
    }

    override fun login(userName: String, password: String) {
        // The username is checked before the password, so when both are empty only the phone toast
        // appears.
        if (AppUtil.Res.isEmpty(userName)) {
            view?.showToast(R.string.login_none_phone)
            return
        }
        if (AppUtil.Res.isEmpty(password)) {
            view?.showToast(R.string.loginPasswordEmpty)
            return
        }
        // The MD5 hash, not the typed password, is sent to the server and passed on to
        // onLoginSuccess.
        val md5Password: String = MD5Utils.md5(password)
        // The login control stays disabled until onFinish re-enables it.
        view?.setLoginEnabled(false)
        val dialog = view?.showDialog(R.string.loading)
        BeanFactory.createLoginModel().login(userName, md5Password, object : BaseCallback<String>(this) {
            override fun onSuccess(result: String) {
                if (!AppUtil.Res.isEmpty(result)) {
                    view?.onLoginSuccess(userName, md5Password, result)
                }
            }

            override fun onFinish() {
                dialog?.dismiss()
                view?.setLoginEnabled(true)
            }

            // Login failures show the server message through showTip without calling the base
            // handler.
            override fun onBusinessError(code: Int, msg: String, data: String): Boolean {
                view?.showTip(msg)
                return true
            }
        })
    }

    /**
     * 第三方登录
     *
     * @param accessToken 登录凭证
     * @param openId      用户id
     * @param appId       应用id
     */
    override fun thirdPartyLogin(accessToken: String, openId: String, appId: String) {
        val dialog = view?.showDialog(R.string.waitingVerify)
        BeanFactory.createThirdPartyLoginModel().loginWithThirdParty(accessToken, openId, appId, object : BaseCallback<String>(this) {
            override fun onFinish() {
                dialog?.dismiss()
                view?.setLoginEnabled(true)
            }

            override fun onSuccess(result: String) {
                if (!AppUtil.Res.isEmpty(result)) {
                    view?.onThirdPartyLoginSuccess(result)
                }
            }

            override fun onBusinessError(code: Int, msg: String, data: String): Boolean {
                // Here phone binding is opened with the thirdPartyLogin value, where verifyCode
                // passes verifyCodeLogin instead.
                if (code == ErrorHandler.getOfflineCode()) {
                    view?.openBindPhone(data, AppKeys.SmallCodes.thirdPartyLogin)
                    return true
                }
                return super.onBusinessError(code, msg, data)
            }
        })
    }
}
