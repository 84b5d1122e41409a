package com.selnenor.baoan.activity.view

import com.selnenor.baoan.base.BaseView
import com.selnenor.baoan.beans.result.GetChargeDetailBean

/**
 * 组件需要的数据结构和方法
 */
interface ChargeDetailView : BaseView {

    /**
     * 显示Tip
     */
    fun showTip(title: String)


    /**
     * 显示详单数据为空
     */
    fun showEmpty()



    /**
     * 显示详单
     */
    fun showChargeDetails(chargeDetails: MutableList<GetChargeDetailBean>)

    /**
     * Shows the empty view when there are no details.
     */
    fun onRefresh2()

    fun showError(message: String)

}
