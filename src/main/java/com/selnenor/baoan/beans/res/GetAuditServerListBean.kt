/*
 * Immutable data class holding descriptive strings, a Double price, and Int codes for type and
 * state; Kotlin generates equality and copy.
 */
package com.selnenor.baoan.beans.res

data class GetAuditServerListBean(
        val serverName: String,
        val serverDesc: String,
        val serverTypeName: String,
        val serverSid: String,
        val serverPic: String,
        val serverPrice: Double,

        val serverType: Int,
        val state: Int,
        val sid: String
)
