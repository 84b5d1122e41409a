/*
 * Robolectric tests that drive the chat, call, customer service and message screens and then check
 * both the views and the server's JSON state (server.db, server.user, server.order). Before each
 * test, signIn sends RxJava's computation scheduler to a TestScheduler and logs in. It then blocks
 * until the access code has been written to SharedPreferences, so every screen starts signed in.
 * Timed behaviour, such as the call timer, the answer timeout and delayed closing, moves only when
 * a test advances that clock. After each test, resetHooks undoes the scheduler hook and the
 * translation stub, so neither carries into the next test.
 */
package com.selnenor.baoan

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.RecyclerView
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.JsonObject
import com.selnenor.baoan.activity.CallActivity
import com.selnenor.baoan.activity.ChatActivity
import com.selnenor.baoan.activity.CustomerServiceActivity
import com.selnenor.baoan.activity.FAQDetailActivity
import com.selnenor.baoan.activity.MessageActivity
import com.selnenor.baoan.activity.MessageSystemActivity
import com.selnenor.baoan.api.BaseCallback
import com.selnenor.baoan.api.BeanFactory
import com.selnenor.baoan.beans.res.CallInfoBean
import com.selnenor.baoan.util.ActivityStack
import com.selnenor.baoan.util.MD5Utils
import com.selnenor.baoan.util.NotifyManager
import com.youdao.sdk.ydonlinetranslate.Translator
import io.agora.rtc.RtcEngine
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import lib.common.kotlin.ext.PreferenceDelegate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowPowerManager
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

/** Order chat, voice calls, customer service and the message lists. */
class ChatTest : ServerTest() {
    /**
     * The signed-in user. Tests also use it as the key into server.user and as the order's Guard
     * value.
     */
    private val phone = "13800138000"
    /**
     * A virtual clock: time passes only when advanceTimeBy is called, so a 60-second timeout costs
     * no real time.
     */
    private val clock = TestScheduler()

    @Before
    fun signIn() {
        // The hook is set before anything schedules work, so timers that screens start on the
        // computation scheduler run on clock instead of real time.
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        // Backed by SharedPreferences and read again on every get, so the wait below sees the
        // value once the callback has stored it. The empty-string default makes the delegate use
        // getString.
        var accessCode by PreferenceDelegate(app, AppKeys.instance.accessCodeKey(), "")
        // The password goes to login already MD5-hashed.
        BeanFactory.createLoginModel().login(phone, MD5Utils.md5("123456"), object : BaseCallback<String>(this) {
            override fun onSuccess(result: String) {
                // Assigning to the delegated variable writes the result into SharedPreferences
                // through PreferenceDelegate.set.
                accessCode = result
            }
        })
        waitUntil("sign-in") { accessCode.isNotEmpty() }
    }

    @After
    fun resetHooks() {
        // Drops the clock hook so later tests get the real computation scheduler.
        RxJavaPlugins.reset()
        // With null set, translation requests fail, which is the case
        // translationFailureShowsErrorIconAndSuccessShowsTranslation checks first. Clearing it
        // here stops one test's stubbed text from leaking into another.
        Translator.setTranslation(null)
    }

    // ---- order chat

    private fun openChat(orderId: String, name: String): ChatActivity {
        val intent = Intent(app, ChatActivity::class.java).putExtra(Constant.ORDER_ID, orderId).putExtra(Constant.NAME, name)
        // setup() takes the activity through create, start and resume, so the screen has already
        // started loading its history when this returns.
        return Robolectric.buildActivity(ChatActivity::class.java, intent).setup().get()
    }

    /** The row of the chat list at a position, once it is laid out. */
    private fun row(chat: Activity, position: Int) = row(chat.findViewById<RecyclerView>(R.id.recyclerView), position)

    private fun text(view: View, id: Int) = view.findViewById<TextView>(id).text.toString()

    /**
     * isShown is true only if the view and all its ancestors are visible, so a hidden parent also
     * counts as not shown.
     */
    private fun shown(view: View, id: Int) = view.findViewById<View>(id).isShown

    /**
     * Reads the order's Chat array from server state on every call, so polling it reflects
     * messages as the server stores them.
     */
    private fun chatOf(orderId: String) = server.order(orderId).getAsJsonArray("Chat")

