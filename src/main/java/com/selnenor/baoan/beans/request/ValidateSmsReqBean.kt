package com.selnenor.baoan.beans.request

/**
 * Checks an SMS code against the serial number the send returned and the phone number.
 */
data class ValidateSmsReqBean(
        val Serial: String,
        val Sms: String,
        val PNum: String
)
