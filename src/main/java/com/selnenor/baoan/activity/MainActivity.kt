/*
 * The main screen: a side drawer menu, a web-view map driven through MapJsBridge, device location
 * tracking, a flipper of order notices and a work-status button. initData builds the views and
 * adapter, registers the broadcast receiver, starts the presenter's loads and asks for
 * permissions, and the presenter reports back through the MainView overrides such as showStatus,
 * showOrders, showParams and showLocation. Two coordinate pairs are kept apart: latitude/longitude
 * hold the latest device fix, while lastLatitude/lastLongitude follow the map camera and feed the
 * near-order screen. The receiver registered in initData must be unregistered in onDestroy.
 */
package com.selnenor.baoan.activity

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.support.v4.view.GravityCompat
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import lib.common.kotlin.ext.ActivityNavigator
import lib.common.kotlin.ext.PreferenceDelegate

import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.igexin.sdk.PushManager
import com.tbruyelle.rxpermissions2.RxPermissions
import com.selnenor.baoan.AppKeys
import com.selnenor.baoan.NameHolder
import com.selnenor.baoan.R
import com.selnenor.baoan.activity.view.MainView
import com.selnenor.baoan.api.ApiConfig
import com.selnenor.baoan.base.BaseActivity
import com.selnenor.baoan.beans.MainLeftMenuItemBean
import com.selnenor.baoan.beans.js.LatLonBeanData
import com.selnenor.baoan.beans.js.NearAddressBeanData
import com.selnenor.baoan.beans.request.UserInfoBean
import com.selnenor.baoan.beans.res.GetNearOrderBean
import com.selnenor.baoan.beans.result.GetParamBean
import com.selnenor.baoan.beans.result.OrderBean
import com.selnenor.baoan.dialog.MessageDialogs
import com.selnenor.baoan.dialog.NearOrderDialog
import com.selnenor.baoan.presenter.MainPresenter
import com.selnenor.baoan.service.GTIntentService
import com.selnenor.baoan.service.PushService
import com.selnenor.baoan.util.AppUtil
import com.selnenor.baoan.util.LocaleUtils
import com.selnenor.baoan.util.MapJsBridge

import kotlinx.android.synthetic.main.activity_main.*

/**
 * 主页
 */

class MainActivity : BaseActivity<MainPresenter>(R.layout.activity_main), MainView {

    // Read once in initData to set the locale before the layout is inflated; empty when nothing
    // was stored.
    private val language: String by PreferenceDelegate(this, AppKeys.languageKey, "")

    // Appended to the web map URL in setupJsBridge and checked by isOnline.
    private val accessCode: String by PreferenceDelegate(this, AppKeys.accessCodeKey, "")

    // Written by showLocation so the last reported position and address are kept in preferences.
    private var cachedLatitude: Double by PreferenceDelegate(this, AppKeys.latitudeKey, 0.0)

    private var cachedLongitude: Double by PreferenceDelegate(this, AppKeys.longitudeKey, 0.0)

    private var cachedAddress: String by PreferenceDelegate(this, AppKeys.addressKey, "")

    // Seconds between location fixes, default 60; showParams overwrites it with the server value.
    private var positionTimer: Int by PreferenceDelegate(this, AppKeys.positionTimerKey, 60)

    // Time of the back press that showed the exit toast, used for the two-press exit.
    private var lastBackPressTime = 0L

    private lateinit var mainLeftMenuAdapter: BaseQuickAdapter<MainLeftMenuItemBean, BaseViewHolder>

    private lateinit var jsManager: MapJsBridge

    // Set from map camera moves, or seeded once by showLocation while both are still 0.0.
    private var lastLatitude: Double = 0.0 // 上一次纬度
    private var lastLongitude: Double = 0.0 // 上一次经度

    // Filled by the location listener; onReady treats 0.0/0.0 as no fix yet.
    private var latitude: Double = 0.0 // 当前纬度
    private var longitude: Double = 0.0 // 当前经度

    // Value 1 selects button_bg and makes the status button offer 0; any other value selects
    // button_bg2 and offers 1.
    private var status: Int = 0 // 当前状态

    // Stays null until the location permission is granted and startLocation runs, so onDestroy
    // uses a safe call.
    private var locationClient: AMapLocationClient? = null

    private fun requestLocationPermission() {
        val rxPermissions = RxPermissions(this)
        // requestEach emits one result per permission; on grant the locating banner replaces the
        // title until the first fix arrives, otherwise one of two toasts shows, depending on
        // whether a rationale can still be shown.
        rxPermissions.requestEach(Manifest.permission.ACCESS_COARSE_LOCATION).subscribe { data ->
            if (data.granted) {
                // 重新请求位置信息

                ll_location.visibility = View.VISIBLE
                toolbarTitle.visibility = View.GONE
                startLocation()
            } else if (data.shouldShowRequestPermissionRationale) {
                showToast(R.string.missingLocationPermission)
            } else {
                showToast(R.string.missingLocationPermissionDisable)
            }
        }
    }

