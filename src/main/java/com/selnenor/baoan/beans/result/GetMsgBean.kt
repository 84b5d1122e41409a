package com.selnenor.baoan.beans.result

/**
 * copy() is shallow, so a copied bean shares the same mutable List.
 */
data class GetMsgBean(
    val Count: Int,
    val RCount: Int,
    val List: MutableList<GetMsgDataBean>
)