    private fun send(chat: Activity, message: String) {
        val input = chat.findViewById<EditText>(R.id.et_content)
        input.setText(message)
        // Only an Enter key-down is dispatched. The tests rely on that alone to send what is in
        // the field.
        input.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
    }

    @Test
    fun chatFromPushLoadsHistorySendsAndNamesTheCustomer() {
        // a chat push opens the screen with the order id and an empty name
        val chat = openChat("O1005", "")
        // Row 0 is the one message the history loads for O1005, and it arrives already sent,
        // without a spinner.
        assertEquals("I am waiting at gate 2.", text(row(chat, 0), R.id.tv_content))
        assertFalse(shown(row(chat, 0), R.id.pb_loading))
        // The title is filled from the order even though the name extra was empty.
        assertEquals("Sun Li", text(chat.window.decorView, R.id.toolbarTitle))

        send(chat, "I am at gate 2")
        // One history message plus the one just sent gives 2 entries.
        waitUntil("message stored") { chatOf("O1005").size() == 2 }
        assertEquals("I am at gate 2", chatOf("O1005")[1].asJsonObject.get("Content").asString)
        val sent = row(chat, 1)
        assertEquals("I am at gate 2", text(sent, R.id.tv_content))
        // The spinner stays until the send completes, so the test polls instead of asserting at
        // once.
        waitUntil("sent state") { !shown(sent, R.id.pb_loading) }
        assertFalse(shown(sent, R.id.iv_error))
    }

    @Test
    fun quickPhraseIsSentAndTapShowsItInTheNextLanguage() {
        val chat = openChat("O1005", "Sun Li")
        assertEquals("Sun Li", text(chat.window.decorView, R.id.toolbarTitle))
        val phrases = chat.findViewById<RecyclerView>(R.id.rview_shortcutPhrase)
        // The phrase list loads on its own, so the test waits for all 3 phrases before opening the
        // panel.
        waitUntil("phrases") { phrases.adapter?.itemCount == 3 }
        row(chat, 0) // the history, laid out before the panel takes the list's room
        chat.findViewById<View>(R.id.iv_statement).performClick()
        assertTrue(shown(chat.window.decorView, R.id.ll_shortcutPhrase))
        var phrase: View? = null
        waitUntil("phrase row") {
            // The view holder is null until the RecyclerView lays that position out, so the lookup
            // is retried inside the wait.
            phrase = phrases.findViewHolderForAdapterPosition(1)?.itemView
            phrase != null
        }
        phrase!!.performClick()
        chat.findViewById<View>(R.id.iv_statement).performClick()
        waitUntil("phrase stored") { chatOf("O1005").size() == 2 }
        val stored = chatOf("O1005")[1].asJsonObject
        // The server stores the phrase with the T2| prefix and type 4. The row below shows only
        // the text after the bar, 我马上到.
        assertEquals("T2|我马上到", stored.get("Content").asString)
        assertEquals(4, stored.get("Type").asInt)

        val sent = row(chat, 1)
        assertEquals("我马上到", text(sent, R.id.tv_content))
        sent.findViewById<View>(R.id.tv_content).performClick()
        assertEquals("I am on my way", text(sent, R.id.tv_content))
    }

    @Test
    fun translationFailureShowsErrorIconAndSuccessShowsTranslation() {
        val chat = openChat("O1005", "Sun Li")
        Translator.setTranslation(null)
        row(chat, 0).findViewById<View>(R.id.tv_content).performClick()
        // Translation is asynchronous. With the null stub, it ends with the error icon shown and
        // the progress spinner gone.
        waitUntil("translation error") { shown(row(chat, 0), R.id.iv_translate_error) }
        assertFalse(shown(row(chat, 0), R.id.pb_translate))

        // a tap hides the failed translation; the next one asks again, and this time it succeeds
        row(chat, 0).findViewById<View>(R.id.tv_content).performClick()
        // The first tap after a failure only hides the translation area, so a second tap is needed
        // to request it again.
        waitUntil("translation hidden") { !shown(row(chat, 0), R.id.iv_translate) }
        Translator.setTranslation("我在2号门等")
        row(chat, 0).findViewById<View>(R.id.tv_content).performClick()
        waitUntil("translation") { text(row(chat, 0), R.id.tv_translate_content) == "我在2号门等" }
        assertTrue(shown(row(chat, 0), R.id.iv_translate))
        assertFalse(shown(row(chat, 0), R.id.iv_translate_error))
        assertFalse(shown(row(chat, 0), R.id.pb_translate))

        // long press, then the first entry of the menu copies the message
        row(chat, 0).findViewById<View>(R.id.tv_content).performLongClick()
        // A long press opens a popup window, and the copy menu is the RecyclerView inside its
        // content view.
        val menu = shadowOf(app).latestPopupWindow.contentView.findViewById<RecyclerView>(R.id.recyclerView)
        val adapter = menu.adapter as BaseQuickAdapter<*, *>
        // The adapter's item-click listener is called directly for entry 0, which does not depend
        // on the popup's rows being laid out.
        adapter.onItemClickListener.onItemClick(adapter, menu, 0)
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The clipboard gets the original message text, not its translation.
        assertEquals("I am waiting at gate 2.", clipboard.text.toString())
    }

