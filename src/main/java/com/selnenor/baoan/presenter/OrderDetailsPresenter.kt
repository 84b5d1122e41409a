/*
 * Drives an order details screen: loadOrderDetail fetches one order, stores it in orderDetail and
 * pushes its fields, amounts, customer and appraisal state to the view. The custom getters and
 * callCustomer read that stored order, so they give empty strings when no order or no customer is
 * stored. Each request opens a loading dialog from the view and dismisses it in the callback's
 * onFinish, and every callback is built with this presenter passed to BaseCallback. loadLabels,
 * loadOrderMessage and submitAppraise send results to the view only on success, and submitAppraise
 * checks memo and rating before any request goes out.
 */
package com.selnenor.baoan.presenter

import com.selnenor.baoan.AppKeys.WideCodes
import com.selnenor.baoan.R
import com.selnenor.baoan.activity.view.OrderDetailsView
import com.selnenor.baoan.api.BaseCallback
import com.selnenor.baoan.api.BeanFactory
import com.selnenor.baoan.base.BasePresenter
import com.selnenor.baoan.beans.res.CallInfoBean
import com.selnenor.baoan.beans.result.GetLabelBean
import com.selnenor.baoan.beans.result.GetOrderDetailBean
import com.selnenor.baoan.presenter.contract.OrderDetailsContract
import com.selnenor.baoan.util.AppUtil

class OrderDetailsPresenter constructor(view: OrderDetailsView) : BasePresenter<OrderDetailsView?>(view), OrderDetailsContract {
    /**
     * Written only in loadOrderDetail's onSuccess and replaced on every successful load; the
     * getters, callCustomer and the status text all read whichever order was stored last.
     */
    private var orderDetail: GetOrderDetailBean? = null

    /**
     * With a customer present this returns its name, which may itself be null; with no order or no
     * customer it returns an empty string.
     */
    override val customName: String?
        get() = if (orderDetail?.custom != null) orderDetail?.custom?.name else ""

    // Phone code directly followed by the phone number
    override val customPhone: String
        get() = if (orderDetail?.custom != null) orderDetail?.custom?.phoneCode + orderDetail?.custom?.phoneNumber else ""

    /**
     * Feeds callCustomer; like customName it yields an empty string when no customer is stored,
     * and null only when a customer exists with a null sid.
     */
    override val customSid: String?
        get() = if (orderDetail?.custom != null) orderDetail?.custom?.sid else ""

    /**
     * Also called from loadOrderDetail for finished or canceled orders without an apprise; a null
     * result leaves the view unchanged, otherwise the list is copied into a mutable list for
     * showLabels.
     */
    override fun loadLabels() {
        val dialog = view?.showDialog(R.string.publicHintLoading)
        BeanFactory.createLabelModel().loadLabels(1, object : BaseCallback<List<GetLabelBean>?>(
            this@OrderDetailsPresenter
        ) {
            override fun onFinish() {
                dialog?.dismiss()
            }

            override fun onSuccess(bean: List<GetLabelBean>?) {
                bean?.let {
                    view?.showLabels(bean.toMutableList())
                }
            }
        })
    }

    /**
     * The let block is skipped only when customSid is null; with no customer the getter returns an
     * empty string, so the request is still sent.
     */
    override fun callCustomer() {
        customSid?.let {
            val dialog = view?.showDialog(R.string.publicHintLoading)
            BeanFactory.createCallModel().talkToUser(it,
                3, object : BaseCallback<String?>(this@OrderDetailsPresenter) {
                    override fun onFinish() {
                        dialog?.dismiss()
                    }

                    override fun onSuccess(bean: String?) {
                        bean?.let {

                            // Avatar, phone number and nickname each fall back to an empty string
                            // when no customer is stored, and the returned string goes into the
                            // CallInfoBean next to fixed trailing values.
                            val avatar = if (orderDetail?.custom != null) orderDetail!!.custom?.userHeader else ""
                            val phoneNumber = if (orderDetail?.custom != null) orderDetail!!.custom?.phoneNumber else ""
                            val nickname = if (orderDetail?.custom != null) orderDetail!!.custom?.name else ""
                            val callInfo = CallInfoBean(avatar, phoneNumber, nickname, it, "???", 0)
                            view?.showCallInfo(callInfo)
                        }


                    }

                    // A business error shows the server's message as a toast and returns true.
                    override fun onBusinessError(
                        errorCode: Int,
                        errorMsg: String,
                        errorData: String
                    ): Boolean {
                        view?.showToast(errorMsg)

                        return true
                    }
                }
            )
        }


    }

