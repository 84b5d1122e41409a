package com.selnenor.baoan.beans.res

/**
 * All five fields, UserType included, are plain non-null strings.
 */
data class GetBindAlipayBean(
        val UserId: String,
        val City: String,
        val Province: String,
        val UserType: String,
        val Account: String
)
