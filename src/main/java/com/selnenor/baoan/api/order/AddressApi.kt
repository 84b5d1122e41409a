/*
 * Wraps a latitude and longitude in UpdataCenterReqBean and posts it as JSON to the address path,
 * handing the reply to the callback.
 */
package com.selnenor.baoan.api.order

import com.selnenor.baoan.api.ApiClient
import com.selnenor.baoan.api.ApiConfig
import com.selnenor.baoan.api.BaseCallback
import com.selnenor.baoan.beans.req.UpdataCenterReqBean

/**
 * The address at a map position
 */
class AddressApi : ApiClient(){
    fun getAddress(lat:Double, lng:Double, callback: BaseCallback<*>){
        val bean= UpdataCenterReqBean(lat,lng)
        postJson(ApiConfig.getAddressUrl(),bean,callback)
    }
}
