/*
 * Loads server lists through BeanFactory and pushes them to a ServerListView, building each
 * callback with this presenter. Results that are null or empty are dropped, so the view's show
 * methods only ever receive non-empty lists.
 */
package com.selnenor.baoan.presenter

import com.selnenor.baoan.activity.view.ServerListView
import com.selnenor.baoan.api.BaseCallback
import com.selnenor.baoan.api.BeanFactory
import com.selnenor.baoan.base.BasePresenter
import com.selnenor.baoan.beans.res.GetAuditServerListBean
import com.selnenor.baoan.beans.res.GetServerBean
import com.selnenor.baoan.presenter.contract.ServerListContract

/**
 * 多版本的服务器地址列表
 */
class ServerListPresenter(view : ServerListView) : BasePresenter<ServerListView>(view), ServerListContract{
    override fun loadAuditServers() {
        BeanFactory.auditServerApi().getAuditServers(object : BaseCallback<List<GetAuditServerListBean>?>(this){
            override fun onSuccess(result: List<GetAuditServerListBean>?) {
                if(result != null && !result.isEmpty()){
                    view?.showAuditServers(result.toMutableList())
                }
            }

            // Calls showEmptyServers whenever onFinish runs, without checking whether onSuccess
            // already showed a list, and skips super.onFinish.
            override fun onFinish() {
                view?.showEmptyServers()
            }
        })
    }

    override fun loadServers() {
        BeanFactory.createServerModel().getServers(object : BaseCallback<ArrayList<ArrayList<GetServerBean>>?>(this){
            override fun onSuccess(result: ArrayList<ArrayList<GetServerBean>>?) {
                if(result != null && !result.isEmpty()){
                    view?.showServerList(result)
                }
            }

            // Left empty, and it does not call super.onFinish.
            override fun onFinish() {
            }
        })
    }
}
