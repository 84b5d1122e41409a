/*
 * Posts an empty string body to the draw-record path and passes the response to the given
 * callback.
 */
package com.selnenor.baoan.api.order

import com.selnenor.baoan.api.ApiClient
import com.selnenor.baoan.api.ApiConfig
import com.selnenor.baoan.api.BaseCallback

/**
 * The withdrawal records
 */
class DrawRecordApi : ApiClient(){
    fun drawRecords(callback: BaseCallback<*>){
        postJson(ApiConfig.getDrawRecordUrl(),"",callback)
    }
}
