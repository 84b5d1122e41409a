/*
 * Declares loading the charge, its details and the Alipay account.
 */
package com.selnenor.baoan.contract

interface WithdrawContract {
    fun loadCharge()
    fun loadChargeDetails()
    fun loadAlipayAccount()
}