    @Test
    fun sendRefusedByTheServerShowsErrorAndCanBeResent() {
        // another guard's order: the server refuses the message
        val chat = openChat("O1004", "Zhao Lei")
        answered() // the history is refused before the order changes hands below: answered later, it would empty the list
        send(chat, "Hello")
        // The refused message stays as row 0, marked with the error icon instead of being dropped.
        waitUntil("error icon") { shown(row(chat, 0), R.id.iv_error) }
        assertEquals("The order has been taken by another guard", ShadowToast.getTextOfLatestToast())
        // Nothing was stored on the server for the refused send.
        assertEquals(0, chatOf("O1004").size())

        // once the order is this guard's, the failed message is sent again from its error icon
        server.order("O1004").addProperty("Guard", phone)
        row(chat, 0).findViewById<View>(R.id.iv_error).performClick()
        // Tapping the error icon asks for confirmation, and only the positive button resends.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitUntil("resent") { chatOf("O1004").size() == 1 }
        assertEquals("Hello", chatOf("O1004")[0].asJsonObject.get("Content").asString)
        waitUntil("error icon gone") { !shown(row(chat, 0), R.id.iv_error) }
    }

    // ---- voice calls

    private fun callState(channel: String) = server.db.getAsJsonObject("Calls").get(channel)?.asInt

    /** A call as the server has it after TalkToUser: the user's current channel, state 1. */
    private fun serverCall(channel: String) {
        server.user(phone).addProperty("Call", channel)
        server.db.getAsJsonObject("Calls").addProperty(channel, 1)
    }

    /**
     * Only the fourth argument, the channel, varies between tests, so the screen joins that
     * channel.
     */
    private fun outgoingCall(channel: String) = Intent(app, CallActivity::class.java)
            .putExtra(Constant.DATA, CallInfoBean("", "", "Customer service", channel, "Customer service", 0))

