/*
 * Uploads image bytes as one PNG form part named data through uploadFile, which skips the access
 * code check.
 */
package com.selnenor.baoan.api.order

import com.selnenor.baoan.api.ApiClient
import com.selnenor.baoan.api.ApiConfig
import com.selnenor.baoan.api.BaseCallback
import com.selnenor.baoan.beans.HttpFromDataBean

class UploadImageApi : ApiClient(){
    fun uploadImage(data: ByteArray,callback: BaseCallback<*>){
        withToken=false
        val size=data.size
        val sizeStr=(size/1024).toString()
        // The file name is the current time in milliseconds plus .PNG, so a time of 1234 ms gives
        // 1234.PNG.
        val bean=HttpFromDataBean("data","${System.currentTimeMillis()}.PNG",HttpFromDataBean.Type.TYPE_IMAGE_PNG,data)
        super.uploadFile(ApiConfig.getUploadImageUrl(),bean,callback)
    }
}
