/*
 * Callbacks for the charge detail screen: amounts arrive as ready-made strings, along with the
 * detail list or an empty state, and the end of a refresh.
 */
package com.selnenor.baoan.activity.view

import com.selnenor.baoan.base.BaseView
import com.selnenor.baoan.beans.result.GetChargeDetailBean

/**
 * 组件需要的数据结构和方法
 */
interface ChargeDetailView : BaseView {

    /**
     * 显示提现额度
     */
    fun showAmount(amount: String)


    /**
     * 停止刷新
     */
    fun stopRefresh()



    /**
     * 显示详单
     */
    fun showChargeDetails(chargeDetails: MutableList<GetChargeDetailBean>)

    /**
     * 显示详单数据为空
     */
    fun showEmpty()

    fun showDrawAmount(drawAmount: String)

}
