/*
 * A plain mutable class with three strings, so instances compare by reference rather than by
 * field.
 */
package com.selnenor.baoan.beans

class LongClickMsgMenuBean(var sid: String, var name: String, var lanSid: String)
