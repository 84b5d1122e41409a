package com.selnenor.baoan.api.order

import com.selnenor.baoan.api.ApiClient
import com.selnenor.baoan.api.ApiConfig
import com.selnenor.baoan.api.BaseCallback

class BannerApi : ApiClient(){
    fun getAdImages(position:Int,callback: BaseCallback<*>){
        // The ad position is the data. The request is skipped if no access code is stored.
        postJson(ApiConfig.getBannerUrl(),position,callback)
    }
}
