/*
 * Callbacks the order details screen implements: plain show* setters for each text field, a Float
 * rating, label lists and a QR code, plus toggles for the appraise area, the operate button and
 * the other-info section. initAppraiseDialog builds the rating dialog, and onAppraiseSubmitted
 * reports that a submission finished.
 */
package com.selnenor.baoan.activity.view

import com.selnenor.baoan.base.BaseView
import com.selnenor.baoan.beans.res.CallInfoBean
import com.selnenor.baoan.beans.result.GetLabelBean

/**
 * 组件需要的数据结构和方法
 */
interface OrderDetailsView : BaseView {

    fun showHint(hint: String)

    fun showValue(value: String)

    fun showMemo(addr: String)

    fun showDate(time: String)

    fun showAvatar(url: String)

    fun showNote(note: String)

    fun showSubtitle(subTitle: String)

    fun showSummary(summary: String)

    fun showTitle(title: String)

    fun showOrderState(orderState: String)

    fun showName(name: String)

    fun showUnit(unit: String)

    /**
     * Takes a CallInfoBean, the same type that ActionOrderView and OrderProgressView use for call
     * details.
     */
    fun showCallInfo(callInfo: CallInfoBean)

    /**
     * Takes a single label string; showLabels below takes the full list.
     */
    fun showLabel(label: String)

    /**
     * 显示标签列表
     */
    fun showLabels(labels: MutableList<GetLabelBean>)

    // 显示图片
    fun onSetAppraiseLabel(labels: MutableList<String>)

    /**
     * 显示输入的文本
     */
    fun showInputText(itemValue: String)

    /**
     * 显示评分
     */
    fun showRating(score: Float)

    /**
     * 设置评价提示的文字和是否显示
     */
    fun showAppraiseHint(text: String, visible: Boolean)

    /**
     * 设置操作按钮的文字和是否显示
     */
    fun showOperateButton(text: String, visible: Boolean)

    /**
     * 设置订单其他信息是否显示
     */
    fun setOtherInfoVisible(visible: Boolean)

    /**
     * 评价提交成功
     */
    fun onAppraiseSubmitted()

    /**
     * 设置评价区域是否显示
     */
    fun setAppraiseVisible(visible: Boolean)

    /**
     * 显示二维码
     */
    fun showQrCode(content: String)

    /**
     * 构建评价弹窗
     */
    fun initAppraiseDialog()

}
