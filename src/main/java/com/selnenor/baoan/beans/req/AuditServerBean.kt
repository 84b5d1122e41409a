/*
 * Groups AuditServerDataBean entries under one Sid; nothing stops the list being empty.
 */
package com.selnenor.baoan.beans.req

data class AuditServerBean(
    val Sid: String,
    val List: List<AuditServerDataBean>
)
