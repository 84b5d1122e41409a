/*
 * Fetches a page of messages: getMessages packs type, page and pageSize into a GetMsgReqBean in
 * that order and posts it to the messages path.
 */
package com.selnenor.baoan.api.order

import com.selnenor.baoan.api.ApiClient
import com.selnenor.baoan.api.ApiConfig
import com.selnenor.baoan.api.BaseCallback
import com.selnenor.baoan.beans.request.GetMsgReqBean

/**
 * 获取消息列表数据
 */
class FetchMessagesRequest : ApiClient(){

    fun getMessages(type : Int, page : Int, pageSize : Int, callback : BaseCallback<*>) {
        val bean = GetMsgReqBean(type, page, pageSize)
        super.postJson(ApiConfig.paths.messagesPath(), bean, callback)
    }
}