    private fun requestStoragePermission() {
        val rxPermissions = RxPermissions(this)
        // Only a denial has a visible effect here, with the same two-toast split as the location
        // request.
        rxPermissions.requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe { data ->
                    if (data.granted) {
                    } else if (data.shouldShowRequestPermissionRationale) {
                        showToast(R.string.missingStroagePermission)
                    } else {
                        showToast(R.string.missingStroagePermissionDisable)
                    }
                }
    }

    private fun startLocation() {
        // Each call creates a new client and keeps it in the field so onDestroy can release it.
        val locationClient = AMapLocationClient(applicationContext)
        this.locationClient = locationClient
        locationClient.setLocationListener {
            // The first fix swaps the locating banner back to the title; later fixes find it
            // already gone and skip this.
            if (ll_location.visibility == View.VISIBLE) {
                ll_location.visibility = View.GONE
                toolbarTitle.visibility = View.VISIBLE
            }
            latitude = it.latitude
            longitude = it.longitude
            // Every fix is stored for map centering and handed to the presenter.
            presenter.onLocationChanged(it)
        }

        val option = AMapLocationClientOption()
        // Seconds to milliseconds: the default 60 gives an interval of 60000 ms. The option is
        // built only here, so a later change to positionTimer does not reach a client that is
        // already running.
        option.interval = (positionTimer * 1000).toLong()
        option.locationPurpose = AMapLocationClientOption.AMapLocationPurpose.Transport
        locationClient.setLocationOption(option)
        locationClient.startLocation()
    }

    private fun setupJsBridge() {
        // The map page URL is the environment's web base with the access code appended.
        val url = ApiConfig.mainEnvironment.getWebUrl() + accessCode
        jsManager = MapJsBridge(webView, url)
        jsManager.setReadyListener(object : MapJsBridge.ReadyListener {
            override fun onReady(ready: Boolean) {
                // Centers the map only when a fix has already arrived; if none has, the page keeps
                // its own view.
                if (latitude != 0.0 || longitude != 0.0) {
                    jsManager.setCenter(latitude, longitude)
                }
            }
        })
        jsManager.setListener(object : MapJsBridge.Listener {
            override fun onNearOrder(bean: GetNearOrderBean) {
                // Confirming the dialog passes the chosen order id to the presenter to finish that
                // order.
                NearOrderDialog.showNearOrder(this@MainActivity, bean, object : NearOrderDialog.OnConfirmListener {
                    override fun onConfirm(orderId: String) {
                        this@MainActivity.presenter.finishOrder(orderId)
                    }
                })
            }

            override fun onCameraMoved(bean: LatLonBeanData) {
                // The camera center becomes the reference point for the near-order screen and for
                // resolving the toolbar address.
                lastLatitude = bean.lat
                lastLongitude = bean.lng
                presenter.loadAddress(lastLatitude, lastLongitude)
            }

            override fun onDistance(distance: Double) {

            }

            override fun onLocationPicked(bean: LatLonBeanData) {

            }

            override fun onAddressResolved(address: String) {

            }

            override fun onNearAddresses(nearAddressList: ArrayList<NearAddressBeanData>) {

            }

            override fun onNearAddressesUpdated(nearAddressList: ArrayList<NearAddressBeanData>) {

            }
        })
    }

    // Online means the stored access code passes AppUtil's validity check.
    override fun isOnline(): Boolean = AppUtil.instance.isValidAccessCode(accessCode)

    override fun openOrder(sid: String) {
        val intent = Intent()
        // SINGLE_TOP reuses an order screen already on top instead of stacking a second one.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        intent.putExtra(AppKeys.sidKey, sid)
        ActivityNavigator.startActivity(this.hostContext, intent, OrderProgressActivity::class.java)
    }

    // After an order is taken, the map reloads, the notices refresh and the progress screen opens
    // with the order id as its sid extra.
    override fun onOrderTaken(orderId: String) {
        webView.reload()
        presenter.loadOrders()
        ActivityNavigator.startActivity(this, AppKeys.sidKey, orderId, OrderProgressActivity::class.java)
    }

    override fun askServiceAuth() {
        // Only the passed listener navigates, to ServiceAuthActivity.
        MessageDialogs.showConfirmRes(this, R.string.tips_needComplete_serviceCertification, R.string.confirm, R.string.cancel,
                DialogInterface.OnClickListener { _, _ ->
                    ActivityNavigator.startActivity(this, ServiceAuthActivity::class.java)
                })
    }

