/*
 * Posts a service project sid and its list of AuditServerDataBean entries inside AuditServerBean,
 * wrapped with the stored access code. A missing code reports login-expired.
 */
package com.selnenor.baoan.api.order

import com.selnenor.baoan.api.ApiClient
import com.selnenor.baoan.api.ApiConfig
import com.selnenor.baoan.api.BaseCallback
import com.selnenor.baoan.beans.req.AuditServerBean
import com.selnenor.baoan.beans.req.AuditServerDataBean

/**
 *  服务项目提交审核
 */
class AuditServerApi : ApiClient(){
    fun saveAudits(serviceProjectSid:String,list:List<AuditServerDataBean>,callback: BaseCallback<*>){
        val bean= AuditServerBean(serviceProjectSid,list)
        postJson(ApiConfig.getAuditServerUrl(),bean,callback)
    }
}
