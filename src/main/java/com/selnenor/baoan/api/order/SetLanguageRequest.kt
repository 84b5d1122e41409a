/*
 * Changes the language by posting the lan string as the body to the set-language path.
 */
package com.selnenor.baoan.api.order

import com.selnenor.baoan.api.ApiClient
import com.selnenor.baoan.api.ApiConfig
import com.selnenor.baoan.api.BaseCallback

/**
 * 修改语言
 */
class SetLanguageRequest : ApiClient() {

    fun updateSettings(lan : String, callback : BaseCallback<*>) {
        postJson(ApiConfig.paths.setLanguagePath(), lan, callback)
    }
}
