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

    /**
     * The memo text is passed in a parameter named addr.
     */
    fun showMemo(addr: String)

    /**
     * The date text is passed in a parameter named time.
     */
    fun showDate(time: String)

    fun showZone(zone: String)

    fun showNote(note: String)

    fun showSubtitle(subTitle: String)

    fun showSummary(summary: String)

    fun showTitle(title: String)

    fun showOrderState(orderState: String)

    fun showName(name: String)

    fun showUnit(unit: String)

    /**
     * Passes the whole CallInfoBean, alongside the single-field show methods above.
     */
    fun showCallInfo(callInfo: CallInfoBean)

    /**
     * Shows a single label string; showLabels below takes the full list.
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
     * 设置条目有效性
     */
    fun setItemVisible(itemType: String, visible: Boolean)

    /**
     * 设置条目是否选中
     */
    fun setItemChecked(itemValue: String, checked: Boolean)

    /**
     * 设置保存按钮有效性
     */
    fun setSaveEnabled(enabled: Boolean)

    /**
     * 设置编辑框值为空事件
     */
    fun clearInput()

    /**
     * 设置正在刷新
     */
    fun setLoading(loading: Boolean)

    /**
     * 显示错误信息
     */
    fun showError(message: String)

    /**
     * 保存事件
     */
    fun onSave()

}
