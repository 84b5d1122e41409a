/*
 * Declares no members; AboutPresenter implements it and gains nothing from it.
 */
package com.selnenor.baoan.presenter.contract

interface AboutContract {
}
