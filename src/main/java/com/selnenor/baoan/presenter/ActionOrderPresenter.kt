/*
 * Drives an order action screen in which each public method shows a loading dialog, sends one
 * request through a model from BeanFactory, and closes the dialog in the callback's onFinish.
 * loadOrderDetail caches the returned detail in orderDetail before it pushes the fields to the
 * view. callCustomer, customName and customPhone read that cache, so until a detail loads they
 * send nothing or fall back to "". completeOrder and fetchOrderInfo do not touch the cache and
 * only report their results to the view.
 */
package com.selnenor.baoan.presenter

import com.selnenor.baoan.R
import com.selnenor.baoan.activity.view.ActionOrderView
import com.selnenor.baoan.api.BaseCallback
import com.selnenor.baoan.api.BeanFactory
import com.selnenor.baoan.base.BasePresenter
import com.selnenor.baoan.beans.res.CallInfoBean
import com.selnenor.baoan.beans.result.GetOrderDetailBean
import com.selnenor.baoan.OrderState
import com.selnenor.baoan.constant.SexType
import com.selnenor.baoan.presenter.contract.ActionOrderContract
import com.selnenor.baoan.util.AppUtil

class ActionOrderPresenter(view: ActionOrderView) : BasePresenter<ActionOrderView>(view), ActionOrderContract {

    /**
     * Null until loadOrderDetail gets a non-null detail, and replaced by each later successful
     * load.
     */
    private var orderDetail: GetOrderDetailBean? = null

    /**
     * Each field is shown only when it is present and non-empty, so a missing part is skipped
     * while the rest still reaches the view.
     */
    fun loadOrderDetail(orderId: String) {
        val loadingDialog = view?.showDialog(R.string.frag_loading)
        BeanFactory.createOrderDetailModel().fetchOrderDetail(orderId, object : BaseCallback<GetOrderDetailBean?>(this) {
            override fun onSuccess(detail: GetOrderDetailBean?) {
                if (null != detail) {
                    orderDetail = detail
                    if (!AppUtil.instance.isEmpty(detail.serverItem)) {
                        view?.showTitle(detail.serverItem)
                    }
                    if (null != detail.charge) {
                        // The amount goes through formatMoney and gets the "￥ " prefix, and a null
                        // charge shows no price.
                        view?.showPrice(("￥ " + AppUtil.instance.formatMoney(detail.charge!!.orderAmount)))
                    }
                    view?.showStatus(AppUtil.instance.getStatusString(detail.state))
                    if (!AppUtil.instance.isEmpty(detail.address)) {
                        view?.showAddress(detail.address)
                    }
                    if (!AppUtil.instance.isEmpty(detail.startTime)) {
                        view?.showTime(detail.startTime)
                    }
                    if (!AppUtil.instance.isEmpty(detail.serverItem)) {
                        view?.showTitle(detail.serverItem)
                    }
                    detail.custom?.run {
                        if (!AppUtil.instance.isEmpty(userHeader)) {
                            view?.showAvatar(userHeader)
                        }
                        if (!AppUtil.instance.isEmpty(name)) {
                            view?.showName(name)
                        }
                        // Any sex value other than the male constant, null included, is shown as
                        // not male.
                        view?.setMale(sex == SexType.instance.male)
                        view?.showRating(score)
                    }

                    val status = detail.state
                    // The toolbar title follows the state, with accepted, serving and finished
                    // each getting their own string and any other state falling back to
                    // balance_title.
                    view?.showToolbarTitle(if (status == OrderState.instance.accepted) AppUtil.instance.getString2(R.string.info_center_address) else if (status == OrderState.instance.serving) AppUtil.instance.getString2(R.string.order_address) else if (status == OrderState.instance.finished) AppUtil.instance.getString2(R.string.frag_address) else AppUtil.instance.getString2(R.string.balance_title))
                }
            }

            override fun onFinish() {
                loadingDialog?.dismiss()
            }
        })
    }

    fun completeOrder(orderId: String) {
        val loadingDialog = view?.showDialog(R.string.frag_loading)
        BeanFactory.createFinishOrderModel().finishOrder(orderId, object : BaseCallback<Boolean?>(this) {
            override fun onSuccess(success: Boolean?) {
                // refresh runs only on an explicit true, and false or null leave the view
                // unchanged.
                if (null != success) {
                    if (success) {
                        view?.refresh()
                    }
                }
            }

            override fun onFinish() {
                loadingDialog?.dismiss()
            }
        })
    }

    fun callCustomer() {
        // With no cached detail or no customer, no dialog opens and no request is sent.
        if (null == orderDetail || null == orderDetail?.custom) {
            return
        }
        val loadingDialog = view?.showDialog(R.string.frag_loading)
        BeanFactory.createCallModel().talkToUser(orderDetail?.custom?.sid!!, 3, object : BaseCallback<String?>(this) {
            override fun onSuccess(sid: String?) {
                sid?.also {
                    // The cache is read again when the reply arrives, so a reload in between
                    // changes what is shown, and each field falls back to "" without a customer.
                    val hasCustom = null != orderDetail?.custom
                    val bean = CallInfoBean(
                            if (hasCustom) orderDetail!!.custom?.userHeader else "",
                            if (hasCustom) orderDetail!!.custom?.phoneNumber else "",
                            if (hasCustom) orderDetail!!.custom?.name else "", it, "???", 0)
                    view?.showCallInfo(bean)
                }

            }

            // The server's message is shown as is, with no local text substituted.
            override fun onBusinessError(code: Int, msg: String, data: String): Boolean {
                view?.showToast(msg)
                return true
            }

            override fun onFinish() {
                loadingDialog?.dismiss()
            }
        })
    }

    fun fetchOrderInfo(orderId: String) {
        val loadingDialog = view?.showDialog(R.string.frag_loading)
        BeanFactory.createOrderInfoModel().fetchOrderInfo(orderId, object : BaseCallback<String?>(this) {
            override fun onSuccess(status: String?) {
                if (null != status) {
                    // The QR code is shown only for a non-empty string, and a null or empty result
                    // shows nothing.
                    if (!AppUtil.instance.isEmpty(status)) {
                        view?.showQrcode(status)
                    }
                }
            }

            override fun onFinish() {
                loadingDialog?.dismiss()
            }

        })
    }

    /**
     * 客户姓名，无客户时为空字符串
     */
    val customName: String?
        get() = if (null != orderDetail?.custom) orderDetail?.custom?.name else ""

    /**
     * 区号加手机号，无客户时为空字符串
     */
    val customPhone: String?
        get() = if (null != orderDetail?.custom) orderDetail?.custom?.phoneCode + orderDetail?.custom?.phoneNumber else ""
}
