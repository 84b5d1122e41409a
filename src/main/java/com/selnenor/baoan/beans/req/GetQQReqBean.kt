/*
 * Groups AccessToken, OpenId, AppId and the remaining settings into one read-only value.
 */
package com.selnenor.baoan.beans.req

data class GetQQReqBean(
    val AccessToken: String,
    val OpenId: String,
    val AppId: String,
    val AppType: Int,
    val Zone: Int,
    val Lan: String,
    val CustomSerial: String,
    val Gt: Boolean
)
