/*
 * Posts empty data to the user-center URL, wrapped with the stored access code.
 */
package com.selnenor.baoan.api.order

import com.selnenor.baoan.api.ApiClient
import com.selnenor.baoan.api.ApiConfig
import com.selnenor.baoan.api.BaseCallback

/**
 * @Description：用户中心接口
 */

class UserCenterApi : ApiClient(){
    fun request(callback: BaseCallback<*>){
        postJson(ApiConfig.getUserCenterUrl(),"",callback)
    }
}
