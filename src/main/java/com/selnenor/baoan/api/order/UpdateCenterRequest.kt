/*
 * Updates the center point: reportLocation wraps latitude then longitude in an UpdataCenterReqBean
 * and posts it to the update-center path.
 */
package com.selnenor.baoan.api.order

import com.selnenor.baoan.api.ApiClient
import com.selnenor.baoan.api.ApiConfig
import com.selnenor.baoan.api.BaseCallback
import com.selnenor.baoan.beans.req.UpdataCenterReqBean

/**
 * 更新中心点
 */
class UpdateCenterRequest : ApiClient(){

    fun reportLocation(latitude : Double, longitude : Double, callback: BaseCallback<*>) {
        postJson(ApiConfig.paths.updateCenterPath(), UpdataCenterReqBean(latitude, longitude), callback)
    }
}
