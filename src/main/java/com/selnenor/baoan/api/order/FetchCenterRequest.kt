/*
 * Requests the center point: fetchCenter takes no inputs and passes an empty string as the body to
 * postJson.
 */
package com.selnenor.baoan.api.order

import com.selnenor.baoan.api.ApiClient
import com.selnenor.baoan.api.ApiConfig
import com.selnenor.baoan.api.BaseCallback

/**
 * 获取中心点
 */
class FetchCenterRequest : ApiClient(){

    fun fetchCenter(callback : BaseCallback<*>) {
        postJson(ApiConfig.paths.centerPath(), "", callback)
    }
}
