/*
 * Loads the FAQ list for a FaqView. loadDetail requests a service conversation for a given sid and
 * type. Both calls show a loading dialog that onFinish dismisses.
 */
package com.selnenor.baoan.presenter

import com.selnenor.baoan.R
import com.selnenor.baoan.activity.view.FaqView
import com.selnenor.baoan.api.BaseCallback
import com.selnenor.baoan.api.BeanFactory
import com.selnenor.baoan.base.BasePresenter
import com.selnenor.baoan.beans.result.GetFaqBean
import com.selnenor.baoan.presenter.contract.FaqContract

class FaqPresenter(view: FaqView) : BasePresenter<FaqView>(view), FaqContract {

    override fun loadFaqList() {
        val dialog = view?.showDialog(R.string.loading)
        BeanFactory.createFaqModel().getFaqs(object : BaseCallback<List<GetFaqBean>>(this) {
            override fun onSuccess(t: List<GetFaqBean>?) {
                // A null list leaves the view untouched, but an empty list is still passed to
                // showFaqs.
                t?.let { view?.showFaqs(it) }
            }

            override fun onFinish() {
                dialog?.dismiss()
            }
        })
    }

    fun loadDetail(sid: String, type: Int) {
        val dialog = view?.showDialog(R.string.loading)
        BeanFactory.createCallModel().talkToUser(sid, type, object : BaseCallback<String>(this) {
            override fun onFinish() {
                dialog?.dismiss()
            }

            // The returned string is handed to startServiceCall only when it is non-null.
            override fun onSuccess(t: String?) {
                t?.let { view?.startServiceCall(it) }
            }

            // Business error messages are shown as a toast.
            override fun onBusinessError(code: Int, msg: String, data: String): Boolean {
                view?.showToast(msg)
                return true
            }
        })
    }
}
