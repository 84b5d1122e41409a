package com.selnenor.baoan.beans.res

/**
 * One certificate item of an audit: what was submitted for it and its type.
 */
data class AuditServerContent(
        val certSid: String,
        val name: String,
        val content: String,
        val type: Int
)
