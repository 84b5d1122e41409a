/*
 * Declares no members; QRCodePresenter implements it and gains nothing from it.
 */
package com.selnenor.baoan.presenter.contract

interface QRCodeContract {
}
