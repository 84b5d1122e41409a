/*
 * Three ways to sign in: a code, a user name with password, or third-party tokens.
 */
package com.selnenor.baoan.presenter.contract

interface LoginContract {
    fun verifyCode(code: String)
    fun login(userName: String, password: String)
    fun thirdPartyLogin(accessToken: String, openId: String, appId: String)
}
