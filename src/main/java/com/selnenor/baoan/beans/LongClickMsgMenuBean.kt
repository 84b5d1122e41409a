package com.selnenor.baoan.beans

/**
 * Not a data class, so instances compare by identity; fields stay mutable.
 */
class LongClickMsgMenuBean(var Sid: String, var Name: String, var LanSid: String)
