/*
 * Immutable payment option for a picker: id, icon, optional titles, plus checked and enabled
 * flags, compared by value.
 */
package com.selnenor.baoan.dialog

/**
 * 支付方式的实体
 * */
data class PayModeBean(
    val id: Int,
    val icon: Int,
    val title: String?,
    val subtitle: String?,
    val isCheck: Boolean,
    val isEnable: Boolean
) {
    override fun toString(): String {
        return "PayModeBean(id=$id, icon=$icon, title=$title, subtitle=$subtitle, isCheck=$isCheck, isEnable=$isEnable)"
    }
}
