/*
 * Notification content: a mutable notifyMsg plus a StatusBar and a DialogBar section.
 */
package com.selnenor.baoan.beans

data class Content(
    var notifyMsg: String,
    val statusBar: StatusBar,
    val dialogBar: DialogBar
)
