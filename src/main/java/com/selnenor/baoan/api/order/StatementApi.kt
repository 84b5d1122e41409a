package com.selnenor.baoan.api.order

import com.selnenor.baoan.api.ApiClient
import com.selnenor.baoan.api.ApiConfig
import com.selnenor.baoan.api.BaseCallback

/**
 * The quick statements for the chat, per language
 */
class StatementApi : ApiClient(){
    fun request(callback: BaseCallback<*>){
        postJson(ApiConfig.getStatementUrl(),"",callback)
    }
}
