/*
 * Sends a label request: loadLabels passes the bare type number, not a request bean, to the
 * inherited postJson with ApiConfig's label URL.
 */
package com.selnenor.baoan.api.order

import com.selnenor.baoan.api.ApiClient
import com.selnenor.baoan.api.ApiConfig
import com.selnenor.baoan.api.BaseCallback

/**
 * The appraisal labels of one type
 */
class LabelApi : ApiClient(){
    fun loadLabels(type:Int,callback: BaseCallback<*>){
        postJson(ApiConfig.getLabelUrl(),type,callback)
    }
}
