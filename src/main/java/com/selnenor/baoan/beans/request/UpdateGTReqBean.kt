/*
 * Request body carrying two strings, Cid and DeviceToken.
 */
package com.selnenor.baoan.beans.request

data class UpdateGTReqBean(
        val Cid: String,
        val DeviceToken: String
)
