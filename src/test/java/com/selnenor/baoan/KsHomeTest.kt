/*
 * Robolectric tests of the older home screen and the push handling, run against the stub server.
 * The tests use a shared flow: log in on the older API, store a device radius, open Activity_Home,
 * then wait until LocalData holds the guard's info. Stubbed location, push-client and server state
 * are set before or during a test, and the test then watches the server's user record and the last
 * JavaScript run in the map's web view. The duty toggle is driven by real touch events on XiuView,
 * and its pending animation messages are counted by reading the main looper's queue through
 * reflection.
 */
package com.selnenor.baoan

import android.app.Activity
import android.app.ActivityManager
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import com.amap.api.location.AMapLocationClient
import com.google.gson.JsonParser
import com.igexin.sdk.PushManager
import com.selnenor.baoan.activity.Activity_Home
import com.selnenor.baoan.activity.Activity_ImageTailor
import com.selnenor.baoan.activity.Activity_MsgDetai
import com.selnenor.baoan.activity.Activity_MyBill
import com.selnenor.baoan.activity.Activity_MyOrder
import com.selnenor.baoan.activity.Activity_Notice
import com.selnenor.baoan.activity.Activity_OrderMap
import com.selnenor.baoan.activity.Activity_OrderWindow
import com.selnenor.baoan.activity.Activity_Setup
import com.selnenor.baoan.kshttp.push_bean.PushAlarmBean
import com.selnenor.baoan.kshttp.push_bean.PushMessageBean
import com.selnenor.baoan.utils.JsonUtils
import com.selnenor.baoan.utils.SPUtils
import com.selnenor.baoan.view.XiuView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowDialog
import stubserver.KsAlarmHandlers

/** The older home screen (Activity_Home) and the pushes PushIntentService receives. */
class KsHomeTest : KsServerTest() {
    /** Logs a guard in on the older API and keeps what Activity_Login keeps (the version check's radius too). */
    private fun logIn(user: String = phone, password: String = "123456") {
        // The access code this returns is not kept here.
        logInOnOlderApi(user, password)
        // The home screen reads this radius from preferences, and here it is 3000.
        SPUtils.getInstance().SetPreIntValue("SP_DEVICE_DISTANCE", 3000)
    }

