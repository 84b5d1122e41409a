/*
 * Fetches server groups, a list of lists of GetServerBean, behind a loading dialog that onFinish
 * dismisses, and passes them to the view.
 */
package com.selnenor.baoan.presenter

import com.selnenor.baoan.R
import com.selnenor.baoan.activity.view.ServerGroupView
import com.selnenor.baoan.api.BaseCallback
import com.selnenor.baoan.api.BeanFactory
import com.selnenor.baoan.base.BasePresenter
import com.selnenor.baoan.beans.res.GetServerBean
import com.selnenor.baoan.presenter.contract.ServerGroupContract

class ServerGroupPresenter constructor(view: ServerGroupView) :
    BasePresenter<ServerGroupView?>(view), ServerGroupContract {
    override fun loadServers() {
        val dialog = view?.showDialog(R.string.publicHintLoading)
        BeanFactory.createServerModel().getServers(object :
            BaseCallback<ArrayList<ArrayList<GetServerBean>>?>(this@ServerGroupPresenter) {
            override fun onFinish() {
                dialog?.dismiss()
            }

            override fun onSuccess(bean: ArrayList<ArrayList<GetServerBean>>?) {
                bean?.let {
                    // A null or empty outer list shows nothing. Inner lists are not checked, so an
                    // outer list holding only empty groups is still shown.
                    if (it.isEmpty()) return@let

                    view?.showServerGroups(bean)
                }

            }
        })
    }
}
