package com.selnenor.baoan.api.order

import com.selnenor.baoan.api.ApiClient
import com.selnenor.baoan.api.ApiConfig
import com.selnenor.baoan.api.BaseCallback
import com.selnenor.baoan.beans.req.UploadReciveStateReqBean

/**
 * Reports the state of a received call on its channel
 */
class UploadCallStateApi : ApiClient(){
    fun uploadCallState(cid:String, state:Int, callback: BaseCallback<*>){
        val bean= UploadReciveStateReqBean(cid,state)
        postJson(ApiConfig.getUploadCallStateUrl(),bean,callback)
    }
}
