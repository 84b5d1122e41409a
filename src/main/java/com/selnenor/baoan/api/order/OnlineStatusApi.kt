/*
 * Posts the status integer as bare JSON to the online-status URL. withToken is cleared, so no
 * access code is checked or sent.
 */
package com.selnenor.baoan.api.order

import com.selnenor.baoan.api.ApiClient
import com.selnenor.baoan.api.ApiConfig
import com.selnenor.baoan.api.BaseCallback

/**
 * @Description：在线状态接口
 */

class OnlineStatusApi : ApiClient(){
    fun setOrderStatus(status:Int,callback: BaseCallback<*>){
        withToken=false
        super.postJson(ApiConfig.getOnlineStatusUrl(),status,callback)
    }
}
