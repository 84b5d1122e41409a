/*
 * Loads an order's detail into the order progress screen and sends the order actions the screen
 * offers: confirm, reject, finish, ignore, comment and calling the customer. Each action calls a
 * model built by BeanFactory and passes a BaseCallback tied to this presenter. Most actions show a
 * loading dialog first and close it in onFinish. A successful loadOrderDetail stores the bean in
 * orderDetail, and isQrCode, callCustomer and the getters read that cached bean later, so they
 * return fallback values until a detail load has succeeded. Every view call goes through view?.,
 * so it is skipped while the view is null.
 */
package com.selnenor.baoan.presenter

import com.selnenor.baoan.AppKeys
import com.selnenor.baoan.R
import com.selnenor.baoan.activity.view.OrderProgressView
import com.selnenor.baoan.api.BaseCallback
import com.selnenor.baoan.api.BeanFactory
import com.selnenor.baoan.base.BasePresenter
import com.selnenor.baoan.beans.res.CallInfoBean
import com.selnenor.baoan.beans.result.GetLabelBean
import com.selnenor.baoan.beans.result.GetOrderDetailBean
import com.selnenor.baoan.presenter.contract.IOrderProgressPresenter
import com.selnenor.baoan.util.AppUtil

class OrderProgressPresenter(view: OrderProgressView) : BasePresenter<OrderProgressView>(view), IOrderProgressPresenter {

  /**
   * Set only when fetchOrderDetail succeeds with a non-null bean; a later load replaces it, and a
   * null result keeps the previous one.
   */
  private var orderDetail: GetOrderDetailBean? = null

  override fun loadOrderDetail(orderId: String) {
    // The dialog is captured here so the callback's onFinish can dismiss the same instance.
    val dialog = view?.showDialog(R.string.loading)
    BeanFactory.createOrderDetailModel().fetchOrderDetail(orderId, object : BaseCallback<GetOrderDetailBean?>(this) {
      override fun onFinish() {
        dialog?.dismiss()
      }

      override fun onSuccess(bean: GetOrderDetailBean?) {
        // A null bean leaves both the screen and the cached orderDetail unchanged.
        if (bean === null) {
          return
        }
        orderDetail = bean
        view?.showTitle(AppUtil.getStatusString(bean.state))
        view?.showDriver(bean.serverItem)
        // True only when a charge exists and its orderAmount equals orderAmountYet, e.g. 50.0 and
        // 50.0 gives true, 50.0 and 30.0 gives false; with no charge it is false.
        val flag = (bean.charge !== null && bean.charge?.orderAmount == bean.charge?.orderAmountYet)
        view?.setChecked(flag)
        // The amount line is shown only when a charge exists, prefixed by the yuan sign and a
        // space.
        bean.charge?.let { view?.showEnd("￥ " + AppUtil.formatMoney(it.orderAmount)) }
        view?.showPhone(bean.address)
        view?.showStart(bean.startTime)
        view?.showCompleteTime(bean.completeTime)
        view?.showCarNo(bean.sid)
        view?.showNote(bean.orderDesc)
        // Enabled exactly when customer data is present; each customer field below is then shown
        // only if it is non-null.
        view?.setEnabled(bean.custom !== null)
        if (bean.custom != null) {
          if (bean.custom?.userHeader != null) {
            view?.showOrderPrice(bean.custom?.userHeader)
          }
          if (bean.custom?.name != null) {
            view?.showStatus(bean.custom?.name)
          }
          if (bean.custom?.sex != null) {
            view?.setFavorite(bean.custom?.sex == AppKeys.SexType.MALE)
          }
          if (bean.custom?.score != null) {
            view?.showDistance(bean.custom!!.score)
          }
        }
        // onConfirm and onCancel run for every state, before the state-specific branch below.
        view?.onConfirm()
        view?.onCancel()
        val state = bean.state
        if (state == AppKeys.OrderState.WAIT_DISPATCH) {
          view?.showTime(AppUtil.getString(R.string.order_dispatch))
        } else if (state == AppKeys.OrderState.ACCEPTED) {
          // ACCEPTED and IN_SERVICE take the same steps, and isQrCode picks between the order_end
          // and order_start texts.
          view?.showTime(AppUtil.getString(if (!bean.isQrCode) R.string.order_start else R.string.order_end))
          view?.onFinish()
        } else if (state == AppKeys.OrderState.IN_SERVICE) {
          view?.showTime(AppUtil.getString(if (!bean.isQrCode) R.string.order_start else R.string.order_end))
          view?.onFinish()
        } else if (state == AppKeys.OrderState.WAIT_PAY) {
          view?.showTime(AppUtil.getString(R.string.moneypage_order_result))
        } else if (state == AppKeys.OrderState.PAID || state == AppKeys.OrderState.COMPLETED || state == AppKeys.OrderState.APPRAISED) {
          // 评价为空时加载评价标签
          if (bean.apprise === null) {
            view?.showAppraiseOrder()
            view?.hideLoading()
            loadLabels()
          }
          // Not an else: when apprise is null but dApprise is set, both the appraise form and the
          // see-appraise dialog are prepared.
          if (bean.apprise != null || bean.dApprise != null) {
            view?.onRefresh()
            view?.initSeeAppraiseDialog(bean.apprise, bean.dApprise)
          }
        } else if (state == AppKeys.OrderState.CANCELED) {
          // A non-empty orderComment is added after a full-width colon, e.g. "late" gives the
          // status text plus "：late"; an empty one adds nothing.
          val orderComment = if (!AppUtil.isEmpty(bean.orderComment)) "：" + bean.orderComment else ""
          view?.showMessage(AppUtil.getString(R.string.order_detail_status_msg) + orderComment)
        }
      }
    })
  }