    @Test
    fun outgoingCallJoinsAfterFirstGrantConnectsAndHangsUp() {
        serverCall("ch1")
        val controller = Robolectric.buildActivity(CallActivity::class.java, outgoingCall("ch1")).setup()
        val call = controller.get()
        val screen = call.window.decorView
        // Before the microphone permission is granted, the screen still shows "Calling…".
        assertEquals("Calling…", text(screen, R.id.tv_desc))

        // the microphone permission is granted only now: the call still joins its channel
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val request = shadowOf(call).lastRequestedPermission
        // Robolectric does not answer permission requests by itself, so the test returns the last
        // request's own code and permissions, marked as granted.
        call.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        waitUntil("joined") { text(screen, R.id.tv_desc) == "Waiting for answer…" }

        // Reports a remote user joining the channel, which is what moves the screen from waiting
        // to in call.
        RtcEngine.remoteUserJoined(2)
        waitUntil("connected") { text(screen, R.id.tv_desc) == "In call" }
        waitUntil("answered state") { callState("ch1") == 2 }
        assertEquals("Hang up", text(screen, R.id.tv_hangup))
        waitUntil("running time") {
            // Each poll advances the clock one second, so the loop ends once the running timer
            // reads 00:02.
            clock.advanceTimeBy(1, TimeUnit.SECONDS)
            text(screen, R.id.tv_time) == "00:02"
        }

        screen.findViewById<View>(R.id.ll_muteLayout).performClick()
        screen.findViewById<View>(R.id.ll_handsFreeLayout).performClick()
        assertTrue(screen.findViewById<View>(R.id.iv_mute).isSelected)
        // Both toggles show their on state through isSelected on their icons.
        assertTrue(screen.findViewById<View>(R.id.iv_handsFree).isSelected)

        screen.findViewById<View>(R.id.ll_hangupLayout).performClick()
        waitUntil("ended state") { callState("ch1") == 3 }
        waitUntil("screen closes") {
            // The screen closes after a delay on the clock, so each poll advances 500 ms until it
            // is finishing.
            clock.advanceTimeBy(500, TimeUnit.MILLISECONDS)
            call.isFinishing
        }
        controller.destroy()
        // Destroying the screen must leave the wake lock it took released.
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld)
    }

    @Test
    fun unansweredCallEndsAfterTheTimeout() {
        serverCall("ch2")
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val controller = Robolectric.buildActivity(CallActivity::class.java, outgoingCall("ch2")).setup()
        val call = controller.get()
        waitUntil("joined") { text(call.window.decorView, R.id.tv_desc) == "Waiting for answer…" }
        // At 59 seconds the call is still waiting. The next second reaches 60 and ends it as
        // aborted, state 4.
        clock.advanceTimeBy(59, TimeUnit.SECONDS)
        assertFalse(call.isFinishing)
        clock.advanceTimeBy(1, TimeUnit.SECONDS)
        waitUntil("aborted state") { callState("ch2") == 4 }
        waitUntil("screen closes") {
            clock.advanceTimeBy(500, TimeUnit.MILLISECONDS)
            call.isFinishing
        }
        controller.destroy()
    }

    /** Pushes a new call on the channel, as the server's push does. */
    private fun pushCall(channel: String) {
        // Puts the channel on the server in state 1 before the push, so answer and decline have a
        // call to update.
        server.db.getAsJsonObject("Calls").addProperty(channel, 1)
        val info = JsonObject()
        info.addProperty("Name", "Sun Li")
        info.addProperty("ChanelId", channel)
        info.addProperty("TypeName", "Voice call")
        val push = JsonObject()
        push.addProperty("Type", 2)
        push.addProperty("Name", AppKeys.CallEvents.newCall)
        // The call details travel as a JSON string nested inside the push's Value field, with
        // ChanelId spelled as the app reads it.
        push.addProperty("Value", info.toString())
        // NotifyManager keeps the first context it is given, and each test has a new application
        NotifyManager::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        // Dispatching the push is what starts CallActivity, which pushIncomingCall then collects
        // with nextStarted.
        NotifyManager.getContext(app).dispatch(push.toString())
    }

    private fun pushIncomingCall(channel: String): Intent {
        pushCall(channel)
        return nextStarted(CallActivity::class.java)
    }

    @Test
    fun incomingCallFromPushIsAnsweredOrDeclined() {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val answered = Robolectric.buildActivity(CallActivity::class.java, pushIncomingCall("ch3")).setup()
        val screen = answered.get().window.decorView
        assertEquals("Sun Li", text(screen, R.id.tv_name))
        assertEquals("Incoming call…", text(screen, R.id.tv_desc))
        assertTrue(shown(screen, R.id.ll_answerLayout))
        screen.findViewById<View>(R.id.ll_answerLayout).performClick()
        waitUntil("answered") { text(screen, R.id.tv_desc) == "In call" }
        waitUntil("answered state") { callState("ch3") == 2 }
        // The answered screen is destroyed before the second push, so the decline case starts
        // fresh.
        answered.destroy()

        val declined = Robolectric.buildActivity(CallActivity::class.java, pushIncomingCall("ch4")).setup()
        // Hanging up before answering declines the call, which the server records as state 4.
        declined.get().findViewById<View>(R.id.ll_hangupLayout).performClick()
        waitUntil("declined state") { callState("ch4") == 4 }
        declined.destroy()
    }

    @Test
    fun aNewCallWhileTheOnlyScreenIsACallIsReportedBusy() {
        // Emptying ActivityStack leaves the call screen built below as the only open screen.
        ActivityStack.getInstance().finishAll()
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val open = Robolectric.buildActivity(CallActivity::class.java, pushIncomingCall("ch3")).setup()
        // A second call arrives while that call screen is open. The app marks it busy, state 4,
        // and starts no new screen.
        pushCall("ch4")
        waitUntil("busy state") { callState("ch4") == 4 }
        assertNull(shadowOf(app).nextStartedActivity)
        open.destroy()
    }

    // ---- customer service

    @Test
    fun customerServiceListsFaqsOpensOneAndCallsSupport() {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val service = Robolectric.buildActivity(CustomerServiceActivity::class.java).setup().get()
        val list = service.findViewById<RecyclerView>(R.id.recyclerView)
        // The list fills asynchronously, so the test waits until position 1 has a laid-out row
        // before reading it.
        waitUntil("FAQs") { list.findViewHolderForAdapterPosition(1) != null }
        assertEquals("When is my income paid?", text(list.findViewHolderForAdapterPosition(1)!!.itemView, R.id.tv_title))
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // The detail screen is built from the intent the click started, so it receives exactly the
        // extras the list passed.
        val detail = Robolectric.buildActivity(FAQDetailActivity::class.java, nextStarted(FAQDetailActivity::class.java)).setup().get()
        assertEquals("When is my income paid?", text(detail.window.decorView, R.id.tv_title))
        assertEquals("When the order is completed the amount goes to your balance.", text(detail.window.decorView, R.id.tv_content))

        service.findViewById<View>(R.id.btn_networkCustomerService).performClick()
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        val callInfo = nextStarted(CallActivity::class.java).getParcelableExtra<CallInfoBean>(Constant.DATA)!!
        // The network call uses the channel the server wrote into the user's Call field, and it is
        // marked as an outgoing call.
        assertEquals(server.user(phone).get("Call").asString, callInfo.chanelId)
        assertTrue(callInfo.isCalling)

        service.findViewById<View>(R.id.btn_phoneCustomerService).performClick()
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        val dial = nextStarted()
        assertEquals(Intent.ACTION_DIAL, dial.action)
        // The phone option opens the dialer with the support number already filled in.
        assertEquals("tel:" + AppConfig.customerServicePhone, dial.dataString)
    }

    // ---- messages

    @Test
    fun messagesLoadByPageRefreshAndOpenSystemMessages() {
        val messages = server.user(phone).getAsJsonArray("Messages")
        // Adds 10 unread messages to the user's server list. That is enough for the list to need
        // more than one page.
        for (i in 1..10) {
            val message = JsonObject()
            message.addProperty("Sid", "MX$i")
            message.addProperty("Title", "Notice $i")
            message.addProperty("Content", "Text $i")
            message.addProperty("State", 0)
            message.addProperty("CreateTime", "2024-05-2$i 09:00:00")
            message.addProperty("Type", 0)
            messages.add(message)
        }
        val screen = Robolectric.buildActivity(MessageActivity::class.java).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.recyclerView)
        val adapter = list.adapter as BaseQuickAdapter<*, *>
        // The first load fills exactly one page.
        waitUntil("first page") { adapter.data.size == AppConfig.pageSize }
        assertFalse(screen.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing)

        // scrolling to the end asks for the next page
        waitUntil("next page") {
            // Scrolling is repeated on each poll because the next page is requested only once the
            // end of the list is reached. The list then holds 12 items.
            list.scrollToPosition(adapter.itemCount - 1)
            adapter.data.size == 12
        }

        // pulling down at the top loads the first page again
        waitUntil("top") {
            list.scrollToPosition(0)
            list.findViewHolderForAdapterPosition(0) != null
        }
        val refresh = screen.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
        // SwipeRefreshLayout has no public way to fire its listener, so the private mListener is
        // read by reflection and onRefresh is called as a pull would.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(refresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // A refresh replaces the list with the first page, so the size drops back to pageSize.
        waitUntil("refreshed") { adapter.data.size == AppConfig.pageSize }

        // the header opens the system messages
        var header: View? = null
        waitUntil("header") {
            list.scrollToPosition(0)
            header = list.findViewHolderForAdapterPosition(0)?.itemView
            header != null
        }
        (header as ViewGroup).getChildAt(0).performClick()
        val system = Robolectric.buildActivity(MessageSystemActivity::class.java, nextStarted(MessageSystemActivity::class.java)).setup().get()
        val systemList = system.findViewById<RecyclerView>(R.id.recyclerView)
        waitUntil("system message") { systemList.findViewHolderForAdapterPosition(0) != null }
        assertEquals("System notice", text(systemList.findViewHolderForAdapterPosition(0)!!.itemView, R.id.tv_title))
    }
}
