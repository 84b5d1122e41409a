/*
 * submitDraw posts the amount as a bare Double, wrapped with the stored access code.
 */
package com.selnenor.baoan.api.order

import com.selnenor.baoan.api.ApiClient
import com.selnenor.baoan.api.ApiConfig
import com.selnenor.baoan.api.BaseCallback

class UpdateBalanceApi : ApiClient(){
    fun submitDraw(price:Double,callback: BaseCallback<*>){
        postJson(ApiConfig.getUpdateBalanceUrl(),price,callback)
    }
}
