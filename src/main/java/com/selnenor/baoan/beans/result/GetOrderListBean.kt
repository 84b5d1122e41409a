/*
 * Result holding count, rCount and a mutable, in-place editable OrderBean list.
 */
package com.selnenor.baoan.beans.result

data class GetOrderListBean(
        val count: Int,
        val rCount: Int,
        val list: MutableList<OrderBean>
)
