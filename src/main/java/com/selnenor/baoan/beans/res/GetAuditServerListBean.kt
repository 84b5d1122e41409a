package com.selnenor.baoan.beans.res

/**
 * Generated equals and hashCode compare all nine properties, including Sid and State.
 */
data class GetAuditServerListBean(
        val ServerName: String,
        val ServerDesc: String,
        val ServerTypeName: String,
        val ServerSid: String,
        val ServerPic: String,
        val ServerPrice: Double,

        val ServerType: Int,
        val State: Int,
        val Sid: String
)
