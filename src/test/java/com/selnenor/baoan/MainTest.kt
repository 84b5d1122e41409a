/*
 * Drives MainActivity after a login through the newer API, against the test server and the map,
 * location and push hooks the tests can trigger. openMain logs in, stores the access code, allows
 * location and starts the screen, then waits for the guard's name; every test calls it first. The
 * map page is played through the JavaScript bridge the screen registers, positions arrive through
 * AMapLocationClient and pushes through PushManager with JSON built by notice. started and confirm
 * wait for screens and dialogs, and assertions read view texts, notifications and the server's
 * user and order records.
 */
package com.selnenor.baoan

import android.Manifest
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Environment
import android.support.v7.widget.RecyclerView
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.TextView
import android.widget.ViewFlipper
import com.amap.api.location.AMapLocationClient
import com.iflytek.cloud.SpeechSynthesizer
import com.igexin.sdk.PushManager
import com.selnenor.baoan.activity.BaseAuthActivity
import com.selnenor.baoan.activity.CallActivity
import com.selnenor.baoan.activity.ChatActivity
import com.selnenor.baoan.activity.CustomerServiceActivity
import com.selnenor.baoan.activity.MainActivity
import com.selnenor.baoan.activity.MessageActivity
import com.selnenor.baoan.activity.NearOrderActivity
import com.selnenor.baoan.activity.OrderProgressActivity
import com.selnenor.baoan.activity.OrderListActivity
import com.selnenor.baoan.activity.PersonalInfoActivity
import com.selnenor.baoan.activity.ServiceAuthActivity
import com.selnenor.baoan.activity.SettingActivity
import com.selnenor.baoan.activity.WalletActivity
import com.selnenor.baoan.api.BaseCallback
import com.selnenor.baoan.api.BeanFactory
import com.selnenor.baoan.beans.res.CallInfoBean
import com.selnenor.baoan.util.ActivityStack
import com.selnenor.baoan.util.AppUtil
import com.selnenor.baoan.util.MD5Utils
import com.selnenor.baoan.util.MapJsBridge
import com.selnenor.baoan.util.NotificationUtils
import com.selnenor.baoan.util.NotifyManager
import com.google.gson.JsonArray
import lib.common.kotlin.ext.PreferenceDelegate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.io.File

/** The main screen: opened after a login, against the server replacement. */
class MainTest : ServerTest() {
    private val guard = "13800138000"
    /**
     * Set by openMain; a test that touches main or controller before calling it fails.
     */
    private lateinit var main: MainActivity
    private lateinit var controller: ActivityController<MainActivity>

    /** Logs in as LoginActivity does (LoginApi, access code stored) and opens the main screen. */
    private fun openMain(phone: String = guard): MainActivity {
        var accessCode: String? = null
        // The callback receives the access code once the login call succeeds; the wait below
        // blocks until then.
        BeanFactory.createLoginModel().login(phone, MD5Utils.md5("123456"), object : BaseCallback<String>(this) {
            override fun onSuccess(data: String) {
                accessCode = data
            }
        })
        waitUntil("login") { accessCode != null }
        // MainActivity reads its session from this preference, so it must be written before the
        // screen is built.
        PreferenceDelegate(app, AppKeys.accessCodeKey, "").set(accessCode!!)
        // Granted before the screen is built, so it starts with location already allowed.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
        // The controller is kept so a test can take the screen through pause, stop and destroy;
        // calling openMain again replaces both main and controller.
        controller = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup()
        main = controller.get()
        // The name comes from the server, so it appearing means the user info request has
        // completed.
        waitUntil("the guard's name") { text(R.id.tv_userName) == "Li Wei" }
        return main
    }

    private fun text(id: Int) = main.findViewById<TextView>(id).text.toString()

    /**
     * The object the screen registered under the name android on the map view; tests call its
     * methods as the page's script would.
     */
    private fun bridge() = shadowOf(main.findViewById<WebView>(R.id.webView)).getJavascriptInterface("android") as MapJsBridge

