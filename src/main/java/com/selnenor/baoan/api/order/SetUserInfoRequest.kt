/*
 * Saves user info: the caller builds the SetUserInfoReqBean, and saveUserInfo only forwards it as
 * is to the set-user-info path.
 */
package com.selnenor.baoan.api.order

import com.selnenor.baoan.api.ApiClient
import com.selnenor.baoan.api.ApiConfig
import com.selnenor.baoan.api.BaseCallback
import com.selnenor.baoan.beans.req.SetUserInfoReqBean

/**
 * 修改用户信息
 */
class SetUserInfoRequest : ApiClient() {

    fun saveUserInfo(bean : SetUserInfoReqBean, callback: BaseCallback<*>) {
        super.postJson(ApiConfig.paths.setUserInfoPath(), bean, callback)
    }
}
