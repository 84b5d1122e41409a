package com.selnenor.baoan.api.order

import com.selnenor.baoan.api.ApiClient
import com.selnenor.baoan.api.ApiConfig
import com.selnenor.baoan.api.BaseCallback

/**
 * The withdrawal still waiting for its audit, none when nothing is pending
 */
class AuditDrawingApi : ApiClient(){
    fun auditStatus(callback: BaseCallback<*>){
        postJson(ApiConfig.getAuditDrawingUrl(),"",callback)
    }
}
