/*
 * Label result whose mutable isSelected flag, false by default, tracks selection.
 */
package com.selnenor.baoan.beans.result

data class GetLabelBean(
    val sid: String,
    val name: String,
    val type: Int,
    var isSelected: Boolean = false
)
