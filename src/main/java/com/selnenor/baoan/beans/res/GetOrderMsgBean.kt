package com.selnenor.baoan.beans.res

/**
 * The last three fields have defaults, so input may omit them.
 */
data class GetOrderMsgBean(
    val Sid: String,
    val Index: Int,
    val CreateTime: String,
    var Content: String,
    val Type: Int,
    val Sender: Int,
    val Pic: String,
    val Sdname: String,
    var SendState: Int,
    var TranslationState: Int = 0,
    var Translation: String = "",
    var IsShowTranslation: Boolean = false
)
