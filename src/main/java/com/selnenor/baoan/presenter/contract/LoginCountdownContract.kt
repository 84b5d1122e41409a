/*
 * Only login by user name and password, with no result returned.
 */
package com.selnenor.baoan.presenter.contract

interface LoginCountdownContract {
    fun login(userName: String, password: String)
}
