package com.selnenor.baoan.activity.view

import com.selnenor.baoan.base.BaseView
import com.selnenor.baoan.beans.result.GetMsgDataBean

/**
 * 消息列表界面接口
 */
interface MessageView : BaseView {
    /**
     * 显示消息列表
     */
    fun showMessages(messages: List<GetMsgDataBean>)

    /**
     * 追加消息列表
     */
    fun appendMessages(messages: List<GetMsgDataBean>)

    /**
     * 清空消息列表
     */
    fun clearMessages()

    /**
     * 标记列表为已读
     */
    fun markRead()

    /**
     * 停止刷新
     */
    fun stopRefresh()

}
