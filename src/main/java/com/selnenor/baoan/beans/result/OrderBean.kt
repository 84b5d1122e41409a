package com.selnenor.baoan.beans.result

/**
 * Price is a Double and both times stay Strings; nothing is parsed here.
 */
data class OrderBean(
        val TypePicUrl: String,
        val Price: Double,
        val State: Int,
        val StartTime: String,
        val CompleteTime: String,
        val Sid: String,
        val Address: String,
        val ServerName: String
)
