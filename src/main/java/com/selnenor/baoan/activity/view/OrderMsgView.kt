package com.selnenor.baoan.activity.view

import com.selnenor.baoan.base.BaseView
import com.selnenor.baoan.beans.res.GetOrderMsgBean
import com.selnenor.baoan.beans.result.GetStatementBean

/**
 * 订单消息列表界面接口
 */
interface OrderMsgView : BaseView {
    /**
     * 显示账单列表
     */
    fun onSetStatement(statements: MutableList<GetStatementBean>)

    /**
     * 显示Tab的数量
     */
    fun showTabCount(pageSize: Int)

    /**
     * 显示订单列表
     */
    fun showOrders(orders: MutableList<GetOrderMsgBean>)

    /**
     * 更新订单消息
     */
    fun updateOrder(order: GetOrderMsgBean, position: Int)

    /**
     * 移除订单消息
     */
    fun removeOrder(order: GetOrderMsgBean, position: Int)
}
