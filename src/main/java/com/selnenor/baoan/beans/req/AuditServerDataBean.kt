/*
 * Holds one entry: a CertSid, an integer Type and its Content text.
 */
package com.selnenor.baoan.beans.req

data class AuditServerDataBean(
    val CertSid:String,
    val Type:Int,
    val Content:String
)
