/*
 * Posts the cid in UpdateGTReqBean with an empty second field, wrapped with the stored access
 * code. With a null callback and no stored code, nothing happens at all.
 */
package com.selnenor.baoan.api.order

import com.selnenor.baoan.api.ApiClient
import com.selnenor.baoan.api.ApiConfig
import com.selnenor.baoan.api.BaseCallback
import com.selnenor.baoan.beans.request.UpdateGTReqBean

class UpdateGtCidApi : ApiClient(){
    fun setCid(cid: String, callback: BaseCallback<*>?){
        val bean= UpdateGTReqBean(cid,"")
        super.postJson(ApiConfig.getUpdateGtCidUrl(),bean,callback)
    }
}
