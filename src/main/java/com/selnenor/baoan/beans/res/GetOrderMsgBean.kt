/*
 * Holds one order message; content, send state and translation stay mutable, with translation
 * starting empty and hidden.
 */
package com.selnenor.baoan.beans.res

data class GetOrderMsgBean(
    val sid: String,
    val index: Int,
    val createTime: String,
    var content: String,
    val type: Int,
    val sender: Int,
    val pic: String,
    val sdname: String,
    var sendState: Int,
    var translationState: Int = 0,
    var translation: String = "",
    var isShowTranslation: Boolean = false
)
