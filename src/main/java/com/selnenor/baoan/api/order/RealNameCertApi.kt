/*
 * Submits rname, identity and the two identity picture values in RNameCertReqBean, wrapped with
 * the stored access code. A missing code reports login-expired.
 */
package com.selnenor.baoan.api.order

import com.selnenor.baoan.api.ApiClient
import com.selnenor.baoan.api.ApiConfig
import com.selnenor.baoan.api.BaseCallback
import com.selnenor.baoan.beans.req.RNameCertReqBean

/**
 * @Description：实名认证接口
 */

class RealNameCertApi : ApiClient(){
    fun submit(rname:String, identity:String, identityUPic:String, identityDPic:String, callback: BaseCallback<*>){
        val bean= RNameCertReqBean(rname,identity,identityUPic,identityDPic)
        postJson(ApiConfig.getRealNameCertUrl(),bean,callback)
    }
}
