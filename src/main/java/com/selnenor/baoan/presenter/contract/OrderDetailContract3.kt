package com.selnenor.baoan.presenter.contract

interface OrderDetailContract3 {
    val customName: String?
    val customPhone: String
    val customSid: String?
    fun loadLabels()
    fun callCustomer()
}