    /** Waits until the app starts this screen (other starts are passed over) and returns its intent. */
    private fun started(screen: Class<*>, key: String? = null, value: String? = null): Intent {
        var found: Intent? = null
        waitUntil(screen.simpleName) {
            // Each poll drains the whole queue of started screens, so screens passed over here are
            // gone for later calls.
            generateSequence { shadowOf(app).nextStartedActivity }.forEach {
                // Only the first match is kept; with a key, its string extra must equal value, as
                // ORDER_ID "O1001" in the order tests.
                if (found == null && it.component?.className == screen.name && (key == null || it.getStringExtra(key) == value)) found = it
            }
            found != null
        }
        return found!!
    }

    /** Waits for the dialog with this message and presses its positive button. */
    private fun confirm(messageId: Int) {
        var dialog: AlertDialog? = null
        waitUntil("dialog " + app.getString(messageId)) {
            // The latest dialog that is still showing with exactly this message wins; dialogs
            // without a message never match.
            dialog = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>()
                    .lastOrNull { it.isShowing && shadowOf(it).message?.toString() == app.getString(messageId) }
            dialog != null
        }
        dialog!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    @Test
    fun openingShowsGuardDutyBannerParamsAndOrders() {
        // External storage must be mounted for the banner image to be cached at
        // AppUtil.cacheFilePath.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        // Online 1 on the server makes the duty button show accepted once the state loads.
        server.user(guard).addProperty("Online", 1)
        openMain()
        // Only the first three and last four digits stay: 13800138000 shows as 138****8000.
        assertEquals("138****8000", text(R.id.tv_phone))
        waitUntil("duty state") { text(R.id.btn_status) == app.getString(R.string.accepted) }
        waitUntil("banner image cached") { File(AppUtil.cacheFilePath).exists() }
        // getValue only needs a property reference for the delegate, and guard serves as one; 30
        // is what the server's parameters set for the position timer.
        waitUntil("parameters") { PreferenceDelegate(app, AppKeys.positionTimerKey, 0).getValue(null, ::guard) == 30 }
        waitUntil("current orders") { main.findViewById<View>(R.id.ll_orderNotifyLayout).visibility == View.VISIBLE }
        val first = main.findViewById<ViewFlipper>(R.id.vFlipperOrderNotify).getChildAt(0).findViewById<TextView>(R.id.tv_content)
        assertTrue(first.text.toString().startsWith("Order Escort"))
    }

    @Test
    fun aNumberOfANewerRangeIsMaskedToo() {
        // The guard's record gets a number from another prefix; the mask still keeps the first
        // three and last four digits.
        server.user(guard).addProperty("UserPhone", "19912345678")
        openMain("19912345678")
        assertEquals("199****5678", text(R.id.tv_phone))
    }

    @Test
    fun theMapPageNeverLoadsInsecureContent() {
        openMain()
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, main.findViewById<WebView>(R.id.webView).settings.mixedContentMode)
    }

    @Test
    fun mapLoadsWithAccessCodeCentresUploadsPositionAndLooksUpAddress() {
        openMain()
        val accessCode = PreferenceDelegate(app, AppKeys.accessCodeKey, "").getValue(null, ::guard)
        val webView = main.findViewById<WebView>(R.id.webView)
        // The map page is the server's main.html with the access code as its whole query string.
        assertEquals(server.url() + "web/main.html?" + accessCode, shadowOf(webView).lastLoadedUrl)
        AMapLocationClient.setDevicePosition(22.5431, 114.0579, "Civic Center, Futian")
        // The device position and its address are sent to the server without any click on the
        // screen.
        waitUntil("position uploaded") {
            server.user(guard).getAsJsonObject("Position")?.get("Address")?.asString == "Civic Center, Futian"
        }
        val position = server.user(guard).getAsJsonObject("Position")
        assertEquals(22.5431, position.get("Lat").asDouble, 0.01)
        assertEquals(114.0579, position.get("Lng").asDouble, 0.01)
        // Once the page reports it has loaded, the screen centres the map with longitude first, as
        // the prefix checked below shows.
        bridge().NotifyMapLoaded("{}")
        waitUntil("map centred") { shadowOf(webView).lastEvaluatedJavascript?.startsWith("javascript:MapApi.SetCenter(114.0") == true }
        // The page reports the map centre; the screen looks up its address and shows it in the
        // title.
        bridge().NotifyCenter("{\"Status\":0,\"Msg\":\"\",\"Data\":{\"Lat\":22.517,\"Lng\":113.938}}")
        waitUntil("address of the map centre") { text(R.id.toolbarTitle) == "Service centre(Coastal City, Nanshan, Shenzhen)" }
    }

