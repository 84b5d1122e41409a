/*
 * One message record as held in GetMsgBean's list, with Int state and type codes.
 */
package com.selnenor.baoan.beans.result

data class GetMsgDataBean(
    val sid: String,
    val title: String,
    val content: String,
    val state: Int,
    val createTime: String,
    val type: Int
)
