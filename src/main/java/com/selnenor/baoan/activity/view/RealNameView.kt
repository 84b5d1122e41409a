/*
 * Display callbacks for one screen: text for title, plate, address, model and save button, a
 * loading toggle, and an error message.
 */
package com.selnenor.baoan.activity.view

import com.selnenor.baoan.base.BaseView

/**
 * 组件需要的数据结构和方法
 */
interface RealNameView : BaseView {

    fun showTitle(title: String)

    fun showPlate(plate: String)

    fun showAddress(address: String)

    /**
     * Shows the text of the save button.
     */
    fun showSaveText(text: String)

    fun showModel(model: String)

    fun setLoading(refreshing: Boolean)

    fun showError(message: String)

}
