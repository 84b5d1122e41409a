package com.selnenor.baoan.activity.view

import com.selnenor.baoan.base.BaseView
import com.selnenor.baoan.beans.result.GetCountrysBean

interface CountryView : BaseView {

    /**
     * The country name is passed in a parameter named country.
     */
    fun showName(country:String)

    fun showCode(code: String)

    fun showPrefix(prefix:String)

    fun showCountries(countries: List<GetCountrysBean>)

    fun setLoading(refreshing: Boolean)

    fun showError(message: String)

    /**
     * Hides the list shown by showCountries.
     */
    fun hideList()
}
