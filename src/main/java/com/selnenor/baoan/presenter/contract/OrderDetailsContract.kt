/*
 * Exposes the customer's name, phone and sid, where only the phone is non-null, plus two actions.
 */
package com.selnenor.baoan.presenter.contract

interface OrderDetailsContract {
    val customName: String?
    val customPhone: String
    val customSid: String?
    fun loadLabels()
    fun callCustomer()
}
