/*
 * Holds WeChat payment parameters as strings and copies them into the open SDK's PayReq request
 * object.
 */
package com.selnenor.baoan.beans.result

import com.tencent.mm.opensdk.modelpay.PayReq

data class GetWCPayBean(
        val appId: String,
        val partnerId: String,
        val prepayId: String,
        val nonceStr: String,
        val timeStamp: String,
        val pack: String,
        val sign: String
) {
    /**
     * Builds a fresh PayReq on each call, copying all seven fields.
     */
    fun fromPayReq(): PayReq {
        val req = PayReq()
        req.appId = appId
        req.partnerId = partnerId
        req.prepayId = prepayId
        req.nonceStr = nonceStr
        req.timeStamp = timeStamp
        // The pack field is written to packageValue.
        req.packageValue = pack
        req.sign = sign
        return req
    }
}
