/*
 * Tests the three routes WelcomeActivity takes from stored preferences. The right password with
 * the current version reaches MainActivity and stores an access code. A wrong password reaches
 * LoginActivity with no access code. An older stored version reaches GuideActivity first. store
 * writes the account and version the activity reads, so it must run before the activity is built;
 * accessCode and savedVersion read preferences again on each access.
 */
package com.selnenor.baoan

import android.view.View
import com.selnenor.baoan.activity.GuideActivity
import com.selnenor.baoan.activity.LoginActivity
import com.selnenor.baoan.activity.MainActivity
import com.selnenor.baoan.activity.WelcomeActivity
import com.selnenor.baoan.util.AppInstallUtil
import com.selnenor.baoan.util.MD5Utils
import lib.common.kotlin.ext.PreferenceDelegate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.robolectric.Robolectric

/** The start: WelcomeActivity logs in with the stored account and routes on. */
class WelcomeTest : ServerTest() {
    /**
     * Getters rather than stored values, so each read shows what the activity has written by that
     * point.
     */
    private val accessCode get() = stored(AppKeys.instance.accessCode)
    private val savedVersion get() = stored(AppKeys.instance.appVersion)

    private fun stored(key: String): String {
        val value by PreferenceDelegate(app, key, "")
        return value
    }

    /**
     * The password is stored as an MD5 hash, as in WalletTest's login, where the server accepts
     * 123456 for this number; 654321 therefore takes the wrong-password route.
     */
    private fun store(password: String, version: String) {
        var userName by PreferenceDelegate(app, AppKeys.instance.userName, "")
        var storedPassword by PreferenceDelegate(app, AppKeys.instance.password, "")
        var appVersion by PreferenceDelegate(app, AppKeys.instance.appVersion, "")
        userName = "13800138000"
        storedPassword = MD5Utils.md5(password)
        appVersion = version
    }

    @Test
    fun storedAccountLogsInAndOpensMain() {
        store("123456", AppInstallUtil.getAppVersion(app))
        Robolectric.buildActivity(WelcomeActivity::class.java).setup()
        nextStarted(MainActivity::class.java)
        assertNotEquals("", accessCode)
    }

    @Test
    fun wrongPasswordOpensLogin() {
        store("654321", AppInstallUtil.getAppVersion(app))
        Robolectric.buildActivity(WelcomeActivity::class.java).setup()
        nextStarted(LoginActivity::class.java)
        assertEquals("", accessCode)
    }

    @Test
    fun newVersionShowsGuideThatRoutesOn() {
        // "0.9" does not match the installed version, and that difference alone sends the start to
        // GuideActivity; afterwards the activity has stored the installed version.
        store("123456", "0.9")
        Robolectric.buildActivity(WelcomeActivity::class.java).setup()
        val guideIntent = nextStarted(GuideActivity::class.java)
        assertEquals(AppInstallUtil.getAppVersion(app), savedVersion)

        val guide = Robolectric.buildActivity(GuideActivity::class.java, guideIntent).setup().get()
        val enter = guide.findViewById<View>(R.id.btn_enter)
        // The enter button stays hidden until view2 is clicked. Then it shows and leads on to
        // MainActivity, because the stored login still succeeds.
        assertEquals(View.GONE, enter.visibility)
        guide.findViewById<View>(R.id.view2).performClick()
        assertEquals(View.VISIBLE, enter.visibility)
        enter.performClick()
        nextStarted(MainActivity::class.java)
    }
}