    /**
     * Opens a loading dialog, then on success replaces orderDetail and redraws every order section
     * from the new bean.
     */
    fun loadOrderDetail(orderId: String) {
        val dialog = view?.showDialog(R.string.publicHintLoading)
        BeanFactory.createOrderDetailModel().fetchOrderDetail(orderId,
            object : BaseCallback<GetOrderDetailBean?>(this@OrderDetailsPresenter) {
                override fun onFinish() {
                    dialog?.dismiss()
                }

                override fun onSuccess(bean: GetOrderDetailBean?) {
                    bean?.also {
                        // Stored before any view call, so the status text and the custom getters
                        // read the new order.
                        orderDetail = it
                        // Fields map to view calls as written: serverItem to showSummary, address
                        // to showNote, startTime to showDate, completeTime to showLabel, sid to
                        // showTitle and orderDesc to showUnit.
                        view?.showSummary(it.serverItem)
                        view?.showNote(it.address)
                        view?.showDate(it.startTime)
                        view?.showLabel(it.completeTime)
                        view?.showTitle(it.sid)
                        view?.showUnit(it.orderDesc)
                        // The raw state, which may be null, is turned into display text by
                        // AppUtil.getStatusString.
                        view?.showOrderState(AppUtil.getInstance().getStatusString(orderDetail?.state))

                        // All three amounts get the "￥ " prefix after formatMoney. With a null
                        // charge none of them are shown, but the other info is still shown below.
                        val charge = orderDetail?.charge
                        charge?.let {
                            view?.showHint("￥ " + AppUtil.getInstance().formatMoney(it.orderAmountYet))
                            view?.showValue("￥ " + AppUtil.getInstance().formatMoney(it.orderAmount))
                            view?.showInputText("￥ " + AppUtil.getInstance().formatMoney(it.orderAmountTrue))
                        }
                        // Runs whether or not charge is null.
                        view?.setOtherInfoVisible(true)

                        val custom = orderDetail?.custom
                        // Each customer field is pushed only when non-null, so a null name, phone
                        // number or header leaves that part of the view as it was.
                        custom?.let {//客户信息
                            it.name?.let {
                                view?.showName(it)
                            }
                            it.phoneNumber?.let {
                                view?.showSubtitle(it)
                            }
                            it.userHeader?.let {
                                view?.showAvatar(it)
                            }
                        }

                        // When an apprise exists, its text, labels and score are shown and the
                        // operate button is hidden. Without one, the label hint is shown and the
                        // operate button shows the finish text only for finished or canceled
                        // orders.
                        val apprise = orderDetail?.apprise
                        if (apprise != null) {
                            view?.setAppraiseVisible(true)
                            view?.showAppraiseHint("", false)
                            view?.showMemo(apprise.appriseText)
                            // The apprise labels are copied into a mutable list, and the integer
                            // score is converted to Float for the rating view.
                            view?.onSetAppraiseLabel(apprise.lables.toMutableList())
                            view?.showRating(apprise.appriseSorce.toFloat())
                            view?.showOperateButton(AppUtil.getInstance().getString2(R.string.orderStateFinish), false)
                        } else {
                            view?.setAppraiseVisible(false)
                            view?.showAppraiseHint(AppUtil.getInstance().getString2(R.string.orderLabel), true)
                            // The flag is true only for those two states; for example an order
                            // whose state equals stateFinished passes true, and any other state
                            // passes false.
                            view?.showOperateButton(AppUtil.getInstance().getString2(R.string.orderStateFinish), bean.state == WideCodes.instance.stateFinished || bean.state == WideCodes.instance.stateCanceled)

                            // Only finished or canceled orders without an apprise trigger initAppraiseDialog
                            // and a label load. That label load opens its own loading dialog.
                            if (bean.state == WideCodes.instance.stateFinished || bean.state == WideCodes.instance.stateCanceled) {
                                view?.initAppraiseDialog()
                                loadLabels()
                            }
                        }
                    }

                }
            }
        )
     }

    /**
     * Only a non-null message reaches showQrCode; a null result shows nothing.
     */
    fun loadOrderMessage(orderId: String) {
        val dialog = view?.showDialog(R.string.publicHintLoading)
        // A null message from fetchOrderInfo leaves the view unchanged.
        BeanFactory.createOrderInfoModel().fetchOrderInfo(orderId, object :
            BaseCallback<String?>(this@OrderDetailsPresenter) {
            override fun onFinish() {
                dialog?.dismiss()
            }

            override fun onSuccess(bean: String?) {
                bean?.let {
                    view?.showQrCode(it)
                }
            }
        })

    }

    /**
     * Checks run before any dialog opens: a null memo or one AppUtil.isEmpty reports empty gets
     * labelHintEmpty, and a null or non-positive rating gets ratingHintEmpty, so 0 is rejected and
     * 1 is accepted. The images list is passed through unchanged and may be null.
     */
    fun submitAppraise(orderId: String, memo: String?, rating: Int?, images: List<String>?) {
        if (memo == null || AppUtil.getInstance().isEmpty(memo)) {
            view?.showToast(R.string.labelHintEmpty)
            return
        }

        if (rating == null || rating <= 0) {
            view?.showToast(R.string.ratingHintEmpty)
            return
        }

        val dialog = view?.showDialog(R.string.publicHintLoading)
        BeanFactory.createCommentModel().submitComment(orderId, memo, rating, images, object :
            BaseCallback<Boolean?>(this@OrderDetailsPresenter) {
            override fun onFinish() {
                dialog?.dismiss()
            }

            // onAppraiseSubmitted runs on any success callback, even when the result is null or false.
            override fun onSuccess(bean: Boolean?) {
                view?.onAppraiseSubmitted()
            }
        })
    }
}
