/*
 * Loads one page of messages of a given type and either replaces or appends them in MessageView,
 * depending on cleared. A page shorter than pageSize is treated as the last one and triggers
 * clearMessages. The view's refresh indicator is stopped in onFinish.
 */
package com.selnenor.baoan.presenter

import com.selnenor.baoan.activity.view.MessageView
import com.selnenor.baoan.api.BaseCallback
import com.selnenor.baoan.api.BeanFactory
import com.selnenor.baoan.base.BasePresenter
import com.selnenor.baoan.beans.result.GetMsgBean
import com.selnenor.baoan.presenter.contract.MessageContract

class MessagePresenter(view: MessageView) : BasePresenter<MessageView>(view), MessageContract {

    /**
     * 加载消息列表
     *
     * @param msgType 消息类型
     * @param pageIndex
     * @param pageSize
     * @param cleared 是否清楚已有数据
     */
    fun loadMessages(msgType: Int, pageIndex: Int, pageSize: Int, cleared: Boolean) {
        BeanFactory.messageApi().getMessages(msgType, pageIndex, pageSize, object : BaseCallback<GetMsgBean>(this) {
            override fun onSuccess(result: GetMsgBean) {
                // A null list changes nothing in the view apart from stopRefresh in onFinish.
                if (result.list != null) {
                    // With cleared true the list is replaced; for example, pageSize 20 with 12
                    // results shows those 12 and then calls clearMessages, the end-of-list step.
                    if (cleared) {
                        //下拉列表
                        view?.showMessages(result.list)
                        if (result.list.size < pageSize) {
                            //显示`已经到底`按钮
                            view?.clearMessages()
                        }
                        return
                    }
                    //上拉获取更多
                    view?.appendMessages(result.list)
                    // When appending, markRead runs only after a full page; a short page, for
                    // example 5 of 20, returns right after clearMessages.
                    if (result.list.size < pageSize) {
                        //显示`已经到底`按钮
                        view?.clearMessages()
                        return
                    }
                    //标记已读
                    view?.markRead()
                }
            }

            override fun onFinish() {
                view?.stopRefresh()
            }
        })
    }
}
