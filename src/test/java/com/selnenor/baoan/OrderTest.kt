/*
 * Drives the order screens in Robolectric against the in-process `server` from ServerTest, logging
 * in before each test and then starting a real activity. Responses arrive asynchronously, so each
 * step polls with waitUntil until the views show the expected data. The private helpers reach into
 * adapters, dialogs and SwipeRefreshLayout so a test can act as a user and read what a list holds.
 * Assertions check both the screen and the server's stored order. That record must change when an
 * order is taken, advanced, cancelled or appraised. Each test reads the server's seeded orders by
 * id, so the expected lists and states depend on that seed.
 */
package com.selnenor.baoan

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.support.design.widget.TabLayout
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.selnenor.baoan.activity.*
import com.selnenor.baoan.api.BaseCallback
import com.selnenor.baoan.api.order.LoginApi
import com.selnenor.baoan.beans.res.CallInfoBean
import com.selnenor.baoan.beans.res.GetServerBean
import com.selnenor.baoan.fragment.OrderListFragment
import com.selnenor.baoan.util.AppUtil
import com.selnenor.baoan.util.MD5Utils
import lib.common.kotlin.ext.PreferenceDelegate
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The order screens against the server replacement, logged in as the guard Li Wei. */
class OrderTest : ServerTest() {

    /**
     * Logs in through the app's own LoginApi rather than writing a code by hand, so the stored
     * access code is one the server will accept on later requests.
     */
    @Before
    fun logIn() {
        // Stays null until onSuccess runs on the callback; the wait below polls this variable,
        // because the login request answers asynchronously.
        var code: String? = null
        LoginApi().login("13800138000", MD5Utils.md5("123456"), object : BaseCallback<String>(this) {
            override fun onSuccess(data: String) {
                code = data
            }
        })
        waitUntil("login") { code != null }
        // Writes the code under the same preference key the app reads, so every activity built
        // after this point sends it; the ended-session test clears the same key to force a login.
        PreferenceDelegate(app, AppKeys.accessCode, "").set(code!!)
    }

    /**
     * setClass points the intent at the screen class, and setup() runs create, start, post-create,
     * resume and visible. The controller is returned, not the activity, so a test can later
     * deliver a new intent to the same instance.
     */
    private fun <T : Activity> start(screen: Class<T>, intent: Intent = Intent()): ActivityController<T> =
            Robolectric.buildActivity(screen, intent.setClass(app, screen)).setup()

    /**
     * Opens the progress screen with the order id as Constant.ORDER_ID and returns the activity,
     * for tests that never need the controller.
     */
    private fun detail(sid: String) = start(OrderProgressActivity::class.java, Intent().putExtra(Constant.ORDER_ID, sid)).get()

    /**
     * Each screen's adapter holds a different bean type, so getSid is found and called by
     * reflection on every item. An item class without getSid throws NoSuchMethodException.
     * Example: an adapter holding orders O1001 and O1003 gives ["O1001", "O1003"].
     */
    private fun sids(list: RecyclerView) = (list.adapter as BaseQuickAdapter<*, *>).data.map { it.javaClass.getMethod("getSid").invoke(it) }

