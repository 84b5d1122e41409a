/*
 * Sends the new and old passwords, in that order, inside ModPasswordReqBean, wrapped with the
 * stored access code. A missing code reports login-expired and sends nothing.
 */
package com.selnenor.baoan.api.order

import com.selnenor.baoan.api.ApiClient
import com.selnenor.baoan.api.ApiConfig
import com.selnenor.baoan.api.BaseCallback
import com.selnenor.baoan.beans.request.ModPasswordReqBean

/**
 * @Description：修改密码接口
 */

class ModifyPasswordApi : ApiClient(){
    fun modifyPassword(newPass:String, oldPass:String, callback: BaseCallback<*>){
        val bean= ModPasswordReqBean(newPass,oldPass)
        postJson(ApiConfig.getModifyPasswordUrl(),bean,callback)
    }
}
