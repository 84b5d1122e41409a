/*
 * Posts a prebuilt RegisterReqBean to the register URL as bare JSON. withToken is cleared, so no
 * stored access code is needed.
 */
package com.selnenor.baoan.api.order

import com.selnenor.baoan.api.ApiClient
import com.selnenor.baoan.api.ApiConfig
import com.selnenor.baoan.api.BaseCallback
import com.selnenor.baoan.beans.request.RegisterReqBean

/**
 * @Description：注册接口
 */

class RegisterApi : ApiClient(){
    fun register(registerReqBean: RegisterReqBean, callback: BaseCallback<*>){
        withToken=false
        super.postJson(ApiConfig.getRegisterUrl(),registerReqBean,callback)
    }
}
