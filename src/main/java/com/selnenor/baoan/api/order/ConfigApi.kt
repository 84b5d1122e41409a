/*
 * Fetches parameters from the config URL by sending an empty string wrapped with the stored access
 * code.
 */
package com.selnenor.baoan.api.order

import com.selnenor.baoan.api.ApiClient
import com.selnenor.baoan.api.ApiConfig
import com.selnenor.baoan.api.BaseCallback

/**
 *  配置接口
 */
class ConfigApi : ApiClient(){
    fun getParams(callback: BaseCallback<*>){
        postJson(ApiConfig.getConfigUrl(),"",callback)
    }
}
