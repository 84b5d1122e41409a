/*
 * Sends latitude and longitude in UpdataCenterReqBean as bare JSON. withToken is cleared, so no
 * access code is needed.
 */
package com.selnenor.baoan.api.order

import com.selnenor.baoan.api.ApiClient
import com.selnenor.baoan.api.ApiConfig
import com.selnenor.baoan.api.BaseCallback
import com.selnenor.baoan.beans.req.UpdataCenterReqBean

class UpdateCenterApi : ApiClient(){
    fun updateCenter(lat:Double, lng:Double, callback: BaseCallback<*>){
        withToken=false
        val bean= UpdataCenterReqBean(lat,lng)
        postJson(ApiConfig.getUpdateCenterUrl(),bean,callback)
    }
}
