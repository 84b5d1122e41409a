package com.selnenor.baoan.beans.res

/**
 * All properties are non-null; generated equals, hashCode and copy cover all six.
 */
data class GetAuditServerBean(
        val State: Int,
        val Sid: String,
        val ServerSid: String,

        val ServerName: String,
        val AuditText: String,
        val List: List<AuditServerContent>
)
