/*
 * Opens a conversation with another user by wrapping sid and type in a TalkToUserReqBean and
 * posting it to the talk-to-user path.
 */
package com.selnenor.baoan.api.order

import com.selnenor.baoan.api.ApiClient
import com.selnenor.baoan.api.ApiConfig
import com.selnenor.baoan.api.BaseCallback
import com.selnenor.baoan.beans.req.TalkToUserReqBean

/**
 * 开启对方的会话
 */
class TalkToUserRequest : ApiClient() {

    fun talkToUser(sid : String, type : Int, callback: BaseCallback<*>) {
        postJson(ApiConfig.paths.talkToUserPath(), TalkToUserReqBean(sid, type), callback)
    }
}
