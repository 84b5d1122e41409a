/*
 * Posts a prebuilt UpdatePosReqBean wrapped with the stored access code. The callback may be null,
 * and then a missing code fails silently.
 */
package com.selnenor.baoan.api.order

import com.selnenor.baoan.api.ApiClient
import com.selnenor.baoan.api.ApiConfig
import com.selnenor.baoan.api.BaseCallback
import com.selnenor.baoan.beans.request.UpdatePosReqBean

class UpdatePosApi : ApiClient(){
    fun updatePosition(bean:UpdatePosReqBean,callback: BaseCallback<*>?) {
        super.postJson(ApiConfig.getUpdatePosUrl(), bean, callback)
    }
}
