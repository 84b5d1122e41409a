/*
 * SMS steps: load countries, send a code, check it and submit it. Every call returns nothing, so
 * results must reach the caller another way.
 */
package com.selnenor.baoan.presenter.contract

interface SmsLoginContract {
    fun loadCountries()
    fun submitSms(sid: String, serial: String, sms: String, pNum: String, type: Int)
    fun checkSmsCode(sendSmsResultId: String, smsCode: String, pNum: String)
    fun sendSmsCode(pCode: String, pNum: String, type: Int)
}