    // An open drawer absorbs the press. Otherwise two presses within 2000 ms exit: a press at
    // 10000 shows the toast, a press at 11500 (gap 1500) exits, while a press at 12500 (gap 2500)
    // shows the toast again and restarts the window.
    override fun onBackPressed() {
        if (drawer_layout.isDrawerOpen(GravityCompat.START)) {
            drawer_layout.closeDrawer(GravityCompat.START)
        } else {
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                showToast(R.string.tips_twoBack)
                lastBackPressTime = System.currentTimeMillis()
            } else {
                super.onBackPressed()
            }
        }

    }

    override fun onDestroy() {
        // Pairs with registerReceiver in initData; it uses the same receiver instance.
        unregisterReceiver(receiver)
        // The location client started in startLocation stops with the screen.
        locationClient?.onDestroy()
        super.onDestroy()
    }

    // Inner class so it can reach the activity's presenter; a null intent or any other action does
    // nothing.
    inner class MyReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            val action = intent?.action
            if (action == AppKeys.BroadcastActions.updateUserInfoAction) {

                presenter.loadUserInfo()
            } else if (action == AppKeys.BroadcastActions.orderStateChangeAction) {
                // 更新订单

                presenter.loadOrders()
            }
        }
    }

    // One instance, created with the activity, so registration and unregistration refer to the
    // same object.
    private val receiver = MyReceiver()

    override fun showAddress(address: String) {
        // The result is the string resource followed by the address in parentheses, for example
        // "…(Main Street 1)".
        toolbarTitle.text = AppUtil.instance.getString2(R.string.dxfwzx) + "(" + address + ")"
    }

    // Opens the progress screen for one notice's sid, which may be null; unlike openOrder it sets
    // no SINGLE_TOP flag.
    private class OrderDetailClickListener(private val sid: String?, private val activity: MainActivity) : View.OnClickListener {

        override fun onClick(v: View?) {
            val intent = Intent()
            intent.putExtra(AppKeys.sidKey, sid)
            ActivityNavigator.startActivity(activity.hostContext, intent, OrderProgressActivity::class.java)
        }
    }

    override fun createPresenter(): MainPresenter = MainPresenter(this)

    override fun showAuditWaiting() {
        // The listener passed here opens BaseAuthActivity.
        MessageDialogs.showConfirmRes(this, R.string.tips_waitAuditResult, R.string.confirm, R.string.recommit, DialogInterface.OnClickListener { _, _ ->
            ActivityNavigator.startActivity(this, BaseAuthActivity::class.java)
        })
    }

    override fun showStatus(status: Int) {
        this.status = status
        // Text comes from AppUtil for the stored value; the background follows the value-1 rule.
        btn_status.text = AppUtil.instance.getStatusText(this.status)
        btn_status.setBackgroundResource(
            if (this.status == 1) R.drawable.button_bg else R.drawable.button_bg2)
    }

    override fun showUserInfo(userInfoBean: UserInfoBean) {
        // A null head picture leaves the current image untouched; otherwise it is saved and
        // loaded, with a default drawable on error.
        if (userInfoBean.headpic != null) {
            NameHolder.instance.saveHeadPic(userInfoBean.headpic)
            Glide.with(this).load(userInfoBean.headpic).error(R.drawable.img_default_header).into(civ_headPicture)
        }
        tv_userName.text = userInfoBean.nickName
        // The phone number is shown through AppUtil's masking, not raw.
        tv_phone.text = AppUtil.instance.maskPhone(userInfoBean.userPhone)
    }

    override fun showParams(paramBean: GetParamBean) {
        // Persisted, but only a later startLocation call builds an option from the new value.
        positionTimer = paramBean.setPositionTimmer
    }

    override fun showOrders(orders: List<OrderBean?>?) {
        // Notices are rebuilt from scratch on each call.
        vFlipperOrderNotify.removeAllViews()
        if (orders != null) {
            for (order in orders) {
                // Visibility is set inside the loop, so a non-null empty list leaves the layout as
                // it was, and only null hides it.
                ll_orderNotifyLayout.visibility = View.VISIBLE
                val view = LayoutInflater.from(this).inflate(R.layout.order_notify_item, null)
                vFlipperOrderNotify.addView(view)
                // A null entry yields null server name and status arguments instead of skipping
                // the row.
                val text = String.format(AppUtil.instance.getString2(R.string.dxmyykfwszzht), order?.serverName, AppUtil.instance.getStatusString(order?.state))
                val textView = view.findViewById<TextView>(R.id.tv_content)
                textView.text = text
                view.setOnClickListener(OrderDetailClickListener(order?.sid, this))
            }
        } else {
            ll_orderNotifyLayout.visibility = View.GONE
        }
        // Flipping needs at least two children: three notices flip, while zero or one stop the
        // flipper.
        if (vFlipperOrderNotify.childCount > 1) {
            vFlipperOrderNotify.startFlipping()
        } else {
            vFlipperOrderNotify.stopFlipping()
        }
    }

    // The address is cached with the coordinates so all three persist together.
    override fun showLocation(latitude: Double, longitude: Double, address: String) {
        cachedLatitude = latitude
        cachedLongitude = longitude
        cachedAddress = address
        // The seed applies only while no camera move has set these, so a moved map is never pulled
        // back to the device position.
        if (lastLatitude == 0.0 && lastLongitude == 0.0) {
            lastLatitude = latitude
            lastLongitude = longitude
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Runs before setContentView so the layout inflates under the stored language.
        LocaleUtils.setLocale(this, language)
        setContentView(R.layout.activity_main)
        toolBar.title = ""
        setSupportActionBar(toolBar)
        setToolbarTitle(R.string.app_name)
        tv_navigation.setOnClickListener { drawer_layout.openDrawer(GravityCompat.START) }
        tv_nearOrder.setOnClickListener {
            val intent = Intent()
            // The current camera center, or 0.0/0.0 if neither a camera move nor showLocation has
            // set it.
            intent.putExtra(AppKeys.latitudeKey, lastLatitude)
            intent.putExtra(AppKeys.longitudeKey, lastLongitude)
            ActivityNavigator.startActivity(this, intent, NearOrderActivity::class.java)
        }
        setupJsBridge()

        ll_userInfo.setOnClickListener {
            ActivityNavigator.startActivity(this, PersonalInfoActivity::class.java)
        }
        iv_closeOrderNotify.setOnClickListener { ll_orderNotifyLayout.visibility = View.GONE }


        // Rows bind title, icon and the new-message dot from presenter.leftMenuItems.
        mainLeftMenuAdapter = object : BaseQuickAdapter<MainLeftMenuItemBean, BaseViewHolder>(R.layout.menu_main_left_item_layout, presenter.leftMenuItems) {
            override fun convert(helper: BaseViewHolder, item: MainLeftMenuItemBean) {
                helper.setText(R.id.tv_title, item.title)
                        .setImageResource(R.id.iv_icon, item.iconId)
                        .setVisible(R.id.view_new_message, item.isNewMsg)
            }
        }
        mainLeftMenuAdapter.setOnItemClickListener { adapter, view, position ->
            when (position) {
                0 -> ActivityNavigator.startActivity(this, OrderListActivity::class.java)
                1 -> ActivityNavigator.startActivity(this, WalletActivity::class.java)
                2 -> ActivityNavigator.startActivity(this, MessageActivity::class.java)
                3 -> ActivityNavigator.startActivity(this, CustomerServiceActivity::class.java)
                4 -> ActivityNavigator.startActivity(this, SettingActivity::class.java)
            }
        }
        rview_menu_main_left_item.layoutManager = LinearLayoutManager(this)
        rview_menu_main_left_item.adapter = mainLeftMenuAdapter

        btn_status.setOnClickListener {
            // Any status other than 1 toggles to 1. The field changes only when showStatus is
            // called after the presenter responds, not on confirm.
            val status = if (this.status == 1) 0 else 1
            MessageDialogs.showMessageRes(this, if (status == 1) R.string.tips_startWorking else R.string.tips_stopWorking,
                    DialogInterface.OnClickListener { _, _ ->
                        this.presenter.setOrderStatus(status)
                    }
            )
        }

        val filter = IntentFilter()
        filter.addAction(AppKeys.BroadcastActions.updateUserInfoAction)
        filter.addAction(AppKeys.BroadcastActions.orderStateChangeAction)
        // Registered here and released in onDestroy.
        registerReceiver(receiver, filter)

        presenter.loadUserInfo()
        presenter.loadAdImages(3)
        presenter.loadParams()
        presenter.loadUnreadCount()
        presenter.checkRealName()
        presenter.loadOrders()
        presenter.submitSettings()

        // Location tracking starts only from the grant callback, not directly here.
        requestLocationPermission()
        requestStoragePermission()

        // Sets up the push SDK with this app's push and intent service classes.
        PushManager.getInstance().initialize(this.applicationContext, PushService::class.java)
        PushManager.getInstance().registerPushIntentService(this.applicationContext, GTIntentService::class.java)

        com.baidu.autoupdatesdk.BDAutoUpdateSDK.silenceUpdateAction(this)
    }

}
