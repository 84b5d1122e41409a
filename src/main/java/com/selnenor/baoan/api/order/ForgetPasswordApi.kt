/*
 * Posts a prebuilt ForgetPasswordReqBean to the forget-password URL as bare JSON.
 */
package com.selnenor.baoan.api.order

import com.selnenor.baoan.api.ApiClient
import com.selnenor.baoan.api.ApiConfig
import com.selnenor.baoan.api.BaseCallback
import com.selnenor.baoan.beans.request.ForgetPasswordReqBean

/**
 * @Description：忘记密码接口
 */

class ForgetPasswordApi : ApiClient(){
    fun resetPassword(bean: ForgetPasswordReqBean, callback: BaseCallback<*>){
        // This is cleared so the reset goes through even when no access code is stored. It stays
        // false for this instance.
        withToken=false
        super.postJson(ApiConfig.getForgetPasswordUrl(),bean,callback)
    }
}
