/*
 * Keeps the welcome screen up for at least three seconds and may log in with the given credentials
 * in the meantime. login measures how long its request takes and passes that time to
 * delayThenNavigate. delayThenNavigate waits only for the remainder before calling navigateNext on
 * the main thread.
 */
package com.selnenor.baoan.presenter

import com.selnenor.baoan.activity.view.WelcomeView
import com.selnenor.baoan.api.BaseCallback
import com.selnenor.baoan.api.BeanFactory
import com.selnenor.baoan.base.BasePresenter
import com.selnenor.baoan.presenter.contract.LoginCountdownContract
import com.selnenor.baoan.util.AppUtil
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class LoginCountdownPresenter(view: WelcomeView) : BasePresenter<WelcomeView>(view), LoginCountdownContract {

    /**
     * @param codeCost 登录耗时 毫秒
     */
    fun delayThenNavigate(codeCost: Long) {
        val minimumCountdown = 3000L
        // Waits only for what remains of 3000 ms. A cost of 1200 ms schedules navigation after
        // 1800 ms, while a cost of 3500 ms navigates at once.
        if (codeCost >= minimumCountdown) {
            view?.navigateNext()
            return
        }
        Observable.timer(minimumCountdown - codeCost, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe {
                    view?.navigateNext()
                }
    }

    override fun login(userName: String, password: String) {
        // Missing credentials skip the request and wait the full 3000 ms.
        if (AppUtil.Res.isEmpty(userName) || AppUtil.Res.isEmpty(password)) {
            delayThenNavigate(0)
            return
        }

        val start = System.currentTimeMillis()
        BeanFactory.createLoginModel().login(userName, password, object : BaseCallback<String>(this) {
            override fun onFinish() {
                super.onFinish()
                // The elapsed time includes the whole request, so navigation comes at least 3000
                // ms after login was called.
                delayThenNavigate(System.currentTimeMillis() - start)
            }

            override fun onSuccess(result: String) {//登陆成功
                view?.onAccessCodeEntered(result)
            }

            override fun onBusinessError(code: Int, msg: String?, data: String?): Boolean {//登录失败，不在此进行处理
                return true
            }
        })
    }

}
