package com.selnenor.baoan.beans.result

/**
 * isSelected is a var and part of equals/hashCode, so toggling it changes equality.
 */
data class GetLabelBean(
    val Sid: String,
    val Name: String,
    val Type: Int,
    var isSelected: Boolean = false
)