    @Test
    fun aClosedMainNoLongerGetsPositions() {
        openMain()
        // No assertion follows: the test passes as long as a position delivered to the destroyed
        // screen and the main-thread work it starts raise nothing.
        controller.pause().stop().destroy()
        AMapLocationClient.setDevicePosition(22.5431, 114.0579, "Civic Center, Futian")
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun orderMarkerOpensDialogAndConfirmTakesTheOrder() {
        openMain()
        // A marker click carries the near order's fields; the screen answers with a dialog holding
        // a grab button.
        bridge().NotifyMarkerClick("{\"Status\":0,\"Msg\":\"\",\"Data\":{\"Sid\":\"O1001\",\"ItemName\":\"Escort\",\"Address\":\"Civic Center, Futian\"," +
                "\"StartTime\":\"2024-05-20 09:00:00\",\"Distance\":1.5,\"OrderAmountTrue\":180.0,\"Lat\":22.5431,\"Lng\":114.0579}}")
        var dialog: AlertDialog? = null
        waitUntil("near order dialog") {
            dialog = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().lastOrNull { it.isShowing && it.findViewById<View>(R.id.btn_grabOrder) != null }
            dialog != null
        }
        assertEquals("Civic Center, Futian", dialog!!.findViewById<TextView>(R.id.tv_address).text.toString())
        // Grabbing opens the order's progress screen and assigns the order to this guard on the
        // server, in state Taken.
        dialog!!.findViewById<View>(R.id.btn_grabOrder).performClick()
        started(OrderProgressActivity::class.java, Constant.ORDER_ID, "O1001")
        assertEquals(guard, server.order("O1001").get("Guard").asString)
        assertEquals(server.state("Taken"), server.orderState("O1001"))
    }

    @Test
    fun dutyButtonAsksAndSendsTheNewState() {
        openMain()
        // The guard starts off duty; the button must show this before it is pressed.
        waitUntil("duty state") { server.user(guard).get("Online").asInt == 0 && text(R.id.btn_status) == app.getString(R.string.un_accept) }
        main.findViewById<View>(R.id.btn_status).performClick()
        // Changing the state asks first; only the positive button sends it.
        confirm(R.string.tips_startWorking)
        waitUntil("on duty") { text(R.id.btn_status) == app.getString(R.string.accepted) }
        assertEquals(1, server.user(guard).get("Online").asInt)
    }

    @Test
    fun dutyRefusedByTheServerStaysAsItWas() {
        // RealName State 1 makes the server refuse going on duty with a message, so neither the
        // button nor the server record changes.
        server.user(guard).getAsJsonObject("RealName").addProperty("State", 1)
        openMain()
        main.findViewById<View>(R.id.btn_status).performClick()
        confirm(R.string.tips_startWorking)
        waitUntil("refusal shown") { ShadowToast.getTextOfLatestToast() == "Pass the real-name certification first" }
        assertEquals(app.getString(R.string.un_accept), text(R.id.btn_status))
        assertEquals(0, server.user(guard).get("Online").asInt)
    }

    @Test
    fun currentOrderOpensItsDetailAndNearbyButtonPassesThePosition() {
        openMain()
        val flipper = main.findViewById<ViewFlipper>(R.id.vFlipperOrderNotify)
        waitUntil("current orders") { flipper.childCount > 0 }
        flipper.getChildAt(0).performClick()
        started(OrderProgressActivity::class.java, Constant.ORDER_ID, "O1005")
        // The nearby screen gets the position last uploaded, so the test waits for one before
        // clicking.
        waitUntil("position uploaded") { server.user(guard).has("Position") }
        main.findViewById<View>(R.id.tv_nearOrder).performClick()
        val intent = started(NearOrderActivity::class.java)
        val position = server.user(guard).getAsJsonObject("Position")
        // The extras must match the uploaded position within 1e-9, practically exactly.
        assertEquals(position.get("Lat").asDouble, intent.getDoubleExtra(AppKeys.latitude, 0.0), 1e-9)
        assertEquals(position.get("Lng").asDouble, intent.getDoubleExtra(AppKeys.longitude, 0.0), 1e-9)
    }

    @Test
    fun drawerHeaderAndItemsOpenTheScreensTheyName() {
        openMain()
        main.findViewById<View>(R.id.ll_userInfo).performClick()
        started(PersonalInfoActivity::class.java)
        val menu = main.findViewById<RecyclerView>(R.id.rview_menu_main_left_item)
        val screens = listOf(R.string.orderList to OrderListActivity::class.java, R.string.wallet to WalletActivity::class.java,
                R.string.self_message to MessageActivity::class.java, R.string.customer_service to CustomerServiceActivity::class.java,
                R.string.self_settings to SettingActivity::class.java)
        // The list must be measured and laid out before it has view holders; rows not laid out
        // return null below.
        menu.measure(0, 0)
        menu.layout(0, 0, 600, 2000)
        // screens must follow the menu's order, since each position is matched with the title of
        // the row at that place.
        for ((position, item) in screens.withIndex()) {
            val row = menu.findViewHolderForAdapterPosition(position)!!.itemView
            assertEquals(app.getString(item.first), row.findViewById<TextView>(R.id.tv_title).text.toString())
            row.performClick()
            started(item.second)
        }
    }

    @Test
    fun missingCertificationsLeadToTheirScreens() {
        server.user(guard).getAsJsonObject("RealName").addProperty("State", 0)
        openMain()
        confirm(R.string.tips_waitAuditResult)
        started(BaseAuthActivity::class.java)

        server.user(guard).getAsJsonObject("RealName").addProperty("State", 2)
        server.user(guard).add("Audits", JsonArray())
        openMain()
        confirm(R.string.tips_needComplete_serviceCertification)
        started(ServiceAuthActivity::class.java)
    }

    @Test
    fun pushRegistersAndOrderCallAndChatMessagesReachTheirScreens() {
        // the push manager and the notifier are kept for the process: start them afresh for this application
        for (singleton in listOf(NotifyManager::class.java, NotificationUtils::class.java))
            // Clearing the instance field makes the next getContext build a new singleton for this
            // application.
            singleton.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        // Screens left open by earlier tests are finished, so pushes reach only this test's main
        // screen.
        ActivityStack.getInstance().finishAll()
        PushManager.setClientId("cid-4")
        try {
            openMain()
        } finally {
            // The client id is cleared even if opening fails, so no later test registers it.
            PushManager.setClientId(null)
        }
        // The push client id reaches the server as Cid once the screen has registered it.
        waitUntil("client id sent") { server.user(guard).get("Cid")?.asString == "cid-4" }
        // the speech engine drops text until it reports ready: the notifier is made before the first push
        NotifyManager.getContext(app)
        val flipper = main.findViewById<ViewFlipper>(R.id.vFlipperOrderNotify)
        waitUntil("current orders") { flipper.childCount > 0 }

        // an order's state changed: notification to its detail, spoken, and the strip reloaded
        for (sid in listOf("O1005", "O1008")) server.order(sid).addProperty("State", server.state("Finished"))
        PushManager.sendTransmitMessage(notice(0, "OrderNotify", "O1005", "Order O1005 finished"))
        // Type 0 with Name OrderNotify leads to a notification that opens the order's progress
        // screen.
        waitUntil("order notification") { notifiedIntents().any { it.component?.className == OrderProgressActivity::class.java.name && it.getStringExtra(Constant.ORDER_ID) == "O1005" } }
        waitUntil("spoken") { SpeechSynthesizer.getLastSpoken() == "Order O1005 finished" }
        waitUntil("orders reloaded") { main.findViewById<View>(R.id.ll_orderNotifyLayout).visibility == View.GONE }

        // a chat message: notification to the chat of the order
        PushManager.sendTransmitMessage(notice(0, "OrderMsg", "O1005", "New message"))
        waitUntil("chat notification") { notifiedIntents().any { it.component?.className == ChatActivity::class.java.name && it.getStringExtra(Constant.ORDER_ID) == "O1005" } }

        // a new call on a live channel opens the call screen with the call
        server.db.getAsJsonObject("Calls").addProperty("ch4", 1)
        // Escaped twice because it sits inside the Value string of the push JSON built by notice.
        val call = "{\\\"ChanelId\\\":\\\"ch4\\\",\\\"Name\\\":\\\"Sun Li\\\",\\\"TypeName\\\":\\\"Escort\\\",\\\"CallType\\\":0}"
        PushManager.sendTransmitMessage(notice(2, "NewCall", call, ""))
        val intent = started(CallActivity::class.java)
        val callInfo = intent.getParcelableExtra<CallInfoBean>(Constant.DATA)!!
        assertEquals("ch4", callInfo.chanelId)
        assertEquals(1, callInfo.callType)

        // the user info broadcast reloads the guard's name
        server.user(guard).addProperty("NickName", "Li Wei Jr")
        // The broadcast makes the screen fetch the user info again.
        app.sendBroadcast(Intent(AppKeys.BroadcastActions.updateUserInfoAction))
        waitUntil("user info reloaded") { text(R.id.tv_userName) == "Li Wei Jr" }
    }

    @Test
    fun aMessagePushIsNotifiedAndSpoken() {
        for (singleton in listOf(NotifyManager::class.java, NotificationUtils::class.java))
            singleton.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        openMain()
        NotifyManager.getContext(app)
        // Type 1 with Name Message leads to a notification for the message screen, and its text is
        // spoken.
        PushManager.sendTransmitMessage(notice(1, "Message", "M1", "Shift at eight"))
        waitUntil("message notification") { notifiedIntents().any { it.component?.className == MessageActivity::class.java.name } }
        waitUntil("spoken") { SpeechSynthesizer.getLastSpoken() == "Shift at eight" }
    }

    /**
     * Builds the push JSON; value and message are inserted without escaping, so a caller passing
     * JSON must escape its quotes first.
     */
    private fun notice(type: Int, name: String, value: String, message: String) =
            "{\"Sid\":\"N1\",\"Type\":$type,\"Name\":\"$name\",\"IsDialog\":false,\"Value\":\"$value\",\"Data\":{\"Version\":\"en\",\"Content\":" +
                    "{\"NotifyMsg\":\"$message\",\"StatusBar\":{\"Title\":\"$message\",\"ContentTitle\":\"Baoan\",\"Content\":\"$message\"}}}}"

    /**
     * The intent inside each notification's content PendingIntent, that is, the screen a tap on it
     * would open.
     */
    private fun notifiedIntents() = shadowOf(app.getSystemService(android.app.NotificationManager::class.java)).allNotifications
            .map { shadowOf(it.contentIntent).savedIntent }

    @Test
    fun backHintsFirstAndLeavesOnSecondPress() {
        openMain()
        main.onBackPressed()
        // The first back press only shows a hint; the second one finishes the screen.
        assertEquals(app.getString(R.string.tips_twoBack), ShadowToast.getTextOfLatestToast())
        assertFalse(main.isFinishing)
        main.onBackPressed()
        assertTrue(main.isFinishing)
    }
}
