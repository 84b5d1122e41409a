/*
 * Posts empty data to the index URL with the access code attached. Without a stored code,
 * login-expired is reported.
 */
package com.selnenor.baoan.api.order

import com.selnenor.baoan.api.ApiClient
import com.selnenor.baoan.api.ApiConfig
import com.selnenor.baoan.api.BaseCallback

/**
 * @Description：首页接口
 */

class IndexApi : ApiClient(){
    fun fetchIndex(callback: BaseCallback<*>){
        super.postJson(ApiConfig.getIndexUrl(),"",callback)
    }
}
