package com.selnenor.baoan

import android.app.Activity
import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.selnenor.baoan.api.HttpClient
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.fail
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer
import java.util.concurrent.TimeUnit

/**
 * Base of the tests: a fresh server replacement on a free port of 127.0.0.1, the app pointed at it
 * through AppConfig's setting, and a way to run the main looper until the app's answer arrives.
 */
@RunWith(RobolectricTestRunner::class)
abstract class ServerTest {
    lateinit var server: StubServer
    val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun startServer() {
        server = StubServer.start()
        System.setProperty("baoan.api.url", server.url())
    }

    @After
    fun stopServer() {
        // answers still on their way post to the main looper: they land in this test, not in the next one's set-up
        answered()
        server.stop()
    }

    /** Waits until the app's HTTP client has no call running and the answers it posted have run. */
    fun answered() {
        val client = HttpClient::class.java.getDeclaredField("client").apply { isAccessible = true }.get(HttpClient.getInstance()) as OkHttpClient
        waitUntil("answers") { client.dispatcher().runningCallsCount() == 0 }
        ShadowLooper.idleMainLooper()
    }

    /** Runs the main looper (advancing its clock) until the condition holds; fails after 15 s. */
    fun waitUntil(what: String = "condition", condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!condition()) {
            if (System.currentTimeMillis() > end) fail("timed out waiting for $what")
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            Thread.sleep(10)
        }
    }

    /** Waits for the next activity the app starts and returns its intent. */
    fun nextStarted(): Intent {
        var intent: Intent? = null
        waitUntil("an activity to start") {
            intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            intent != null
        }
        return intent!!
    }

    /** Waits for the next started activity and checks it is the given screen. */
    fun <T : Activity> nextStarted(screen: Class<T>): Intent {
        val intent = nextStarted()
        org.junit.Assert.assertEquals(screen.name, intent.component?.className)
        return intent
    }

    /** Starts the screen (created, started, resumed, shown) with the intent its caller builds. */
    fun <T : Activity> open(screen: Class<T>, intent: Intent = Intent()): T =
            Robolectric.buildActivity(screen, intent.setClass(app, screen)).setup().get()

    fun Activity.click(id: Int) = findViewById<View>(id).performClick()
    fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()
    fun toast(text: String) = waitUntil("toast $text") { ShadowToast.getTextOfLatestToast() == text }

    /** The list's row at this position, once scrolled to and laid out. */
    fun row(list: RecyclerView, position: Int): View {
        list.scrollToPosition(position)
        waitUntil("row $position") { list.findViewHolderForAdapterPosition(position) != null }
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }
}
