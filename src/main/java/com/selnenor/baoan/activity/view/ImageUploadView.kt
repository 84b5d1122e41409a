package com.selnenor.baoan.activity.view

import com.selnenor.baoan.base.BaseView

/**
 * 组件需要的数据结构和方法
 */
interface ImageUploadView : BaseView {
    /**
     * Hands back the URL of the uploaded image.
     */
    fun onUploaded(url: String)

    /**
     * The image could not be uploaded.
     */
    fun onUploadFailed()
}
