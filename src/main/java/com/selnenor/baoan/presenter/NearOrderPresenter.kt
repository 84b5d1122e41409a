/*
 * Keeps the last list of nearby orders fetched for a location and shows the view only the orders
 * whose appointment type matches the selected one. The selected type is remembered, so each new
 * fetch is filtered with it. Confirming an order removes it from the cached list before the view
 * is notified.
 */
package com.selnenor.baoan.presenter

import com.selnenor.baoan.R
import com.selnenor.baoan.activity.view.NearOrderView
import com.selnenor.baoan.api.BaseCallback
import com.selnenor.baoan.api.BeanFactory
import com.selnenor.baoan.base.BasePresenter
import com.selnenor.baoan.beans.res.GetNearOrderBean
import com.selnenor.baoan.presenter.contract.NearOrderContract

class NearOrderPresenter(view: NearOrderView) : BasePresenter<NearOrderView>(view), NearOrderContract {

    /**
     * Starts at 0, so a fetch made before any filterByAppointType call is filtered by type 0.
     */
    private var appointType = 0
    private var nearOrders: List<GetNearOrderBean>? = null

    fun completeOrder(orderId: String) {
        val dialog = view?.showDialog(R.string.loading)
        BeanFactory.createConfirmOrderModel().confirmOrder(orderId, object : BaseCallback<Boolean?>(this) {
            override fun onFinish() {
                dialog?.dismiss()
            }

            override fun onSuccess(result: Boolean?) {
                if (result != null && result) {
                    // Drops the confirmed order from the cache so a later filter no longer shows
                    // it; the filtered list is not sent to the view again here.
                    nearOrders = nearOrders?.filter { it.sid != orderId }
                    view?.onOrderTaken(orderId)
                }
            }
        })
    }

    fun loadNearOrders(lat: Double, lon: Double) {
        BeanFactory.nearOrderApi().getNearOrders(lat, lon, object : BaseCallback<List<GetNearOrderBean>?>(this) {
            override fun onSuccess(result: List<GetNearOrderBean>?) {
                // A null result keeps the previous cache and does not redraw the list.
                if (result != null) {
                    nearOrders = result
                    filterByAppointType(appointType)
                }
            }

            override fun onFinish() {
                view?.stopRefresh()
            }
        })
    }

    /**
     * Remembers tp and always calls showNearOrders, passing an empty list when nothing is cached
     * or nothing matches.
     */
    fun filterByAppointType(tp: Int) {
        appointType = tp
        val orders = ArrayList<GetNearOrderBean>()
        nearOrders?.let {
            nearOrders?.forEach {
                if (it.appointType == tp) {
                    orders.add(it)
                }
            }
        }
        view?.showNearOrders(orders)
    }
}
