/*
 * Drives the main screen by fetching orders, parameters, user info, unread counts, real-name state
 * and audit servers through BeanFactory APIs, and passes non-null results to MainView through
 * view?. Requests that block the user open a LoadingDialog and close it in onFinish. Location
 * fixes enter through onLocationChanged, which filters them, converts GPS coordinates when needed,
 * then displays and uploads each one. It also reports the service area until one report succeeds.
 * The first ad image URL is loaded by Glide into one shared BitmapTarget, which detachView
 * releases.
 */
package com.selnenor.baoan.presenter

import com.amap.api.location.AMapLocation
import com.amap.api.location.CoordinateConverter
import com.amap.api.location.DPoint
import com.bumptech.glide.Glide
import com.selnenor.baoan.AppKeys
import com.selnenor.baoan.NameHolder
import com.selnenor.baoan.R
import com.selnenor.baoan.activity.view.MainView
import com.selnenor.baoan.api.BaseCallback
import com.selnenor.baoan.api.BeanFactory
import com.selnenor.baoan.base.BasePresenter
import com.selnenor.baoan.beans.MainLeftMenuItemBean
import com.selnenor.baoan.beans.request.UpdatePosReqBean
import com.selnenor.baoan.beans.request.UserInfoBean
import com.selnenor.baoan.beans.res.GetAuditServerListBean
import com.selnenor.baoan.beans.res.GetRNameBean
import com.selnenor.baoan.beans.result.GetAdImgBean
import com.selnenor.baoan.beans.result.GetOrderListBean
import com.selnenor.baoan.beans.result.GetParamBean
import com.selnenor.baoan.dialog.LoadingDialog
import com.selnenor.baoan.presenter.contract.MainContract
import com.selnenor.baoan.util.AppUtil
import com.orhanobut.logger.Logger
import java.util.UUID

class MainPresenter(view: MainView) : BasePresenter<MainView>(view), MainContract {

    /**
     * Set only by a successful reportLocation callback; until then every accepted fix sends
     * another report, even while an earlier one is still pending.
     */
    private var locationReported: Boolean = false
    /**
     * One target instance is reused by every loadAdImages call and released through onDestroy in
     * detachView.
     */
    private val adTarget: BitmapTarget = BitmapTarget()

    /**
     * Returns a new list of five menu items on every read, always in this fixed order and each
     * created with false as its last argument.
     */
    val leftMenuItems: List<MainLeftMenuItemBean>
        get() {
            val items = ArrayList<MainLeftMenuItemBean>()
            items.add(MainLeftMenuItemBean(R.string.orderList, R.mipmap.ic_menu_order, false))//我的订单
            items.add(MainLeftMenuItemBean(R.string.wallet, R.mipmap.ic_menu_wallet, false))//钱包
            items.add(MainLeftMenuItemBean(R.string.self_message, R.mipmap.ic_menu_msg, false))//消息
            items.add(MainLeftMenuItemBean(R.string.customer_service, R.mipmap.ic_menu_service, false))//客服
            items.add(MainLeftMenuItemBean(R.string.self_settings, R.mipmap.ic_menu_settings, false))//设置
            return items
        }

    /**
     * Asks the view for service authorization only when the server returns a null or empty
     * audit-server list; a non-empty list is ignored.
     */
    fun checkAuditServers() {
        BeanFactory.auditServerApi().getAuditServers(object : BaseCallback<List<GetAuditServerListBean>?>(this) {
            override fun onSuccess(result: List<GetAuditServerListBean>?) {
                if (result == null || result.isEmpty()) {
                    view?.askServiceAuth()
                }
            }
        })
    }