    /**
     * The view is drawn once into a bitmap of its own size. It then gets a down and an up event at
     * half its width and 80% of its height.
     */
    private fun touch(view: View) {
        view.draw(Canvas(Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)))
        val x = view.width / 2f
        val y = view.height * 0.8f
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0))
    }

    /**
     * The screen loads the guard's info asynchronously, so the tests that need it wait for it
     * here.
     */
    private fun home(): Activity_Home {
        val home = open(Activity_Home::class.java)
        waitUntil("the guard's info") { LocalData.getInstance().secUserInfo != null }
        return home
    }

    /**
     * The home screen must show the guard and report the push client id and position to the
     * server. It must also add a marker for a nearby guard and move its own marker when the device
     * moves.
     */
    @Test
    fun homeMapsTheGuardAndTheGuardsNearbyAndSendsThePosition() {
        logIn()
        PushManager.setClientId("cid-home")
        AMapLocationClient.setDevicePosition(22.5431, 114.0579, "Civic Center, Futian")
        // This gives a second user a position near the device, so the home screen's nearby query
        // has a guard to return.
        server.user("13900139000").add("Position", JsonParser().parse("{\"Lat\":22.544,\"Lng\":114.06,\"PosType\":2,\"Address\":\"Futian\"}"))
        val home = home()
        assertEquals("Li Wei(" + app.getString(R.string.view_auditPass) + ")", home.text(R.id.tv_name))
        waitUntil("the push client id on the server") { server.user(phone).get("Cid")?.asString == "cid-home" }

        // The guard's own device serial is taken from the JSON that the page was given when it
        // loaded.
        val own = Regex("\"deviceSerial\":\"([^\"]+)\"").find(pageLoaded(home))!!.groupValues[1]
        waitUntil("the position on the server") { server.user(phone).getAsJsonObject("Position")?.get("Lat")?.asDouble == 22.5431 }
        // U1002 is the nearby user who was given a position above.
        waitUntil("the nearby guard's marker") { web(home).lastEvaluatedJavascript.contains("\"deviceSerial\":\"U1002\"") }
        AMapLocationClient.setDevicePosition(22.5435, 114.0582, "Civic Center, Futian")
        // A new device fix must reach the page as a MoveMarkerJson call.
        waitUntil("the own marker moved") { web(home).lastEvaluatedJavascript.startsWith("MoveMarkerJson") }
        assertTrue(web(home).lastEvaluatedJavascript.contains("\"deviceSerial\":\"$own\""))
    }

    @Test
    fun theMapPageGoesOverHttpsAndTheLocationStopsWithTheScreen() {
        logIn()
        AMapLocationClient.setDevicePosition(22.5431, 114.0579, "Civic Center, Futian")
        val controller = Robolectric.buildActivity(Activity_Home::class.java).setup()
        val home = controller.get()
        waitUntil("the guard's info") { LocalData.getInstance().secUserInfo != null }
        assertTrue(web(home).lastLoadedUrl.startsWith("https://"))
        pageLoaded(home)
        waitUntil("the own marker") { web(home).lastEvaluatedJavascript.startsWith("MoveMarkerJson") }
        // The screen is destroyed before the device moves, so any later fix must not move the
        // marker.
        controller.pause().stop().destroy()
        AMapLocationClient.setDevicePosition(22.5435, 114.0582, "Civic Center, Futian")
        ShadowLooper.idleMainLooper()
        // the screen's own marker no longer follows the device (other screens' fixes may still reach the shared position)
        val js = web(home).lastEvaluatedJavascript
        // The check passes unless the last script is a MoveMarkerJson call that carries the new
        // latitude.
        assertFalse(js.startsWith("MoveMarkerJson") && js.contains("22.5435"))
    }

    @Test
    fun aGuardOnDutyIsShownOnDutyOnceTheInfoHasLoaded() {
        logIn()
        // The server reports the guard as online before the screen loads, so the toggle must start
        // in its on-duty state.
        server.user(phone).addProperty("Online", 1)
        val xiu = home().findViewById<XiuView>(R.id.xiuView)
        assertTrue(xiu.isCurrentState)
    }

    /**
     * The state is set up so that a fix at the order's own place arrives while secUserInfo is
     * null. isPushMsgToApp must stay false through it.
     */
    @Test
    fun aFixNearTheOrderWhileTheInfoReloadsWaitsForIt() {
        logIn()
        val home = home()
        LocalData.currentPushAlarm = JsonUtils.ParaseStrToObject(KsAlarmHandlers.alarm(server, "AL1").toString(), PushAlarmBean::class.java)
        LocalData.isReceiverOrder = true
        LocalData.isPushMsgToApp = false
        // The device is placed exactly on the coordinates of the current alarm.
        AMapLocationClient.setDevicePosition(LocalData.currentPushAlarm.latitude.toDouble(), LocalData.currentPushAlarm.longitude.toDouble(), "Civic Center, Futian")
        // A null secUserInfo stands for the guard's info being reloaded at the moment the fix
        // arrives.
        LocalData.getInstance().secUserInfo = null
        pageLoaded(home)
        ShadowLooper.idleMainLooper()
        assertFalse(LocalData.isPushMsgToApp)
    }

    /**
     * Toggling duty first asks for confirmation. The toggle changes only when the server accepts,
     * and a refused change leaves both the toggle and the next question as they were.
     */
    @Test
    fun theDutyToggleFollowsTheServersAnswer() {
        logIn()
        val home = home()
        val xiu = home.findViewById<XiuView>(R.id.xiuView)
        assertFalse(xiu.isCurrentState)
        touch(xiu)
        assertEquals(app.getString(R.string.info_is_attendance), ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_title).text.toString())
        dialogClick(R.id.btn_confirm)
        waitUntil("on duty") { xiu.isCurrentState }
        // The accepted change is written to the server as Online 1.
        assertEquals(1, server.user(phone).get("Online").asInt)

        // the server refuses the next change: the toggle and the question stay
        SPUtils.getInstance().SetPreStringValue("SP_ACCESSCODE", "expired")
        touch(xiu)
        dialogClick(R.id.btn_confirm)
        // The test waits until the dialog closes, which marks the end of the refused request.
        waitUntil("the refusal") { !ShadowDialog.getLatestDialog().isShowing }
        assertTrue(xiu.isCurrentState)
        touch(xiu)
        // The guard is still on duty, so the next touch asks about closing duty.
        assertEquals(app.getString(R.string.info_is_close_attendance), ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_title).text.toString())
    }

    /** How many ticks of the duty button's ring animation wait on the main looper. */
    private fun ringTicks(xiu: XiuView): Int {
        // This helper reads a private field from the object's own class through reflection.
        fun field(o: Any, name: String) = o.javaClass.getDeclaredField(name).apply { isAccessible = true }.get(o)
        val handler = XiuView::class.java.getDeclaredField("mHandler").apply { isAccessible = true }.get(xiu)
        var ticks = 0
        // The main looper's private message list is walked from its head along each message's
        // "next" field. Only messages whose target is the XiuView's mHandler are counted.
        var message = field(Looper.getMainLooper().queue, "mMessages")
        while (message != null) {
            if (field(message, "target") === handler) ticks++
            message = field(message, "next")
        }
        return ticks
    }

    /**
     * Pausing and resuming while on duty must leave exactly one pending animation message, not one
     * added for each resume.
     */
    @Test
    fun comingBackToTheScreenOnDutyKeepsOneRingAnimation() {
        logIn()
        val controller = Robolectric.buildActivity(Activity_Home::class.java).setup()
        waitUntil("the guard's info") { LocalData.getInstance().secUserInfo != null }
        val xiu = controller.get().findViewById<XiuView>(R.id.xiuView)
        touch(xiu)
        dialogClick(R.id.btn_confirm)
        waitUntil("on duty") { xiu.isCurrentState }
        controller.pause().resume()
        assertEquals(1, ringTicks(xiu))
    }

    @Test
    @Config(qualifiers = "w200dp-h320dp-mdpi")
    fun theDutyButtonWorksOnANarrowScreen() {
        logIn()
        server.user(phone).addProperty("Online", 1)
        val controller = Robolectric.buildActivity(Activity_Home::class.java).setup()
        waitUntil("the guard's info") { LocalData.getInstance().secUserInfo != null }
        // back on the screen on duty: the rings spread from the button
        controller.pause().resume()
        touch(controller.get().findViewById(R.id.xiuView))
        assertEquals(app.getString(R.string.info_is_close_attendance), ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_title).text.toString())
    }

    @Test
    fun anUnfinishedOrderOpensTheOrderMap() {
        // This other guard has an order on the server that is not finished, so opening home must
        // go straight to the order map for AL2.
        logIn("13900139000", "654321")
        home()
        nextStarted(Activity_OrderMap::class.java)
        assertEquals("AL2", LocalData.currentPushAlarm.alarmSid)
        assertTrue(LocalData.isReceiverOrder)
    }

    @Test
    fun theSideMenuOpensItsScreensTheAvatarChangesAndBackTwiceLeaves() {
        logIn()
        val home = home()
        home.click(R.id.rl_left_layout)
        home.click(R.id.tv_order)
        nextStarted(Activity_MyOrder::class.java)
        home.click(R.id.tv_income)
        // The income entry passes the balance, 1280.5, as a double in "Data".
        assertEquals(1280.5, nextStarted(Activity_MyBill::class.java).getDoubleExtra("Data", 0.0), 0.0)
        home.click(R.id.tv_msg)
        nextStarted(Activity_Notice::class.java)
        home.click(R.id.tv_setting)
        nextStarted(Activity_Setup::class.java)

        home.click(R.id.iv_user_icon)
        // The avatar click opens a popup, and its photo item starts a content picker.
        shadowOf(app).latestPopupWindow.contentView.findViewById<View>(R.id.item_popupwindows_Photo).performClick()
        val pick = nextStarted()
        assertEquals(Intent.ACTION_GET_CONTENT, pick.action)
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.parse("content://media/external/images/media/7")))
        val tailor = nextStarted(Activity_ImageTailor::class.java)
        assertEquals("content://media/external/images/media/7", tailor.getStringExtra("Uri"))
        // A successful crop result clears the cached guard info, so the screen reloads it.
        shadowOf(home).receiveResult(tailor, Activity.RESULT_OK, Intent())
        assertNull(LocalData.getInstance().secUserInfo)
        waitUntil("the guard's info again") { LocalData.getInstance().secUserInfo != null }

        val back = KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)
        // The first back press must not finish the screen, while the second one does.
        home.onKeyDown(KeyEvent.KEYCODE_BACK, back)
        assertFalse(home.isFinishing)
        home.onKeyDown(KeyEvent.KEYCODE_BACK, back)
        assertTrue(home.isFinishing)
    }

    @Test
    fun anAlarmPushOpensTheAlarmWindowAndAMessagePushItsNotice() {
        logIn()
        val home = home()
        // The app's running task reports Activity_Home as its top activity, so the push is
        // received while the app is in front.
        val task = ActivityManager.RunningTaskInfo().apply { topActivity = ComponentName(app, Activity_Home::class.java) }
        shadowOf(app.getSystemService(ActivityManager::class.java)).setTasks(listOf(task))
        // A push of Type 0 carries an alarm, and here it must open the alarm window and become the
        // current alarm.
        PushManager.sendTransmitMessage("{\"Type\":0,\"Send\":\"Zhang San\",\"Data\":" + KsAlarmHandlers.alarm(server, "AL1") + "}")
        nextStarted(Activity_OrderWindow::class.java)
        assertEquals("AL1", LocalData.currentPushAlarm.alarmSid)

        // A push of Type 1 carries a message, which must appear as a notification that opens
        // Activity_MsgDetai with the sender in "Data".
        PushManager.sendTransmitMessage("{\"Type\":1,\"Send\":\"Service centre\",\"Data\":{\"Sid\":\"P1\",\"Content\":\"Shift at eight\"}}")
        val manager = shadowOf(app.getSystemService(NotificationManager::class.java))
        waitUntil("the notification") { manager.allNotifications.isNotEmpty() }
        val open = shadowOf(manager.allNotifications.last().contentIntent).savedIntent
        assertEquals(Activity_MsgDetai::class.java.name, open.component?.className)
        assertEquals("Service centre", (open.getSerializableExtra("Data") as PushMessageBean).p_Send)
    }

    @Test
    fun anAlarmPushAfterLeavingComesAsANotification() {
        logIn()
        val home = home()
        val back = KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)
        // Two back presses leave the home screen, so the following alarm push must come as a
        // notification and not open the window.
        home.onKeyDown(KeyEvent.KEYCODE_BACK, back)
        home.onKeyDown(KeyEvent.KEYCODE_BACK, back)
        PushManager.sendTransmitMessage("{\"Type\":0,\"Send\":\"Zhang San\",\"Data\":" + KsAlarmHandlers.alarm(server, "AL1") + "}")
        val manager = shadowOf(app.getSystemService(NotificationManager::class.java))
        waitUntil("the notification") { manager.allNotifications.isNotEmpty() }
        assertEquals(Activity_OrderWindow::class.java.name, shadowOf(manager.allNotifications.last().contentIntent).savedIntent.component?.className)
        assertEquals("AL1", LocalData.currentPushAlarm.alarmSid)
    }
}