  override fun loadServiceInfo(orderId: String) {
    val dialog = view?.showDialog(R.string.loading)
    BeanFactory.createOrderInfoModel().fetchOrderInfo(orderId, object : BaseCallback<String?>(this) {
      override fun onFinish() {
        dialog?.dismiss()
      }

      override fun onSuccess(s: String?) {
        // Both null and empty results leave the address as it was.
        if (s != null && !AppUtil.isEmpty(s)) {
          view?.showAddress(s)
        }
      }
    })
  }

  override fun loadLabels() {
    val dialog = view?.showDialog(R.string.loading)
    // The 0 is passed to the label model as is; a null list shows nothing.
    BeanFactory.createLabelModel().loadLabels(0, object : BaseCallback<MutableList<GetLabelBean>?>(this) {
      override fun onFinish() {
        dialog?.dismiss()
      }

      override fun onSuccess(list: MutableList<GetLabelBean>?) {
        if (list != null) {
          view?.showLabels(list)
        }
      }
    })
  }

  override fun ignoreOrder(orderId: String) {
    // No dialog is shown and the result is discarded, so the view gets no feedback.
    BeanFactory.createIgnoreOrderModel().ignoreOrder(orderId, object : BaseCallback<Boolean?>(this) {
      override fun onSuccess(b: Boolean?) {}
    })
  }

  override fun confirmOrder(orderId: String) {
    val dialog = view?.showDialog(R.string.loading)
    BeanFactory.createConfirmOrderModel().confirmOrder(orderId, object : BaseCallback<Boolean?>(this) {
      override fun onFinish() {
        dialog?.dismiss()
      }

      override fun onSuccess(b: Boolean?) {
        // notifyOrderStateChanged runs only on an explicit true. False or null leaves the view as it was.
        if (b != null && b!!) {
          view?.notifyOrderStateChanged()
        }
      }
    })
  }

  override fun rejectOrder(orderId: String, msg: String, i: Int) {
    val dialog = view?.showDialog(R.string.loading)
    BeanFactory.createRejectModel().rejectOrder(orderId, msg, i, object : BaseCallback<Boolean?>(this) {
      override fun onFinish() {
        dialog?.dismiss()
      }

      override fun onSuccess(b: Boolean?) {
        // Calls onArrive on every successful callback, whether the flag is true, false or null.
        view?.onArrive()
      }
    })
  }

