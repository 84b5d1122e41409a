/*
 * Posts empty data to the settings URL as bare JSON. withToken is cleared, so it works with no
 * stored code.
 */
package com.selnenor.baoan.api.order

import com.selnenor.baoan.api.ApiClient
import com.selnenor.baoan.api.ApiConfig
import com.selnenor.baoan.api.BaseCallback

/**
 * @Description：设置接口
 */

class SettingsApi : ApiClient(){
    fun fetchSettings(callback: BaseCallback<*>){
        withToken=false
        super.postJson(ApiConfig.getSettingsUrl(),"",callback)
    }
}
