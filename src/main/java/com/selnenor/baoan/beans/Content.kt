package com.selnenor.baoan.beans

/**
 * NotifyMsg is var and can be rewritten; both bars stay fixed.
 */
data class Content(
    var NotifyMsg: String,
    val StatusBar: StatusBar,
    val DialogBar: DialogBar
)
