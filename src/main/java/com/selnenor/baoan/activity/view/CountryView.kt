package com.selnenor.baoan.activity.view

import com.selnenor.baoan.base.BaseView
import com.selnenor.baoan.beans.result.GetCountrysBean

interface CountryView : BaseView {

    /**
     * The phone has no account yet: goes on to the password screen to register it.
     */
    fun openThirdPartyRegister(data:String)

    fun onSmsSent(serialNo: String)

    fun onLoginSuccess(accessCode:String)

    fun showCountries(countries: List<GetCountrysBean>)

    fun setSendEnabled(enabled: Boolean)

    fun showSendText(text: String)

    /**
     * The SMS code was checked: goes on to the password screen.
     */
    fun onSmsCodeChecked()
}
