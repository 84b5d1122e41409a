/*
 * Reports call and user states to the server through two fire-and-forget requests whose results
 * are ignored, and clears its view reference on detach.
 */
package com.selnenor.baoan.presenter

import com.selnenor.baoan.activity.view.CallView
import com.selnenor.baoan.api.BaseCallback
import com.selnenor.baoan.api.BeanFactory
import com.selnenor.baoan.base.BasePresenter
import com.selnenor.baoan.contract.UploadStateContract

class UploadStatePresenter(view: CallView) : BasePresenter<CallView?>(view),UploadStateContract{
    /**
     * The upload callbacks below never use the view, so dropping it does not affect them.
     */
    override fun detachView() {
        view = null
    }

    override fun uploadState(cid: String, state: Int) {
        BeanFactory.createUploadCallStateModel().uploadCallState(
            cid,
            state,
            object : BaseCallback<Boolean?>(this) {
                // The boolean result is ignored; errors are left to BaseCallback.
                override fun onSuccess(b: Boolean?) {}
            }
        )
    }

    override fun uploadStateByCode(state: Int) {
        BeanFactory.createUploadStateModel().upload(
            state,
            object : BaseCallback<Boolean?>(this) {
                override fun onSuccess(b: Boolean?) {}
            }
        )
    }
}