    /**
     * Requests orders in the pending, arriving and dispatching states; a null result or an empty
     * list is passed to the view as null.
     */
    fun loadOrders() {
        val states = ArrayList<Int>()
        states.add(AppKeys.WideCodes.instance.pendingState)
        states.add(AppKeys.WideCodes.instance.arrivingState)
        states.add(AppKeys.WideCodes.instance.dispatchingState)
        BeanFactory.orderListApi().getOrders(states, 0, 1, object : BaseCallback<GetOrderListBean?>(this) {
            override fun onSuccess(orders: GetOrderListBean?) {
                if (orders == null || orders.list == null || orders.list.isEmpty()) {
                    view?.showOrders(null)
                    return
                }
                val orderList = orders.list
                view?.showOrders(orderList)
                // 派单中或到达中的订单显示提示信息
                for (bean in orders?.list ?: listOf()) {
                    if (bean.state == AppKeys.WideCodes.instance.dispatchingState || bean.state == AppKeys.WideCodes.instance.arrivingState) {
                        view?.openOrder(bean.sid)
                    }
                }
            }
        })
    }

    fun loadParams() {
        BeanFactory.paramApi().getParams(object : BaseCallback<GetParamBean?>(this) {
            override fun onSuccess(result: GetParamBean?) {
                if (result != null) {
                    view?.showParams(result)
                }
            }
        })
    }

    /**
     * A null bean or state 0 shows the waiting screen; otherwise the bean is stored in NameHolder
     * and only then does checkAuditServers run, which chains the two checks.
     */
    fun checkRealName() {
        BeanFactory.createRealNameInfoModel().request(object : BaseCallback<GetRNameBean?>(this) {
            override fun onSuccess(realNameBean: GetRNameBean?) {
                if (realNameBean == null || realNameBean.state == 0) {
                    view?.showAuditWaiting()
                } else {
                    NameHolder.instance.nameBean = realNameBean
                    checkAuditServers()
                }
            }
        })
    }

    /**
     * Only non-null user info reaches the view; the loading dialog is dismissed in onFinish, not
     * in onSuccess, so a null result does not skip the dismissal.
     */
    fun loadUserInfo() {
        val dialog: LoadingDialog? = view?.showDialog(R.string.loading)
        BeanFactory.createUserInfoModel().getUserInfo(object : BaseCallback<UserInfoBean?>(this) {
            override fun onSuccess(result: UserInfoBean?) {
                if (result != null) {
                    view?.showUserInfo(result)
                }
            }

            override fun onFinish() {
                dialog?.dismiss()
            }
        })
    }

    fun loadUnreadCount() {
        BeanFactory.unreadCountApi().getUnreadCount(object : BaseCallback<Int?>(this) {
            override fun onSuccess(result: Int?) {
                if (result != null) {
                    // The unread count goes to showStatus, the same view method that
                    // setOrderStatus uses for the order status.
                    view?.showStatus(result)
                }
            }
        })
    }

    /**
     * Sends the language saved in AppUtil to the settings API again; the result is ignored.
     */
    fun submitSettings() {
        BeanFactory.settingsApi().updateSettings(AppUtil.instance.savedLanguage, object : BaseCallback<Boolean?>(this) {
            override fun onSuccess(result: Boolean?) {}
        })
    }

    /**
     * The view shows the new status only after the server returns true, so a false or null result
     * leaves the displayed status unchanged.
     */
    fun setOrderStatus(status: Int) {
        val dialog: LoadingDialog? = view?.showDialog(R.string.loading)
        BeanFactory.orderStatusApi().setOrderStatus(status, object : BaseCallback<Boolean?>(this) {
            override fun onSuccess(result: Boolean?) {
                if (result != null && result) {
                    view?.showStatus(status)
                }
            }

            override fun onFinish() {
                dialog?.dismiss()
            }
        })
    }

    /**
     * 加载广告链接
     */
    fun loadAdImages(positionCode: Int) {
        BeanFactory.adImageApi().getAdImages(positionCode, object : BaseCallback<List<GetAdImgBean>?>(this) {
            override fun onSuccess(result: List<GetAdImgBean>?) {
                // Only the first ad is used; a null or empty list, or an empty URL on the first
                // entry, leaves the cache untouched.
                if (result == null || result.isEmpty() || AppUtil.instance.isEmpty(result[0].imgUrl)) {
                    return
                }
                // Glide needs a context here; without a host context the load is skipped.
                if (view?.hostContext == null) {
                    return
                }
                // Loads the image as a bitmap into adTarget, which stores it in BitmapCache
                // instead of displaying it.
                Glide.with(view?.hostContext).load(result[0].imgUrl).asBitmap().into(adTarget)
            }
        })
    }

