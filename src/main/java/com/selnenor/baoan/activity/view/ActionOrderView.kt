package com.selnenor.baoan.activity.view

import com.selnenor.baoan.base.BaseView
import com.selnenor.baoan.beans.res.CallInfoBean

/**
 * 组件需要的数据结构和方法
 */
interface ActionOrderView : BaseView {

    fun showTitle(title: String)

    fun showAddress(address: String)

    fun showStatus(status: String)

    fun showTime(time: String)

    fun showQrcode(data: String)

    fun showName(name: String)

    fun showToolbarTitle(title: String)

    /**
     * The rating comes in as a Double, while the other fields come in as ready-made strings.
     */
    fun showRating(rating: Double)

    /**
     * The price is passed as a String named rmb.
     */
    fun showPrice(rmb: String)

    fun showAvatar(url: String)

    fun setMale(male: Boolean)

    fun showCallInfo(callInfo: CallInfoBean)

    fun refresh()

}
