package com.selnenor.baoan.beans.res

/**
 * One withdrawal request and its audit state.
 */
data class GetAuditDrawBean(
        val userId: String,
        val auditText: String,
        val createTime: String,
        val amount: Double,
        val state: Int
)
