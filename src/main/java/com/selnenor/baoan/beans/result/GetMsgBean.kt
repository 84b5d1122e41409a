/*
 * Message result pairing two counts with a mutable list of GetMsgDataBean entries.
 */
package com.selnenor.baoan.beans.result

data class GetMsgBean(
    val count: Int,
    val rCount: Int,
    val list: MutableList<GetMsgDataBean>
)
