/*
 * Robolectric tests that drive the alarm screens against the stub server held by the KsServerTest
 * base and check both the screens and the server's records. Each test turns the server's alarm
 * record into a PushAlarmBean by way of JSON, then passes it on. Some tests put it in the static
 * LocalData.currentPushAlarm before opening a screen, and others put it in an intent's "Data"
 * extra or hand it to DialogUtil. Tests that make the server change an alarm or order log in on
 * the older API first. The main looper is idled by hand to advance countdowns, and waitUntil polls
 * for answers that arrive asynchronously.
 */
package com.selnenor.baoan

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.provider.MediaStore
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.EditText
import android.widget.GridView
import android.widget.TextView
import com.iflytek.cloud.SpeechSynthesizer
import com.selnenor.baoan.activity.Activity_AlarmAction
import com.selnenor.baoan.activity.Activity_Help
import com.selnenor.baoan.activity.Activity_MyOrder
import com.selnenor.baoan.activity.Activity_OrderDetail
import com.selnenor.baoan.activity.Activity_OrderMap
import com.selnenor.baoan.activity.Activity_OrderWindow
import com.selnenor.baoan.kshttp.KSHttpAction
import com.selnenor.baoan.kshttp.push_bean.PushAlarmBean
import com.selnenor.baoan.kshttp.resphone_bean.GetOrderDetailReturnBean
import com.selnenor.baoan.photo.MainActivity
import com.selnenor.baoan.utils.JsonUtils
import com.selnenor.baoan.utils.dialog_utils.DialogUtil
import com.selnenor.baoan.view.XListView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import stubserver.KsAlarmHandlers
import java.util.concurrent.TimeUnit

/** The older screens' alarm jobs: the alarm window, the route map, the alarm and its handling, my orders. */
class KsAlarmTest : KsServerTest() {
    /** An alarm of the server as a push carries it. */
    private fun alarm(sid: String): PushAlarmBean =
            JsonUtils.ParaseStrToObject(KsAlarmHandlers.alarm(server, sid).toString(), PushAlarmBean::class.java)

    /**
     * Accepting from the alarm window must write the logged-in guard onto the server's alarm
     * record, finish the window, open the order map and set LocalData.isReceiverOrder.
     */
    @Test
    fun theAlarmWindowSpeaksCountsDownAndTakesTheAlarm() {
        // Without a login the server would have no guard to write onto the alarm when it is taken.
        logInOnOlderApi()
        // The window reads its alarm from this static field, so the field must be set before the
        // window is opened.
        LocalData.currentPushAlarm = alarm("AL1")
        val window = open(Activity_OrderWindow::class.java)
        assertEquals("Smoke detected in the kitchen", window.text(R.id.tv_event))
        assertEquals("Civic Center, Futian", window.text(R.id.tv_endPosition))
        // The route request handed to the page starts with a JSON object whose first key is
        // "slat".
        assertTrue(pageLoaded(window).startsWith("GetRouteJson ({\"slat\""))
        // The route callback gets 1500.0 as its distance, and the spoken text must show it as 1.5
        // between the two string resources.
        window.NotifyRoute(0, 1500.0, 300.0)
        assertEquals(app.getString(R.string.from_you) + "1.5公里" + app.getString(R.string.tts), SpeechSynthesizer.getLastSpoken())

        // Idling three seconds of main-looper time runs the countdown, and the button must then
        // read 27.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        assertEquals(app.getString(R.string.view_receive) + "\n27", window.text(R.id.btn_receiveOrder))
        window.click(R.id.btn_receiveOrder)
        nextStarted(Activity_OrderMap::class.java)
        // The server's record of AL1 now names the logged-in phone as its Guard.
        assertEquals(phone, KsAlarmHandlers.alarm(server, "AL1").get("Guard").asString)
        assertTrue(window.isFinishing)
        assertTrue(LocalData.isReceiverOrder)
    }

    /**
     * AL2 already has another guard on the server, so taking it must fail and leave everything
     * else as it was.
     */
    @Test
    fun anAlarmAnotherGuardTookIsRefused() {
        logInOnOlderApi()
        LocalData.currentPushAlarm = alarm("AL2")
        val window = open(Activity_OrderWindow::class.java)
        window.click(R.id.btn_receiveOrder)
        // The refusal closes the window, clears the current alarm and leaves the server's Guard
        // unchanged.
        toast("The alarm has already been accepted")
        assertTrue(window.isFinishing)
        assertNull(LocalData.currentPushAlarm)
        assertEquals("13900139000", KsAlarmHandlers.alarm(server, "AL2").get("Guard").asString)
        // No screen is started, so the order map is not opened after a refusal.
        assertNull(shadowOf(app).nextStartedActivity)
    }

