/*
 * Fetches audits by posting a service project id to its URL, wrapped with the stored access code.
 */
package com.selnenor.baoan.api.order

import com.selnenor.baoan.api.ApiClient
import com.selnenor.baoan.api.ApiConfig
import com.selnenor.baoan.api.BaseCallback

/**
 * 服务项目接口
 */
class ServiceProjectApi : ApiClient(){
    fun fetchAudits(serviceProjectId:String,callback: BaseCallback<*>){
        postJson(ApiConfig.getServiceProjectUrl(),serviceProjectId,callback)
    }
}
