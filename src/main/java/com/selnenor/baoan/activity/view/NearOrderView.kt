package com.selnenor.baoan.activity.view

import com.selnenor.baoan.base.BaseView
import com.selnenor.baoan.beans.res.GetNearOrderBean

/**
 * Title: NearOrderView
 * 周边订单界面的交互接口
 */
interface NearOrderView : BaseView {
    /**
     * 停止刷新
     */
    fun stopRefresh()

    /**
     * 显示附近订单
     * @param nearOrders 附近订单集合
     */
    fun showNearOrders(nearOrders: MutableList<GetNearOrderBean>)

    /**
     * 订单已接
     */
    fun onOrderTaken(orderId: String)
}
