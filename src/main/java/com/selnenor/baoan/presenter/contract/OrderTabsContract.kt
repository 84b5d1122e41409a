/*
 * Declares no members; OrderTabsPresenter implements it and gains nothing from it.
 */
package com.selnenor.baoan.presenter.contract

interface OrderTabsContract {
}
