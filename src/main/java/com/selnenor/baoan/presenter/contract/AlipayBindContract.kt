/*
 * Presenter calls to load the binding status and to unbind; neither returns anything.
 */
package com.selnenor.baoan.presenter.contract

interface AlipayBindContract {
    fun loadBindStatus()
    fun unbindAlipay()
}
