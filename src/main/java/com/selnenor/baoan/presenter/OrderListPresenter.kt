/*
 * Loads one page of orders for a given state, using AppConfig.pageSize as the page size. A
 * non-empty page goes to the view together with the refresh flag and the total count.
 */
package com.selnenor.baoan.presenter

import com.selnenor.baoan.AppConfig
import com.selnenor.baoan.api.BaseCallback
import com.selnenor.baoan.api.BeanFactory
import com.selnenor.baoan.base.BasePresenter
import com.selnenor.baoan.beans.result.GetOrderListBean
import com.selnenor.baoan.fragment.order.OrderListView
import com.selnenor.baoan.presenter.contract.OrderListContract

class OrderListPresenter constructor(view: OrderListView) :
    BasePresenter<OrderListView?>(view), OrderListContract {
    fun loadOrders(state: Int, page: Int, refresh: Boolean) {
        BeanFactory.createOrderListModel().getOrderList(state,
            page,
            AppConfig.pageSize,
            object : BaseCallback<GetOrderListBean>(this@OrderListPresenter) {
                // No loading dialog is opened here; onFinish instead calls clearOrders on the
                // view.
                override fun onFinish() {
                    view?.clearOrders()
                }

                override fun onSuccess(bean: GetOrderListBean) {
                    // An empty page adds nothing and only passes the refresh flag to
                    // setRefreshing.
                    if (!bean.list.isEmpty()) {
                        view?.showOrders(bean.list, refresh, bean.count)
                    } else {
                        view?.setRefreshing(refresh)
                    }


                }
            })
    }
}
