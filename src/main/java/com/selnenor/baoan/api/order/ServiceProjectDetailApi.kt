/*
 * Fetches audit detail by posting the service project sid to the detail URL, wrapped with the
 * stored access code.
 */
package com.selnenor.baoan.api.order

import com.selnenor.baoan.api.ApiClient
import com.selnenor.baoan.api.ApiConfig
import com.selnenor.baoan.api.BaseCallback

/**
 * 服务项目详情接口
 */
class ServiceProjectDetailApi : ApiClient(){
    fun fetchAuditDetail(serviceProjectSid:String,callback: BaseCallback<*>){
        postJson(ApiConfig.getServiceProjectDetailUrl(),serviceProjectSid,callback)
    }
}
