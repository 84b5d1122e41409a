/*
 * Queries the status path by posting the constant 1 with withToken set to false, which persists on
 * this instance.
 */
package com.selnenor.baoan.api.order

import com.selnenor.baoan.api.ApiClient
import com.selnenor.baoan.api.ApiConfig
import com.selnenor.baoan.api.BaseCallback

/**
 * 保安系统状态接口
 */
class FetchStatusRequest : ApiClient(){
    fun getUnreadCount(callback : BaseCallback<*>) {
        withToken = false
        super.postJson(ApiConfig.paths.statusPath(), 1, callback)
    }
}
