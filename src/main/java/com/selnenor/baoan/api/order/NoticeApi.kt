package com.selnenor.baoan.api.order

import com.selnenor.baoan.api.ApiClient
import com.selnenor.baoan.api.ApiConfig
import com.selnenor.baoan.api.BaseCallback

/**
 * @Description：公告接口
 */

class NoticeApi : ApiClient(){
    fun confirmNotice(value: String, callback: BaseCallback<*>){
        // The notice value is the data. The request is skipped if no access code is stored.
        postJson(ApiConfig.getNoticeUrl(),value,callback)
    }
}
