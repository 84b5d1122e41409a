/*
 * Holds one audit item (sid, name, desc, certifyType) with mutable content; the companion defines
 * four integer type codes.
 */
package com.selnenor.baoan.beans.res

data class GetServerAudit(
    val sid: String,
    val name: String,
    val desc: String,
    val certifyType: Int,
    var content: String
) {
    companion object {
        const val TYPE_IMG = 0
        const val TYPE_TEXT = 1
        const val TYPE_OBJECT = 2
        const val TYPE_DATE = 3
    }
}