    /**
     * The window is closed after two idle seconds. It must then still read 28 after forty more
     * seconds, which shows its countdown stopped when it closed.
     */
    @Test
    fun closingTheAlarmWindowStopsItsCountdown() {
        LocalData.currentPushAlarm = alarm("AL1")
        val window = open(Activity_OrderWindow::class.java)
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        window.click(R.id.iv_close)
        assertTrue(window.isFinishing)
        assertNull(LocalData.currentPushAlarm)

        // the next alarm comes in; the closed window's countdown does not run out on it
        LocalData.currentPushAlarm = alarm("AL2")
        ShadowLooper.idleMainLooper(40, TimeUnit.SECONDS)
        assertEquals(app.getString(R.string.view_receive) + "\n28", window.text(R.id.btn_receiveOrder))
        // The countdown of the closed window must not have cleared or replaced the newer alarm.
        assertEquals("AL2", LocalData.currentPushAlarm.alarmSid)
    }

    /**
     * The second dialog must still be showing six seconds after the first one was closed. This
     * holds only if the countdown the first dialog started did not go on and act on the second.
     */
    @Test
    fun anAlarmRightAfterTheAlarmDialogClosedCountsDownOnce() {
        // AlarmDialog is static, so a dialog left from an earlier test would otherwise carry over
        // into this one.
        DialogUtil.AlarmDialog = null
        open(Activity_Help::class.java)
        DialogUtil.showAlarmDialog(alarm("AL1"))
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
        dialogClick(R.id.fl_close)
        DialogUtil.showAlarmDialog(alarm("AL2"))
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun anAlarmAfterItsScreenClosedShowsOnTheOpenScreen() {
        DialogUtil.AlarmDialog = null
        val first = Robolectric.buildActivity(Activity_Help::class.java).setup()
        DialogUtil.showAlarmDialog(alarm("AL1"))
        dialogClick(R.id.fl_close)
        // The first screen is destroyed while the static dialog state still points at it.
        first.pause().stop().destroy()
        val second = open(Activity_Help::class.java)
        DialogUtil.showAlarmDialog(alarm("AL2"))
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        // The new dialog must be built on the live second screen, not on the destroyed first one.
        assertEquals(second, (dialog.context as ContextThemeWrapper).baseContext)
    }

    /**
     * For both screens, the last URL loaded into their web view must use the https scheme.
     */
    @Test
    fun theAlarmWindowAndTheOrderMapLoadTheirMapOverHttps() {
        logInOnOlderApi()
        LocalData.currentPushAlarm = alarm("AL1")
        assertTrue(web(open(Activity_OrderWindow::class.java)).lastLoadedUrl.startsWith("https://"))
        assertTrue(web(open(Activity_OrderMap::class.java)).lastLoadedUrl.startsWith("https://"))
    }

    /**
     * The order map is opened on the current alarm. It must show the alarm, format the route,
     * confirm a call, offer navigation and open the help and handling screens.
     */
    @Test
    fun theOrderMapShowsTheRouteCallsNavigatesHelpsAndHandles() {
        LocalData.currentPushAlarm = alarm("AL1")
        val map = open(Activity_OrderMap::class.java)
        assertEquals("Smoke detected in the kitchen", map.text(R.id.tv_desc))
        assertTrue(pageLoaded(map).contains("\"dlng\":114.05"))
        // Here 2345 metres must show as 2.3, and 3661 seconds as one hour and one minute, with the
        // leftover second dropped.
        map.NotifyRoute(0, 2345.0, 3661.0)
        assertEquals(app.getString(R.string.view_omnidistance) + "：2.3公里", map.text(R.id.tv_distance))
        assertEquals(app.getString(R.string.view_predict_time) + "：1小时1分钟", map.text(R.id.tv_time))

        map.click(R.id.iv_dial)
        // The call starts only after the confirm button of the dialog is clicked.
        dialogClick(R.id.btn_confirm)
        val call = nextStarted()
        assertEquals(Intent.ACTION_CALL, call.action)
        assertEquals("tel:8613700137000", call.dataString)

        map.click(R.id.iv_nav)
        dialogClick(R.id.tv_gdmap)
        val nav = nextStarted()
        assertEquals("com.autonavi.minimap", nav.`package`)
        // The navigation URI carries the alarm's destination as its dlat and dlon parameters.
        assertTrue(nav.dataString!!.contains("&dlat=22.5431&dlon=114.0579&"))

        map.click(R.id.tv_appeal)
        nextStarted(Activity_Help::class.java)
        map.click(R.id.btn_handle)
        // The handling screen receives the alarm's sid in the "AlarmSid" extra.
        assertEquals("AL1", nextStarted(MainActivity::class.java).getStringExtra("AlarmSid"))
    }

    /**
     * This test runs one alarm through its whole life. The guard accepts it, calls, navigates,
     * asks for help, writes a note and adds a camera photo. The finished order then reads back on
     * the result screen.
     */
    @Test
    fun theAlarmIsAcceptedHandledWithPhotosAndItsResultShown() {
        logInOnOlderApi()
        // With no "OrderState" extra the screen is in its waiting state and shows the accept
        // button.
        val accept = open(Activity_AlarmAction::class.java, Intent().putExtra("Data", alarm("AL1")))
        assertEquals(app.getString(R.string.view_wait_police), accept.text(R.id.txt_state))
        assertEquals("13700137000", accept.text(R.id.txt_common))
        accept.click(R.id.btn_receive_alarm)
        dialogClick(R.id.btn_confirm)
        toast(app.getString(R.string.info_create_order_success))
        assertTrue(accept.isFinishing)
        // Accepting writes the guard onto the server's record of AL1.
        assertEquals(phone, KsAlarmHandlers.alarm(server, "AL1").get("Guard").asString)

        // in handling: call, navigate to this alarm's own place, help, handle
        LocalData.currentPushAlarm = alarm("AL2")
        // An "OrderState" of 1 opens the screen in its handling state.
        val action = open(Activity_AlarmAction::class.java, Intent().putExtra("OrderState", 1).putExtra("Data", alarm("AL1")))
        action.click(R.id.btn_callphone)
        assertEquals("tel:8613700137000", nextStarted().dataString)
        action.click(R.id.btn_nav)
        dialogClick(R.id.tv_googlemap)
        assertEquals("google.navigation:q=22.5431,114.0579&mode=d&avoid=tf", nextStarted().dataString)
        action.click(R.id.btn_help)
        nextStarted(Activity_Help::class.java)
        action.click(R.id.btn_handle)
        val handleIntent = nextStarted(MainActivity::class.java)

        // The handling screen is built from the exact intent that was started, so it gets the
        // "AlarmSid" extra.
        val handle = Robolectric.buildActivity(MainActivity::class.java, handleIntent).setup().get()
        handle.findViewById<EditText>(R.id.et_desc).setText("Fire put out")
        handle.click(R.id.btn_add_photo)
        val camera = nextStarted()
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.action)
        val photo = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)
        // The camera result is sent back with a bitmap in the "data" extra, and the photo grid
        // must then hold one image.
        shadowOf(handle).receiveResult(camera, Activity.RESULT_OK, Intent().putExtra("data", photo))
        assertEquals(1, handle.findViewById<GridView>(R.id.gv_image).adapter.count)
        handle.click(R.id.btn_complete)
        // Completing goes to the server asynchronously, so the test waits until the screen
        // finishes.
        waitUntil("the handling to finish") { handle.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(handle).resultCode)
        val order = KsAlarmHandlers.orderOf(server, phone, "AL1")
        // The completed order on the server has State 2 and keeps the note and its single image.
        assertEquals(2, order.get("State").asInt)
        assertEquals("Fire put out", order.get("Complete_Desc").asString)
        assertEquals(1, order.getAsJsonArray("Images").size())
        // The handling screen's OK result is passed back to the action screen, which must then
        // finish.
        shadowOf(action).receiveResult(handleIntent, Activity.RESULT_OK, null)
        assertTrue(action.isFinishing)

