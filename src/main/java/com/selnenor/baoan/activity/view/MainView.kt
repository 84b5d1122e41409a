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
     * 显示站内公告
     */
    fun showNotice(message: String)

    /**
     * 显示登录人的用户名
     */
    fun showNickname(name: String)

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
     * 显示消息的数量
     */
    fun showBadge(badge: Int)

    /**
     * 显示提示消息
     */
    fun showMessage(message: String)

    /**
     * 显示为空
     */
    fun showEmpty()

    /**
     * 停止刷新
     */
    fun onRefresh()

}
