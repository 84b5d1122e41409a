/*
 * Drives the app the way a user would, with no assertions. It can first write a login account into
 * preferences, then builds WelcomeActivity. After that it keeps taking the next intent the
 * application recorded as started and builds that activity from it, until six seconds pass with no
 * new start. The last activity built is reported, and its view tree is walked for visible texts
 * that are not blank. The stub server and the API URL come from ServerTest's set-up, which runs
 * before this test.
 */
package com.selnenor.baoan

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.selnenor.baoan.activity.WelcomeActivity
import com.selnenor.baoan.util.MD5Utils
import lib.common.kotlin.ext.PreferenceDelegate
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * The start command (README): the server replacement, then the launcher WelcomeActivity under
 * Robolectric, following the screens it opens; prints the screen it reaches with its visible texts.
 * -Dstart.user and -Dstart.password store an account for the silent login first.
 */
class StartApp : ServerTest() {
    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        // Runs only when start.user is set; the password goes in as an MD5 hash, the same form the
        // login tests store.
        System.getProperty("start.user")?.let {
            var userName by PreferenceDelegate(app, AppKeys.instance.userName, "")
            var password by PreferenceDelegate(app, AppKeys.instance.password, "")
            userName = it
            password = MD5Utils.md5(System.getProperty("start.password", ""))
        }
        var screen: Activity = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        println("started " + screen.javaClass.simpleName + " against " + server.url())
        while (true) {
            // A null from startedWithin ends the walk, so the loop goes on for as long as each
            // screen starts another within six seconds.
            val next = startedWithin(6000) ?: break
            screen = Robolectric.buildActivity(Class.forName(next.component!!.className).asSubclass(Activity::class.java), next).setup().get()
        }
        println("screen reached: " + screen.javaClass.simpleName)
        printTexts(screen.window.decorView)
    }

    private fun startedWithin(millis: Long): Intent? {
        val end = System.currentTimeMillis() + millis
        // Each round moves the main looper's clock on by 50 ms so that delayed posts run; the
        // first start recorded ends the wait.
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.let { return it }
            Thread.sleep(10)
        }
        return null
    }

    private fun printTexts(view: View) {
        // A hidden view is skipped along with everything inside it, so the children of an
        // invisible parent are never printed, even if they are visible themselves.
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotBlank()) println("  " + view.text)
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
