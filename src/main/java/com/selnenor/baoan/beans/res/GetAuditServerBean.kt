/*
 * Immutable data class bundling state, identifiers, text and a list of AuditServerContent items.
 */
package com.selnenor.baoan.beans.res

data class GetAuditServerBean(
        val state: Int,
        val sid: String,
        val serverSid: String,

        val serverName: String,
        val auditText: String,
        val list: List<AuditServerContent>
)