        // finished: the result with its text and photo
        val done = open(Activity_AlarmAction::class.java, Intent().putExtra("OrderState", 2).putExtra("Data", alarm("AL1")))
        done.click(R.id.btn_handle_result)
        // A copy of the started intent is used to build the result screen with the same extras.
        val result = open(Activity_OrderDetail::class.java, Intent(nextStarted(Activity_OrderDetail::class.java)))
        assertEquals("Fire put out", result.text(R.id.tv_text))
        assertEquals(app.getString(R.string.view_current), result.text(R.id.tv_time))
        assertEquals(1, result.findViewById<GridView>(R.id.gv_image).adapter.count)
        // An order that has not been rated hides the rating block.
        assertEquals(View.GONE, result.findViewById<View>(R.id.ll_evaluateLayout).visibility)
    }

    /**
     * AL3 is a finished alarm that has been rated. Its result shows the rating, and abandoning a
     * taken alarm must clear its Guard on the server.
     */
    @Test
    fun aRatedResultShowsTheRatingAndAnAbandonedAlarmIsFreeAgain() {
        logInOnOlderApi()
        val done = open(Activity_AlarmAction::class.java, Intent().putExtra("OrderState", 2).putExtra("Data", alarm("AL3")))
        done.click(R.id.btn_handle_result)
        val data = nextStarted(Activity_OrderDetail::class.java)
        // The result screen receives the order detail as a serializable GetOrderDetailReturnBean
        // in "Data".
        assertEquals("False alarm: a child pressed the button", (data.getSerializableExtra("Data") as GetOrderDetailReturnBean).order.complete_Desc)
        val result = open(Activity_OrderDetail::class.java, Intent(data))
        assertEquals(View.VISIBLE, result.findViewById<View>(R.id.ll_evaluateLayout).visibility)
        assertEquals("Came quickly", result.text(R.id.tv_evaluateContent))

        val handle = open(MainActivity::class.java, Intent().putExtra("AlarmSid", "AL1"))
        // The alarm is taken directly through the HTTP call, so that an order for this guard
        // exists before it is abandoned.
        KSHttpAction.CreaterOrder("AL1")
        waitUntil("the alarm taken") { KsAlarmHandlers.orderOf(server, phone, "AL1") != null }
        handle.click(R.id.btn_abandon)
        dialogClick(R.id.btn_confirm)
        waitUntil("the handling to finish") { handle.isFinishing }
        // The abandoned order has State 3 on the server, and the alarm's Guard is reset to an
        // empty string.
        assertEquals(3, KsAlarmHandlers.orderOf(server, phone, "AL1").get("State").asInt)
        assertEquals("", KsAlarmHandlers.alarm(server, "AL1").get("Guard").asString)
    }

    @Test
    fun helpDialsItsNumbers() {
        val help = open(Activity_Help::class.java)
        // Each pair is a view id and the number its click must dial with ACTION_CALL.
        for ((id, number) in listOf(R.id.tv_command_centre to "00860000000000", R.id.tv_110 to "110", R.id.tv_120 to "120", R.id.tv_119 to "119")) {
            help.click(id)
            val call = nextStarted()
            assertEquals(Intent.ACTION_CALL, call.action)
            assertEquals("tel:$number", call.dataString)
        }
    }

    /**
     * The footer's load-more is clicked before the first page has arrived. Rows must still load,
     * show a time ending in the day string, and open the alarm in its finished state.
     */
    @Test
    fun myOrdersLoadMoreBeforeTheFirstPageListTimesAndOpenTheAlarm() {
        logInOnOlderApi()
        val screen = open(Activity_MyOrder::class.java)
        val list = screen.findViewById<XListView>(R.id.xlv_my_order)
        // the footer's "load more" before the first page has come
        list.adapter.getView(list.adapter.count - 1, null, list).performClick()
        // The test waits until the list holds more than two items, which means data rows have
        // arrived.
        waitUntil("the orders") { list.adapter.count > 2 }
        val row = list.adapter.getView(1, null, list)
        assertEquals("Emergency button pressed", row.findViewById<TextView>(R.id.tv_work_item_title).text.toString())
        assertTrue(row.findViewById<TextView>(R.id.tv_work_item_time).text.endsWith(app.getString(R.string.view_day)))

        // The row at position 1 opens the action screen for AL3 with an "OrderState" of 2.
        list.performItemClick(row, 1, 0)
        val open = nextStarted(Activity_AlarmAction::class.java)
        assertEquals(2, open.getIntExtra("OrderState", -1))
        assertEquals("AL3", (open.getSerializableExtra("Data") as PushAlarmBean).alarmSid)
    }
}
