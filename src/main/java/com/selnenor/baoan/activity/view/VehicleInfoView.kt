package com.selnenor.baoan.activity.view

import com.selnenor.baoan.base.BaseView

/**
 * 组件需要的数据结构和方法
 */
interface VehicleInfoView : BaseView {

    fun showTitle(title: String)

    fun showPlate(plate: String)

    fun showAddress(address: String)

    /**
     * The number shown through showPhone is passed as hotline.
     */
    fun showPhone(hotline: String)

    fun showModel(model: String)

    fun setLoading(refreshing: Boolean)

    fun showError(message: String)

}
