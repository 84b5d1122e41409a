package com.selnenor.baoan.api.order

import com.selnenor.baoan.api.ApiClient
import com.selnenor.baoan.api.ApiConfig
import com.selnenor.baoan.api.BaseCallback

/**
 * The countries and their phone codes
 */
class CountryApi : ApiClient(){
    fun fetchCountries(callback: BaseCallback<*>){
        // Asked before login, so it is sent without the access code.
        withToken=false
        postJson(ApiConfig.getCountryUrl(),"",callback)
    }
}
