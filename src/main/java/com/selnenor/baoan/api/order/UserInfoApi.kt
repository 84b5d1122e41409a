/*
 * Fetches user info by posting empty data as bare JSON. withToken is cleared, so no stored code is
 * needed.
 */
package com.selnenor.baoan.api.order

import com.selnenor.baoan.api.ApiClient
import com.selnenor.baoan.api.ApiConfig
import com.selnenor.baoan.api.BaseCallback

class UserInfoApi : ApiClient(){
    fun getUserInfo(callback: BaseCallback<*>){
        withToken=false
        postJson(ApiConfig.getUserInfoUrl(),"",callback)
    }
}
