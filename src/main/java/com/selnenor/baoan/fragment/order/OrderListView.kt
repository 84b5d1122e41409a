/*
 * Contract for an order list screen: show a page of orders with a total, clear them, toggle
 * refreshing.
 */
package com.selnenor.baoan.fragment.order

import com.selnenor.baoan.base.BaseView
import com.selnenor.baoan.beans.result.OrderBean

interface OrderListView : BaseView {
    fun showOrders(it: MutableList<OrderBean>, refresh: Boolean, total: Int)
    fun clearOrders()
    fun setRefreshing(b: Boolean)
}
