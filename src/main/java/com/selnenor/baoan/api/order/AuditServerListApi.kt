package com.selnenor.baoan.api.order

import com.selnenor.baoan.api.ApiClient
import com.selnenor.baoan.api.ApiConfig
import com.selnenor.baoan.api.BaseCallback

/**
 * The service projects this user has applied for, with their audit state
 */
class AuditServerListApi : ApiClient(){
    fun getAuditServers(callback: BaseCallback<*>){
        postJson(ApiConfig.getAuditServerListUrl(),"",callback)
    }
}
