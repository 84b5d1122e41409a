/*
 * Requests the fetch-list URL with empty data wrapped with the access code. A missing code reports
 * login-expired.
 */
package com.selnenor.baoan.api.order

import com.selnenor.baoan.api.ApiClient
import com.selnenor.baoan.api.ApiConfig
import com.selnenor.baoan.api.BaseCallback

/**
 * @Description：工单列表接口
 */

class FetchListApi : ApiClient(){
    fun request(callback: BaseCallback<*>){
        postJson(ApiConfig.getFetchListUrl(),"",callback)
    }
}
