/*
 * Posts empty data to the logout URL with withToken cleared, so it is sent even when no access
 * code is stored.
 */
package com.selnenor.baoan.api.order

import com.selnenor.baoan.api.ApiClient
import com.selnenor.baoan.api.ApiConfig
import com.selnenor.baoan.api.BaseCallback

/**
 * @Description：登出接口
 */

class LogoutApi : ApiClient(){
    fun logout(callback: BaseCallback<*>){
        withToken=false
        postJson(ApiConfig.getLogoutUrl(),"",callback)
    }
}
