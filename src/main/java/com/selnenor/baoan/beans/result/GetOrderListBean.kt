package com.selnenor.baoan.beans.result

/**
 * List is mutable, and copy() shares that same list instance.
 */
data class GetOrderListBean(
        val Count: Int,
        val RCount: Int,
        val List: MutableList<OrderBean>
)
