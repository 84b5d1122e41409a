package com.selnenor.baoan.activity.view

import com.selnenor.baoan.base.BaseView
import com.selnenor.baoan.beans.request.UserInfoBean
import com.selnenor.baoan.beans.result.GetParamBean
import com.selnenor.baoan.beans.result.OrderBean

/**
 *
 * 主界面的函数回调
 */
interface MainView : BaseView {
    /**
     * 保安是否设置为在线
     */
    fun isOnline(): Boolean

    /**
     * 打开订单详情
     */
    fun openOrder(sid: String)

    /**
     * 在标题中显示地址
     */
    fun showAddress(address: String)

    /**
     * 显示参数
     */
    fun showParams(orderParams: GetParamBean)

    /**
     *显示用户数据
     */
    fun showUserInfo(userInfo: UserInfoBean)

    /**
     * 显示定位信息
     */
    fun showLocation(latitude: Double, longitude: Double, address: String)

    /**
     * 显示订单
     */
    fun showOrders(orders: List<OrderBean?>?)

    /**
     * 显示上班状态
     */
    fun showStatus(status: Int)

    /**
     * 订单已接
     */
    fun onOrderTaken(orderId: String)

    /**
     * 提示先完成服务认证
     */
    fun askServiceAuth()

    /**
     * 提示实名认证审核中
     */
    fun showAuditWaiting()

}
