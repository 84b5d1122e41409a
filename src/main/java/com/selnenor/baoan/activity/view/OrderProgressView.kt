/*
 * Contract for the order progress screen. The show* setters fill the order's text fields, labels
 * and call info. onConfirm, onFinish, onCancel, onArrive and onRefresh are button events that the
 * view handles. hideLoading ends the loading indicator, and notifyOrderStateChanged signals that
 * the order's state has moved on.
 */
package com.selnenor.baoan.activity.view

import com.selnenor.baoan.base.BaseView
import com.selnenor.baoan.beans.res.CallInfoBean
import com.selnenor.baoan.beans.result.Apprise
import com.selnenor.baoan.beans.result.GetLabelBean

/**
 *  界面交互接口，包括控件变量和按钮回调
 */
interface OrderProgressView : BaseView {

    fun showTitle(title: String)

    fun showNote(note: String)

    fun showAddress(address: String)

    fun showTime(date: String)

    fun showCarNo(carNo: String)

    /**
     * 显示电话号码
     */
    fun showPhone(phone: String)

    /**
     * Unlike the text fields, distance arrives as a Double, so formatting it is left to the view.
     */
    fun showDistance(distance: Double)

    fun showStart(start: String)

    fun showEnd(end: String)

    fun showStatus(status: String)

    fun showDriver(driver: String)

    fun showMessage(message: String)

    fun showOrderPrice(amount: String)

    fun showLabels(labels: MutableList<GetLabelBean>)

    /**
     * Both appraisals are nullable, so the view must cope with either one missing.
     */
    fun initSeeAppraiseDialog(appraise: Apprise?, otherAppraise: Apprise?)

    fun showCallInfo(callInfo: CallInfoBean)

    fun showCompleteTime(completeTime: String)

    fun setEnabled(visible: Boolean)

    fun setFavorite(favorite: Boolean)

    fun setChecked(checked: Boolean)

    fun hideLoading()

    /**
     * 确认事件
     */
    fun onConfirm()

    /**
     * The order state changed, so the order is loaded again.
     */
    fun notifyOrderStateChanged()

    /**
     *结束按钮回调事件
     */
    fun onFinish()

    /**
     * Like onConfirm and onFinish, these are events the view handles.
     */
    fun onCancel()

    fun onArrive()

    fun showAppraiseOrder()

    fun onRefresh()

}