    /**
     * Presses the positive button of the newest alert dialog, so it must be called right after the
     * tap that opens one. With no alert dialog shown, the cast of the null result throws.
     */
    private fun confirm() = (ShadowAlertDialog.getLatestAlertDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

    /**
     * setRefreshing does not notify the listener, so the private mListener is read by reflection
     * and its onRefresh is called directly, as a finished swipe gesture would.
     */
    private fun pullToRefresh(layout: SwipeRefreshLayout) =
            (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(layout) as SwipeRefreshLayout.OnRefreshListener).onRefresh()

    /**
     * Gives the label the app shows for a state code, so titles are compared with the app's own
     * text rather than hard-coded strings.
     */
    private fun status(state: Int) = AppUtil.getStatusString(state)

    /** No loading dialog is up: the screen's requests are answered. */
    private fun settled() = ShadowDialog.getShownDialogs().none { it.isShowing && it.findViewById<View>(R.id.tvMessage) != null }

    /** A plain (QR code) dialog is up. */
    private fun codeShown() = ShadowDialog.getShownDialogs().any { it.isShowing && it !is AlertDialog }

    /** Waits until the bottom sheet with this view is gone (DialogPlus shows one sheet at a time). */
    private fun closed(activity: Activity, id: Int) = waitUntil("sheet closed") { activity.findViewById<View>(id) == null }

    /** The bottom sheet shown last (DialogPlus adds it to the content view). */
    private fun sheet(activity: Activity) = activity.findViewById<ViewGroup>(android.R.id.content).let { it.getChildAt(it.childCount - 1) }

    /**
     * Instant orders load first, nearest first. Tab 1 switches to the other order type. Taking the
     * first instant row confirms, sets its server state to code0, opens its progress screen, drops
     * it from the list and broadcasts the state change with its id.
     */
    @Test
    fun nearbyOrdersByTypeAndTakingOne() {
        // The list is ordered by distance from these coordinates, which is why O1001 is expected
        // before O1003.
        val intent = Intent().putExtra(AppKeys.latitudeKey, 22.54).putExtra(AppKeys.longitudeKey, 114.05)
        val activity = start(NearOrderActivity::class.java, intent).get()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        waitUntil("instant orders, nearest first") { sids(list) == listOf("O1001", "O1003") }
        val tabs = activity.findViewById<TabLayout>(R.id.tabLayout)
        // The next assert does not wait, so switching tabs must filter orders already loaded
        // rather than start a new request.
        tabs.getTabAt(1)!!.select()
        assertEquals(listOf("O1002"), sids(list))
        tabs.getTabAt(0)!!.select()
        // A refresh on tab 0 reloads the instant orders, so row 0 is again O1001 when it is taken
        // below.
        pullToRefresh(activity.findViewById(R.id.swipeRefreshLayout))
        waitUntil("refreshed") { !activity.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing }

        row(list, 0).findViewById<View>(R.id.btnCompleteOrder).performClick()
        // The take request is sent only from the confirmation dialog's positive button.
        confirm()
        val next = nextStarted(OrderProgressActivity::class.java)
        assertEquals("O1001", next.getStringExtra(Constant.ORDER_ID))
        assertEquals(OrderState.code0, server.orderState("O1001"))
        // The taken order is gone from the open list without another refresh.
        assertEquals(listOf("O1003"), sids(list))
        val broadcast = shadowOf(app).broadcastIntents.last()
        assertEquals(AppKeys.BroadcastActions.orderStateChangeAction, broadcast.action)
        assertEquals("O1001", broadcast.getStringExtra(Constant.ORDER_ID))
    }

    /**
     * The server record changes after the list has loaded. The screen still offers the order, but
     * the take request is refused, and the server's message is shown.
     */
    @Test
    fun anOrderAnotherGuardTookIsRefused() {
        val activity = start(NearOrderActivity::class.java, Intent().putExtra(AppKeys.latitudeKey, 22.54).putExtra(AppKeys.longitudeKey, 114.05)).get()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        waitUntil("orders") { sids(list).size == 2 }
        // Another guard's number and state code0 make the order already taken on the server, while
        // the list keeps the old copy.
        server.order("O1001").apply { addProperty("Guard", "13900139000"); addProperty("State", OrderState.code0) }
        row(list, 0).performClick()
        // Tapping a row opens an alert dialog whose custom layout holds the take button.
        ShadowAlertDialog.getLatestAlertDialog().findViewById<View>(R.id.btn_grabOrder).performClick()
        waitUntil("the server's message") { ShadowToast.getTextOfLatestToast() == "The order has been taken by another guard" }
        assertEquals("13900139000", server.order("O1001").get("Guard").asString)
        // A refused take changes neither the server's guard nor the list.
        assertEquals(listOf("O1001", "O1003"), sids(list))
    }

    /**
     * Covers two failure paths. A hand-written NearOrders reply is reported with the server_error
     * toast and stops the refresh indicator. An empty access code sends the user to LoginActivity
     * with the login_expired toast.
     */
    @Test
    fun nearbyOrdersReportAnUnsignedAnswerAndAnEndedSession() {
        // Replaces the NearOrders handler with a fixed JSON body. sendResponseHeaders gets the
        // exact byte count that is written next.
        server.route("api/NearOrders") { exchange, _ ->
            val body = "{\"ReturnCode\":\"0\",\"ReturnMessage\":\"\",\"Data\":[]}".toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        val activity = start(NearOrderActivity::class.java).get()
        toast(app.getString(R.string.server_error))
        assertTrue(!activity.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing)

        // Clearing the stored code makes the next screen start redirect to login.
        PreferenceDelegate(app, AppKeys.accessCode, "").set("")
        start(NearOrderActivity::class.java)
        nextStarted(LoginActivity::class.java)
        assertEquals(app.getString(R.string.login_expired), ShadowToast.getTextOfLatestToast())
    }

    /**
     * Checks the pager's six titled tabs, paging on the All tab, refresh on the Confirmed tab, and
     * opening a row on the Cancelled tab.
     */
    @Test
    fun myOrdersOneTitledTabPerState() {
        val orders = server.db.getAsJsonArray("Orders")
        // Adds twelve copies of O1006 in state code3, each with its own Sid. With them the All tab
        // needs a second page, and 16 rows are expected after it loads. deepCopy keeps the copies
        // from sharing nested objects with O1006.
        for (i in 1..12) orders.add(server.order("O1006").deepCopy().apply { addProperty("Sid", "F$i"); addProperty("State", OrderState.code3) })
        val activity = start(OrderListActivity::class.java).get()
        val titles = ArrayList<ClipPagerTitleView>()
        // Walks the indicator's view tree depth-first and collects the ClipPagerTitleView titles
        // in layout order.
        fun collect(view: View) {
            if (view is ClipPagerTitleView) titles.add(view) else if (view is android.view.ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i))
        }
        collect(activity.findViewById(R.id.magicIndicator))
        assertEquals(listOf("All", "Confirmed", "In service", "Finished", "Completed", "Cancelled"), titles.map { it.text })

        // The pager creates its fragments lazily. A page is found by the state in its arguments,
        // with -1 for All, and is waited for until its view exists before its list is read.
        fun page(state: Int): RecyclerView {
            waitUntil("page of state $state") { activity.supportFragmentManager.fragments.any { it.arguments?.getInt(AppKeys.orderStateKey) == state && it.view != null } }
            return activity.supportFragmentManager.fragments.first { it.arguments?.getInt(AppKeys.orderStateKey) == state }.view!!.findViewById(R.id.recyclerView)
        }
        val all = page(-1)
        // The first load holds exactly AppConfig.pageSize rows.
        waitUntil("first page of all orders") { sids(all).size == AppConfig.pageSize }
        // Scrolling to the last row triggers the next-page load.
        all.scrollToPosition(all.adapter!!.itemCount - 1)
        waitUntil("the next page") { sids(all).size == 16 }
        val confirmed = page(OrderState.code1)
        waitUntil("confirmed orders") { sids(confirmed) == listOf("O1005") }
        // Assigning O1004 to this guard on the server only reaches the Confirmed page through the
        // pull-to-refresh below.
        server.order("O1004").addProperty("Guard", "13800138000")
        pullToRefresh(confirmed.parent as SwipeRefreshLayout)
        waitUntil("refreshed") { sids(confirmed) == listOf("O1004", "O1005") }
        // Tapping the sixth title switches to the Cancelled page, which is only then created and
        // found by its state code6.
        titles[5].performClick()
        val cancelled = page(OrderState.code6)
        waitUntil("cancelled orders") { sids(cancelled) == listOf("O1007") }
        row(cancelled, 0).performClick()
        assertEquals("O1007", nextStarted(OrderProgressActivity::class.java).getStringExtra(Constant.ORDER_ID))
    }

    /**
     * Moves O1005 from code1 through code2 and code3 with the one action button, then completes it
     * to code4 after a confirmation. It then appraises it to code5 and reads the saved appraisal
     * back from the viewer.
     */
    @Test
    fun detailWalksTheOrderThroughItsStatesAndAppraises() {
        val activity = detail("O1005")
        waitUntil("detail") { activity.text(R.id.toolbarTitle) == status(OrderState.code1) }
        assertEquals("2024-05-20 11:00:00", activity.text(R.id.tv_time))
        assertEquals("2024-05-20 11:00:00", activity.text(R.id.tv_startTime))
        assertEquals("O1005", activity.text(R.id.tv_orderNumber))
        assertEquals("￥ 260.00", activity.text(R.id.tv_price))
        assertEquals("Shekou Port", activity.text(R.id.tv_address))
        assertEquals("Sun Li", activity.text(R.id.tv_name))
        // The same button advances the order one state per tap. settled() waits for the loading
        // dialog to close, so the next tap is not made mid-request.
        for (state in listOf(OrderState.code2, OrderState.code3)) {
            activity.click(R.id.btn)
            waitUntil("state $state") { activity.text(R.id.toolbarTitle) == status(state) && settled() }
        }
        assertEquals(OrderState.code3, server.orderState("O1005"))
        // Completing, unlike the two earlier steps, needs the confirmation dialog.
        activity.click(R.id.btn)
        confirm()
        waitUntil("completed") { activity.findViewById<View>(R.id.ll_appraiseOrder).visibility == View.VISIBLE && settled() }
        assertEquals(OrderState.code4, server.orderState("O1005"))

        activity.click(R.id.ll_appraiseOrder)
        val labels = activity.findViewById<RecyclerView>(R.id.rv_labels)
        // The appraisal panel loads its label choices from the server; three are expected before
        // one is selected.
        waitUntil("labels") { labels.adapter!!.itemCount == 3 }
        // Selects the second label; the viewer later shows only the selected label, at position 0.
        row(labels, 1).performClick()
        activity.findViewById<RatingBar>(R.id.iv_rating).rating = 4f
        activity.findViewById<TextView>(R.id.et_content).text = "Kind customer"
        activity.click(R.id.btn_appraise)
        waitUntil("appraised") { activity.findViewById<View>(R.id.ll_seeAppraise).visibility == View.VISIBLE }
        // The appraisal is checked on the server record before the viewer is opened.
        val appraisal = server.order("O1005").getAsJsonObject("Apprise")
        assertEquals("Kind customer", appraisal.get("AppriseText").asString)
        assertEquals(OrderState.code5, server.orderState("O1005"))
        activity.click(R.id.ll_seeAppraise)
        val shown = activity.findViewById<RecyclerView>(R.id.rv)
        waitUntil("the appraisal") { shown.adapter?.itemCount == 1 }
        val label = row(row(shown, 0).findViewById(R.id.rv_labels), 0).findViewById<TextView>(R.id.cb_activity)
        assertEquals("Punctual", label.text.toString())
    }

    /**
     * O1008 first shows the dispatch action. Confirming it moves the order to code1. The next tap
     * asks the server for a service code, which is stored on the order as QrCode, and shows it in
     * a plain dialog without changing the state.
     */
    @Test
    fun detailConfirmsAQrOrderAndShowsItsServiceCode() {
        val activity = detail("O1008")
        waitUntil("detail") { activity.text(R.id.btn) == AppUtil.getString(R.string.order_dispatch) }
        activity.click(R.id.btn)
        confirm()
        waitUntil("confirmed") { activity.text(R.id.toolbarTitle) == status(OrderState.code1) }
        activity.click(R.id.btn)
        // codeShown matches any shown dialog that is not an AlertDialog, so it relies on no other
        // plain dialog being open.
        waitUntil("service code") { codeShown() }
        assertTrue(server.order("O1008").has("QrCode"))
        assertEquals(OrderState.code1, server.orderState("O1008"))
    }

    /**
     * The message icon opens ChatActivity with the order id and customer name. The call icon opens
     * a sheet with two choices: btn_call dials, btn_768 opens CallActivity. Refusing cancels the
     * order and sends an apology to chat. On a cancelled order the call icon leads to customer
     * service.
     */
    @Test
    fun detailMessagesCallsAndRefusesTheCustomer() {
        val activity = detail("O1005")
        waitUntil("detail") { activity.text(R.id.tv_name) == "Sun Li" }
        activity.click(R.id.iv_msg)
        val chat = nextStarted(ChatActivity::class.java)
        assertEquals("O1005", chat.getStringExtra(Constant.ORDER_ID))
        assertEquals("Sun Li", chat.getStringExtra(Constant.USER_NAME))
        activity.click(R.id.iv_call)
        activity.click(R.id.btn_call)
        // The customer's stored phone is dialled with 86 prepended.
        assertEquals("tel:8613300133000", nextStarted().data.toString())
        // The sheet must be gone before the call icon is tapped again, because only one sheet
        // shows at a time.
        closed(activity, R.id.btn_call)
        activity.click(R.id.iv_call)
        activity.click(R.id.btn_768)
        val call = nextStarted(CallActivity::class.java).getParcelableExtra<CallInfoBean>(Constant.DATA)!!
        assertEquals("13300133000", call.phone)

        // After confirmation, refusing sets the order to code6, opens chat for it and appends the
        // sorry text as the last entry of the order's Chat array.
        activity.click(R.id.ll_toRemind)
        confirm()
        assertEquals("O1005", nextStarted(ChatActivity::class.java).getStringExtra(Constant.ORDER_ID))
        assertEquals(OrderState.code6, server.orderState("O1005"))
        val said = server.order("O1005").getAsJsonArray("Chat").last().asJsonObject
        assertEquals(AppUtil.getString(R.string.sorry), said.get("Content").asString)

        // A cancelled order's call icon asks for confirmation and then opens
        // CustomerServiceActivity instead of the call sheet.
        val cancelled = detail("O1007")
        waitUntil("cancelled order") { cancelled.text(R.id.toolbarTitle) == status(OrderState.code6) }
        cancelled.click(R.id.iv_call)
        confirm()
        nextStarted(CustomerServiceActivity::class.java)
    }

    /**
     * Covers O1006's expand toggle, its appraisal sheet, the navigation menu with no map app
     * installed, and onNewIntent switching the open screen to O1007. O1007 has no Charge field for
     * this test.
     */
    @Test
    fun detailExpandsNavigatesShowsAppraisalsAndFollowsNewIntents() {
        server.order("O1007").remove("Charge")
        val controller = start(OrderProgressActivity::class.java, Intent().putExtra(Constant.ORDER_ID, "O1006"))
        val activity = controller.get()
        waitUntil("appraisals") { activity.findViewById<View>(R.id.ll_seeAppraise).visibility == View.VISIBLE }
        // tv_expand toggles the extra section: the first tap shows it, the second hides it.
        activity.click(R.id.tv_expand)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.ll_expandLayout).visibility)
        activity.click(R.id.tv_expand)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.ll_expandLayout).visibility)
        // O1006 carries two appraisals, and the sheet lists both; iv_close dismisses it.
        activity.click(R.id.ll_seeAppraise)
        waitUntil("both appraisals") { activity.findViewById<RecyclerView>(R.id.rv).adapter?.itemCount == 2 }
        activity.click(R.id.iv_close)
        closed(activity, R.id.rv)

        // With no map app installed, choosing amap shows a toast made of the app's name and the
        // not-installed text.
        shadowOf(activity).clickMenuItem(R.id.tv_navigation)
        activity.click(R.id.amap)
        assertEquals(AppUtil.getString(R.string.amap) + AppUtil.getString(R.string.app_not_install_toast), ShadowToast.getTextOfLatestToast())

        // newIntent on the same controller calls onNewIntent. The open screen must reload for
        // O1007, even without its Charge field.
        controller.newIntent(Intent().putExtra(Constant.ORDER_ID, "O1007"))
        waitUntil("the new order") { activity.text(R.id.tv_orderNumber) == "O1007" }
        assertEquals("Bao'an Center", activity.text(R.id.tv_address))
    }

    /**
     * OrderDetailActivity shows a finished order with its QR image and appraises a cancelled one
     * through a bottom sheet. ActionOrderActivity shows an order, its QR dialog, and a completion
     * step that finishes the screen.
     */
    @Test
    fun olderDetailScreensShowTheOrderAndAct() {
        val done = start(OrderDetailActivity::class.java, Intent().putExtra(Constant.ORDER_ID, "O1006")).get()
        // The load fills both the order text and the QR image, so the wait covers both.
        waitUntil("order") { done.text(R.id.tv_orderNumber) == "O1006" && (done.findViewById<ImageView>(R.id.iv_qrcode).drawable != null) }
        assertEquals(status(OrderState.code5), done.text(R.id.tv_orderState))
        assertEquals("2024-05-10 17:50:00", done.text(R.id.tv_completeTime))
        assertEquals("Futian Station", done.text(R.id.tv_serverAddress))
        assertEquals("￥ 300.00", done.text(R.id.tv_amountPayable))
        assertEquals("Zhang San", done.text(R.id.tv_secName))
        assertEquals("Easy customer", done.text(R.id.tv_appraiseContent))

        val cancelled = start(OrderDetailActivity::class.java, Intent().putExtra(Constant.ORDER_ID, "O1007")).get()
        waitUntil("appraise button") { cancelled.findViewById<View>(R.id.btn_operate).visibility == View.VISIBLE }
        cancelled.click(R.id.btn_operate)
        // Each access goes through sheet(), which takes the newest child of the content view,
        // where the sheet was added.
        sheet(cancelled).findViewById<RatingBar>(R.id.ratingBar).rating = 3f
        sheet(cancelled).findViewById<TextView>(R.id.et_content).text = "Changed plans"
        sheet(cancelled).findViewById<View>(R.id.btn_commit).performClick()
        // The appraisal only shows on the server record, so the wait polls for the Apprise field.
        waitUntil("appraised") { server.order("O1007").has("Apprise") }

        val action = start(ActionOrderActivity::class.java, Intent().putExtra(Constant.ORDER_ID, "O1005")).get()
        waitUntil("order in service") { action.text(R.id.tv_name) == "Sun Li" }
        assertEquals("Escort", action.text(R.id.tv_serverName))
        assertEquals("￥ 260.00", action.text(R.id.tv_price))
        assertEquals(status(OrderState.code1), action.text(R.id.tv_state))
        assertEquals("Shekou Port", action.text(R.id.tv_address))
        assertEquals("2024-05-20 11:00:00", action.text(R.id.tv_time))
        action.click(R.id.iv_qrcode)
        waitUntil("QR code") { codeShown() }
        // action_complete asks for confirmation, then moves O1005 from code1 to code2. It finishes
        // this screen and opens OrderDetailActivity for the same order.
        shadowOf(action).clickMenuItem(R.id.action_complete)
        confirm()
        waitUntil("next step") { action.isFinishing }
        assertEquals(OrderState.code2, server.orderState("O1005"))
        assertEquals("O1005", nextStarted(OrderDetailActivity::class.java).getStringExtra(Constant.ORDER_ID))
    }

    /**
     * The camera permission, feature and one camera info let QRCodeActivity build its reader view.
     * A scan is simulated by calling the reader's private listener with a decoded text.
     */
    @Test
    fun qrCodeIsReadWithTheCamera() {
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA)
        shadowOf(app.packageManager).setSystemFeature(android.content.pm.PackageManager.FEATURE_CAMERA, true)
        org.robolectric.shadows.ShadowCamera.addCameraInfo(0, android.hardware.Camera.CameraInfo())
        val activity = start(QRCodeActivity::class.java).get()
        val reader = activity.findViewById<android.view.ViewGroup>(R.id.ll_qrCodeLayout).getChildAt(0)
        val listener = reader.javaClass.getDeclaredField("mOnQRCodeReadListener").apply { isAccessible = true }.get(reader)
                as com.dlazaro66.qrcodereaderview.QRCodeReaderView.OnQRCodeReadListener
        // An empty points array is passed, since only the text matters here; a read finishes the
        // screen.
        listener.onQRCodeRead("ORDER:O1005", arrayOf())
        assertTrue(activity.isFinishing)
    }

    /**
     * Services are filtered by tab without waiting for a reload. Tapping a row finishes with
     * RESULT_OK and the chosen GetServerBean under Constant.result.
     */
    @Test
    fun servicesAreListedByTypeAndOneIsChosen() {
        val activity = start(SelectedServiceActivity::class.java).get()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        waitUntil("services") { sids(list) == listOf("S1") }
        activity.findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.select()
        assertEquals(listOf("S2"), sids(list))
        row(list, 0).performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals("Patrol", shadowOf(activity).resultIntent.getParcelableExtra<GetServerBean>(Constant.result)!!.name)
    }
}
