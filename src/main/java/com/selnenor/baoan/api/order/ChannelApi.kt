/*
 * Posts the channel id directly as the JSON data. withToken is cleared first, so no access code is
 * needed or sent.
 */
package com.selnenor.baoan.api.order

import com.selnenor.baoan.api.ApiClient
import com.selnenor.baoan.api.ApiConfig
import com.selnenor.baoan.api.BaseCallback

class ChannelApi : ApiClient(){
    fun getCallState(chanelId:String,callback: BaseCallback<*>){
        withToken=false
        postJson(ApiConfig.getChannelUrl(),chanelId,callback)
    }
}
