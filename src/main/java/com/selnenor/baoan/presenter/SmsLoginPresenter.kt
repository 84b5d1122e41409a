/*
 * Drives the SMS login screen: it loads countries, sends an SMS code, checks the code and submits
 * the login, each through a BeanFactory request whose callback is built with this presenter. Each
 * request first asks the view for a loading dialog and dismisses it in onFinish; the dialog may be
 * null, as the view may be. Only loadCountries and submitSms also call super.onFinish. Business
 * errors are handled locally and return true, except in loadCountries, which does not override the
 * handler, and for login codes other than forbidden.
 */
package com.selnenor.baoan.presenter

import com.selnenor.baoan.R
import com.selnenor.baoan.activity.view.CountryView
import com.selnenor.baoan.api.BaseCallback
import com.selnenor.baoan.api.BeanFactory
import com.selnenor.baoan.api.ErrorHandler
import com.selnenor.baoan.base.BasePresenter
import com.selnenor.baoan.beans.result.GetCountrysBean
import com.selnenor.baoan.presenter.contract.SmsLoginContract
import com.selnenor.baoan.util.AppUtil
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * 短信登陆的presenter
 */
class SmsLoginPresenter(view: CountryView) : BasePresenter<CountryView>(view), SmsLoginContract{
    override fun loadCountries() {

        val dialog = view?.showDialog(R.string.string_loading)

        BeanFactory.createCountriesRequest().fetchCountries(object : BaseCallback<List<GetCountrysBean>>(this) {
            override fun onSuccess(result: List<GetCountrysBean>) {
                view?.showCountries(result)
            }

            override fun onFinish() {
                dialog?.dismiss()
                super.onFinish()
            }
        })
    }

    /**
     * Passes all five inputs to the login request as given; no field is checked for emptiness
     * here, unlike in sendSmsCode.
     */
    override fun submitSms(sid: String, serial: String, sms: String, pNum: String, type: Int) {
        val dialog = view?.showDialog(R.string.string_loading)
        BeanFactory.createLoginRequest().login(sid, serial, sms, pNum, type, object : BaseCallback<String?>(this){
            override fun onFinish() {
                dialog?.dismiss()
                super.onFinish()
            }
            override fun onSuccess(result: String?) {
                // Null or empty results are ignored, so onLoginSuccess only ever gets text.
                if(result != null && !AppUtil.isEmpty(result)){
                    view?.onLoginSuccess(result)
                }
            }

            override fun onBusinessError(code: Int, msg: String, jsonStr: String): Boolean {
                // Forbidden passes the raw JSON to openThirdPartyRegister and returns true,
                // skipping default handling; other codes go to super.
                if(code == ErrorHandler.getForbiddenCode()){
                    view?.openThirdPartyRegister(jsonStr)
                    return true
                }
                return super.onBusinessError(code, msg, jsonStr)
            }

        })
    }

    /**
     * A false result shows nothing, and onFinish here dismisses the dialog without calling
     * super.onFinish.
     */
    override fun checkSmsCode(sendSmsResultId: String, smsCode: String, pNum : String) {
        val dialog = view?.showDialog(R.string.string_loading)
        BeanFactory.createValidateSmsRequest().validateSms(sendSmsResultId, smsCode, pNum, object : BaseCallback<Boolean>(this){
            override fun onSuccess(result: Boolean) {
                if(result){
                    view?.onSmsCodeChecked()
                }
            }

            override fun onFinish() {
                dialog?.dismiss()
            }

            // Every business error is shown as a toast and marked handled, so
            // super.onBusinessError is never called for this request.
            override fun onBusinessError(code: Int, msg: String, jsonStr: String): Boolean {
                view?.showToast(msg)
                return true
            }
        })
    }

    /**
     * Checks only pNum for emptiness; when it is empty, this method toasts and returns before any
     * dialog or request. The send button is disabled before posting and is re-enabled only when
     * the countdown ends or a business error arrives.
     */
    override fun sendSmsCode(pCode: String, pNum: String, type: Int) {
        if(AppUtil.isEmpty(pNum)){
            view?.showToast(R.string.string_toast_please_input_num)
            return
        }
        val dialog = view?.showDialog(R.string.string_loading)
        view?.setSendEnabled(false)
        BeanFactory.createSendSmsRequest().sendSms(pCode, pNum, type, object : BaseCallback<String>(this){
            override fun onFinish() {
                dialog?.dismiss()
            }

            override fun onSuccess(result: String) {
                view?.onSmsSent(result)
                // 60 秒倒计时，结束后恢复发送按钮
                Observable.interval(0, 1, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .take(61)
                        .subscribe({
                            // interval starts at 0 and take(61) stops after value 60, so the
                            // button shows 60" at first and 1" at value 59, and the send text
                            // returns at 60. subscribeOn io with observeOn main keeps these view
                            // calls on the main thread.
                            if(it >= 60){
                                view?.setSendEnabled(true)
                                view?.showSendText(AppUtil.getString(R.string.string_send))
                            }
                            else{
                                view?.showSendText((60 - it).toString() + "\"")
                            }
                        })
            }

            override fun onBusinessError(code: Int, msg: String, jsonStr: String): Boolean {
                view?.setSendEnabled(true)
                view?.showToast(msg)
                return true
            }
        })
    }
}