    /**
     * 根据经纬度获取用户当前位置
     */
    fun loadAddress(lat: Double, lon: Double) {
        BeanFactory.addressApi().getAddress(lat, lon, object : BaseCallback<String?>(this) {
            override fun onSuccess(result: String?) {
                if (result != null) {
                    view?.showAddress(result)
                }
            }
        })
    }

    /**
     * Confirms the order with the server and calls onOrderTaken only when the result is true.
     */
    fun finishOrder(orderId: String) {
        val dialog: LoadingDialog? = view?.showDialog(R.string.loading)
        BeanFactory.createConfirmOrderModel().confirmOrder(orderId, object : BaseCallback<Boolean?>(this) {
            override fun onSuccess(result: Boolean?) {
                if (result != null && result) {
                    view?.onOrderTaken(orderId)
                }
            }

            override fun onFinish() {
                dialog?.dismiss()
            }
        })
    }

    /**
     * Releases the shared Glide target after the base presenter has detached.
     */
    override fun detachView() {
        super.detachView()
        adTarget.onDestroy()
    }

    /**
     * 定位发生变化
     */
    fun onLocationChanged(aMapLocation: AMapLocation) {
        // Fixes with no address are dropped first, before the online and error checks.
        if (AppUtil.instance.isEmpty(aMapLocation.address)) {
            return
        }
        //已上班
        if (!view?.isOnline()!!) {
            // Offline: this fix is neither displayed, uploaded nor reported.
            return
        }

        // A non-zero error code marks a failed fix; it is logged and dropped.
        if (aMapLocation.errorCode != 0) {
            //定位失败
            Logger.d("定位失败：ErrorCode=" + aMapLocation.errorCode + "  ErrorInfo=" + aMapLocation.errorInfo)
            return
        }

        // When isAMapDataAvailable is false for the raw coordinates, they are converted from GPS
        // and written back into aMapLocation, so display, upload and report all use the converted
        // values.
        if (!CoordinateConverter.isAMapDataAvailable(aMapLocation.latitude, aMapLocation.longitude)) {
            val converter = CoordinateConverter(view?.hostContext)
            converter.from(CoordinateConverter.CoordType.GPS)

            // 待转换坐标点
            converter.coord(DPoint(aMapLocation.latitude, aMapLocation.longitude))
            // 执行转换操作
            val point = converter.convert()

            aMapLocation.latitude = point.latitude
            aMapLocation.longitude = point.longitude
        }

        //更新位置信息
        val reqBean = UpdatePosReqBean(aMapLocation.latitude, aMapLocation.longitude,
                0, UUID.randomUUID().toString(), aMapLocation.address)

        //显示位置信息
        view?.showLocation(aMapLocation.latitude, aMapLocation.longitude, aMapLocation.address)
        //上传位置信息
        BeanFactory.updatePositionApi().updatePosition(reqBean, object : BaseCallback<Boolean?>(this) {
            override fun onSuccess(result: Boolean?) {
                if (result != null && result) {
                    Logger.i("上传位置成功")

                }
            }

            // Returns true for every business error of the position upload and does nothing else.
            override fun onBusinessError(code: Int, msg: String?, data: String?): Boolean {
                return true
            }
        })

        //首次上传服务区
        if (locationReported) {
            return
        }
        BeanFactory.reportLocationApi().reportLocation(aMapLocation.latitude, aMapLocation.longitude, object : BaseCallback<Boolean?>(this) {
            override fun onSuccess(result: Boolean?) {
                // Set regardless of the result value, so a false result also stops further
                // reports.
                locationReported = true
            }
        })
    }
}
