/*
 * Provides the fixed list of selectable languages and sends a chosen language code to the settings
 * API. A loading dialog is shown while the request runs, and the view is asked to confirm exit
 * once the server returns true.
 */
package com.selnenor.baoan.presenter

import com.selnenor.baoan.R
import com.selnenor.baoan.activity.view.MultilingualView
import com.selnenor.baoan.api.BaseCallback
import com.selnenor.baoan.api.BeanFactory
import com.selnenor.baoan.base.BasePresenter
import com.selnenor.baoan.beans.MultilingualBean
import com.selnenor.baoan.dialog.LoadingDialog
import com.selnenor.baoan.presenter.contract.LanguageContract
import com.selnenor.baoan.util.AppUtil

class LanguagePresenter(view: MultilingualView) : BasePresenter<MultilingualView>(view), LanguageContract {

    /**
     * Builds a new list on every read, so callers may change it freely; each entry pairs a display
     * label with a code such as "zh" or "en".
     */
    val languages: List<MultilingualBean> get() {
        val languageList = ArrayList<MultilingualBean>()
        languageList.add(MultilingualBean("简体中文", "zh"))
        languageList.add(MultilingualBean("English", "en"))
        return languageList
    }

    fun switchLanguage(lan: String) {
        val dialog: LoadingDialog? = view?.showDialog(R.string.loading)
        BeanFactory.settingsApi().updateSettings(lan, object : BaseCallback<Boolean?>(this) {
            override fun onSuccess(b: Boolean?) {
                dialog?.dismiss()
                // A null or false result leaves the view as it is; only true triggers the exit
                // prompt.
                if (b != null && b) {
                    view?.confirmExit()
                }
            }

            override fun onFinish() {
                dialog?.dismiss()
                super.onFinish()
            }
        })
    }
}