  override fun finishOrder(orderId: String) {
    val dialog = view?.showDialog(R.string.loading)
    BeanFactory.createFinishOrderModel().finishOrder(orderId, object : BaseCallback<Boolean?>(this) {
      override fun onFinish() {
        dialog?.dismiss()
      }

      override fun onSuccess(b: Boolean?) {
        if (b != null && b!!) {
          view?.notifyOrderStateChanged()
        }
      }
    })
  }

  override fun completeOrder(orderId: String) {
    val dialog = view?.showDialog(R.string.loading)
    // Sends the same finish-order request as finishOrder and handles the result the same way.
    BeanFactory.createFinishOrderModel().finishOrder(orderId, object : BaseCallback<Boolean?>(this) {
      override fun onFinish() {
        dialog?.dismiss()
      }

      override fun onSuccess(b: Boolean?) {
        if (b != null && b!!) {
          view?.notifyOrderStateChanged()
        }
      }
    })
  }

  override fun submitComment(orderId: String, s: String?, integer: Int?, list: MutableList<String>?) {
    // Both checks run before any request, so an empty comment or a score of null, 0 or below only
    // shows a toast; the tag list may be null.
    if (s == null || AppUtil.isEmpty(s)) {
      view?.showToast(R.string.comment_empty)
      return
    }
    if (integer == null || integer <= 0) {
      view?.showToast(R.string.comment_score)
      return
    }
    val dialog = view?.showDialog(R.string.loading)
    BeanFactory.createCommentModel().submitComment(orderId, s, integer, list, object : BaseCallback<Boolean?>(this) {
      override fun onFinish() {
        dialog?.dismiss()
      }

      override fun onSuccess(b: Boolean?) {
        // notifyOrderStateChanged runs whatever value comes back.
        view?.notifyOrderStateChanged()
      }
    })
  }

  override fun isQrCode(): Boolean {
    // Stays false until an order detail has been loaded.
    return if (orderDetail != null) orderDetail!!.isQrCode else false
  }

  override fun callCustomer() {
    // Ends silently with no dialog when no order is cached, it has no customer, or the customer's
    // sid is empty.
    val sid = if (orderDetail == null || orderDetail!!.custom == null) null else orderDetail!!.custom?.sid
    if (sid == null || AppUtil.isEmpty(sid)) {
      return
    }
    val dialog = view?.showDialog(R.string.loading)
    BeanFactory.createCallModel().talkToUser(sid, 3, object : BaseCallback<String?>(this) {
      override fun onFinish() {
        dialog?.dismiss()
      }

      override fun onSuccess(s: String?) {
        if (s != null) {
          // Customer fields are read from the cache when the reply arrives; they fall back to
          // empty strings only when custom is null.
          val photoUrl = if (orderDetail?.custom != null) orderDetail!!.custom?.userHeader else ""
          val phoneNumber = if (orderDetail?.custom != null) orderDetail!!.custom?.phoneNumber else ""
          val name = if (orderDetail?.custom != null) orderDetail!!.custom?.name else ""
          val bean = CallInfoBean(photoUrl, phoneNumber, name, s, "- -", 0)
          view?.showCallInfo(bean)
        }
      }

      // Shows the server's message as a toast and returns true to BaseCallback.
      override fun onBusinessError(code: Int, msg: String, data: String): Boolean {
        view?.showToast(msg)
        return true
      }
    })
  }

  override fun getCustomPhone(): String {
    // Joins phoneCode and phoneNumber with no separator, e.g. "86" and "123" give "86123"; it is
    // empty when no customer is cached.
    return if (orderDetail != null && orderDetail?.custom != null) orderDetail?.custom?.phoneCode + orderDetail?.custom?.phoneNumber else ""
  }

  override fun getLocation(): DoubleArray {
    // Returns [lat, lng] from the cached order, or [0.0, 0.0] before one is loaded.
    return if (orderDetail != null) doubleArrayOf(orderDetail!!.lat, orderDetail!!.lng) else doubleArrayOf(0.0, 0.0)
  }

  override fun getState(): Int {
    // Returns -1 until an order detail has been loaded.
    return if (orderDetail != null) orderDetail!!.state else -1
  }
}
