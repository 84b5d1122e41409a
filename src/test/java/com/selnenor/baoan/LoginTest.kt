/*
 * Drives LoginActivity and the screens it leads to, sign-in, registration, password reset and QQ
 * or WeChat sign-in, against the test server. Helpers fill a form and click its button without
 * waiting, so tests wait on a toast or a started screen afterwards. smsScreen and setPassword each
 * open the screen the previous step started, so they must be called in the order the flow runs.
 * Success is judged by the preferences the app wrote and by the server, where the stored access
 * code must be a session for the expected phone. The third-party sign-in results are set per test
 * and cleared after each.
 */
package com.selnenor.baoan

import android.app.AlertDialog
import android.content.ComponentName
import android.content.pm.ActivityInfo
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.NumberPicker
import com.selnenor.baoan.activity.LoginActivity
import com.selnenor.baoan.activity.MainActivity
import com.selnenor.baoan.activity.SendSMSCodeActivity
import com.selnenor.baoan.activity.SettingPasswordActivity
import com.selnenor.baoan.activity.WebActivity
import com.selnenor.baoan.api.ApiConfig
import com.selnenor.baoan.wxapi.WXEntryActivity
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.tauth.Tencent
import kotlinx.android.synthetic.main.activity_login.*
import kotlinx.android.synthetic.main.activity_web.*
import lib.common.kotlin.ext.PreferenceDelegate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer
import kotlinx.android.synthetic.main.activity_send_sms_code.btn_getValidateCode
import kotlinx.android.synthetic.main.activity_send_sms_code.btn_next
import kotlinx.android.synthetic.main.activity_send_sms_code.btn_selectCountry
import kotlinx.android.synthetic.main.activity_send_sms_code.et_smsCode
import kotlinx.android.synthetic.main.activity_setting_password.btn_complete
import kotlinx.android.synthetic.main.activity_setting_password.cb_readProtocol
import kotlinx.android.synthetic.main.activity_send_sms_code.et_phone as smsPhone
import kotlinx.android.synthetic.main.activity_setting_password.et_password as newPassword

/** Log in, register, reset the password and third-party sign-in, against the server replacement. */
class LoginTest : ServerTest() {
    private val phone = "13800138000"

    /**
     * The sign-in results are set through static calls, so one left set would let the next test's
     * QQ or WeChat sign-in succeed at once.
     */
    @After
    fun resetSignIns() {
        Tencent.setLoginResult(null, null)
        WXAPIFactory.setAuthCode(null)
    }

    private fun stored(key: String): String {
        // A delegated local reads the preference on access; an absent key gives "", which the
        // failed-login test relies on.
        val value by PreferenceDelegate(app, key, "")
        return value
    }

    private fun logIn(screen: LoginActivity, user: String, password: String) {
        // Fields are set and the button clicked in one go; empty strings reach the screen's own
        // checks.
        screen.et_phone.setText(user)
        screen.et_password.setText(password)
        screen.btn_login.performClick()
    }

    /** Asserts that the access code in the app's store is a session of the server for this phone. */
    private fun assertLoggedInAs(user: String) {
        // The server maps an access code back to a phone, so a code from another user or an old
        // session fails here.
        assertEquals(user, server.sessionPhone(stored(AppKeys.Constant.accessCodeKey)))
    }

    /** The SMS screen the caller opened: waits for the countries, asks for a code and types it. */
    private fun smsScreen(user: String, code: String? = null, pick: (SendSMSCodeActivity) -> Unit = {}): SendSMSCodeActivity {
        // The screen must already have been started by the caller, for example by a register or
        // forgot-password click.
        val screen = open(SendSMSCodeActivity::class.java, nextStarted(SendSMSCodeActivity::class.java))
        // The country button shows 86 once the country list has arrived; asking for a code earlier
        // could go out with no country.
        waitUntil("the countries") { screen.btn_selectCountry.text.toString() == "86" }
        // The country is picked before the phone is typed, so the code request carries the chosen
        // country.
        pick(screen)
        screen.smsPhone.setText(user)
        screen.btn_getValidateCode.performClick()
        // While the countdown runs the button text ends in a quote mark and the button stays
        // disabled.
        waitUntil("the countdown") { screen.btn_getValidateCode.text.endsWith("\"") }
        assertFalse(screen.btn_getValidateCode.isEnabled)
        // Without a given code, the code the server issued for this phone is typed, so the step
        // passes.
        screen.et_smsCode.setText(code ?: server.smsCode(user))
        screen.btn_next.performClick()
        return screen
    }

    private fun setPassword(password: String, agree: Boolean = true): SettingPasswordActivity {
        val screen = open(SettingPasswordActivity::class.java, nextStarted(SettingPasswordActivity::class.java))
        screen.newPassword.setText(password)
        // agree false leaves the protocol box unchecked, which registration must refuse.
        screen.cb_readProtocol.isChecked = agree
        screen.btn_complete.performClick()
        return screen
    }

    /**
     * Walks the tree depth first and collects every view of the type, the root included, in layout
     * order; used where the country picker's views are found by type and not by id.
     */
    private fun <T : View> find(root: View, type: Class<T>): List<T> =
            if (type.isInstance(root)) listOf(type.cast(root)!!)
            else if (root is ViewGroup) (0 until root.childCount).flatMap { find(root.getChildAt(it), type) }
            else emptyList()

    @Test
    fun logInWithPhoneAndPassword() {
        val screen = open(LoginActivity::class.java)
        logIn(screen, phone, "123456")
        nextStarted(MainActivity::class.java)
        assertTrue(screen.isFinishing)
        assertEquals(phone, stored(AppKeys.instance.userName))
        // The stored password is the MD5 of what was typed, the same value the server keeps.
        assertEquals(StubServer.md5("123456"), stored(AppKeys.instance.password))
        assertLoggedInAs(phone)
    }

    @Test
    fun loginRefusesEmptyFieldsAndAWrongPassword() {
        val screen = open(LoginActivity::class.java)
        // With both fields empty only the phone message shows: the phone is checked first.
        logIn(screen, "", "")
        assertEquals(screen.getString(R.string.login_none_phone), ShadowToast.getTextOfLatestToast())
        logIn(screen, phone, "")
        assertEquals(screen.getString(R.string.loginPasswordEmpty), ShadowToast.getTextOfLatestToast())
        logIn(screen, phone, "654321")
        // The wrong password is refused by the server, whose message is shown as is; the login
        // button is usable again and no access code is stored.
        waitUntil("the server's message") { ShadowToast.getTextOfLatestToast() == "Wrong phone number or password" }
        assertTrue(screen.btn_login.isEnabled)
        assertFalse(screen.isFinishing)
        assertEquals("", stored(AppKeys.Constant.accessCodeKey))
    }

    @Test
    fun eyeButtonShowsAndHidesThePassword() {
        val screen = open(LoginActivity::class.java)
        // The eye box toggles: the first click shows the password, the second hides it again.
        screen.cb_seePassword.performClick()
        assertTrue(screen.et_password.transformationMethod is HideReturnsTransformationMethod)
        screen.cb_seePassword.performClick()
        assertTrue(screen.et_password.transformationMethod is PasswordTransformationMethod)
    }

    @Test
    fun agreementLinkOpensWebActivity() {
        val login = open(LoginActivity::class.java)
        login.btn_showProto.performClick()
        // The positive button opens the agreement, a page under the server's web path, and that
        // page is the URL passed in the intent.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        val intent = nextStarted(WebActivity::class.java)
        val web = open(WebActivity::class.java, intent)
        assertTrue(shadowOf(web.webView).lastLoadedUrl.startsWith(server.url() + "web/"))
        assertEquals(intent.getStringExtra(Constant.URL), shadowOf(web.webView).lastLoadedUrl)
        login.btn_showProto.performClick()
        // The negative button opens the English privacy policy instead.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        assertEquals(ApiConfig.privacyPolicy4Eng, nextStarted(WebActivity::class.java).getStringExtra(Constant.URL))
    }

    @Test
    fun registerPicksTheCountryVerifiesTheCodeAndLogsIn() {
        val newPhone = "7700900123"
        open(LoginActivity::class.java).btn_registerAccount.performClick()
        smsScreen(newPhone) { sms ->
            sms.btn_selectCountry.performClick()
            val content = sms.findViewById<View>(android.R.id.content)
            // Selects the third entry of the first number picker; the assertion below expects it
            // to be the 44 country.
            find(content, NumberPicker::class.java)[0].value = 2
            // The picker's confirm button is found by its text, since it has no id used here.
            find(content, Button::class.java).first { it.text == "确定" }.performClick()
            assertEquals("44", sms.btn_selectCountry.text.toString())
        }
        setPassword("abcdef")
        nextStarted(MainActivity::class.java)
        // Registration stores the password and the chosen country on the server and logs the new
        // phone in straight away.
        assertTrue(server.passwordIs(newPhone, "abcdef"))
        assertEquals("44", server.user(newPhone).get("PhoneCode").asString)
        assertEquals(newPhone, stored(AppKeys.instance.userName))
        assertLoggedInAs(newPhone)
    }

    @Test
    fun forgotPasswordChangesItOnTheServer() {
        open(LoginActivity::class.java).btn_forgotPassword.performClick()
        smsScreen(phone)
        val screen = setPassword("654321")
        // The reset flow hides the protocol box, which only registration needs.
        assertEquals(View.GONE, screen.cb_readProtocol.visibility)
        // After the reset the app returns to the login screen, where the old password is now
        // refused and the new one works.
        val login = open(LoginActivity::class.java, nextStarted(LoginActivity::class.java))
        logIn(login, phone, "123456")
        waitUntil("the server's message") { ShadowToast.getTextOfLatestToast() == "Wrong phone number or password" }
        logIn(login, phone, "654321")
        nextStarted(MainActivity::class.java)
        assertLoggedInAs(phone)
    }

    @Test
    fun registerRefusesAWrongSmsCodeAndAMissingAgreement() {
        open(LoginActivity::class.java).btn_registerAccount.performClick()
        // A wrong code keeps the flow on the SMS screen with the server's message and starts
        // nothing.
        val sms = smsScreen("7700900124", "000000")
        waitUntil("the server's message") { ShadowToast.getTextOfLatestToast() == "Wrong or expired verification code" }
        assertNull(shadowOf(app).nextStartedActivity)
        sms.et_smsCode.setText(server.smsCode("7700900124"))
        sms.btn_next.performClick()
        // The right code reaches the password step, but without agreement nothing is registered.
        setPassword("abcdef", agree = false)
        assertEquals(app.getString(R.string.register_show_toast), ShadowToast.getTextOfLatestToast())
        assertNull(server.user("7700900124"))
    }

    @Test
    fun qqLoginBindsAPhoneThenLogsInDirectly() {
        val screen = open(LoginActivity::class.java)
        screen.iv_qq_login.performClick()
        // With no QQ result set, the click leads to no screen even after pending main-thread work
        // has run.
        ShadowLooper.idleMainLooper()
        assertNull(shadowOf(app).nextStartedActivity)
        Tencent.setLoginResult("qq-open-id", "qq-token")
        screen.iv_qq_login.performClick()
        // The first QQ sign-in has no phone yet, so it goes through the SMS screen to bind one.
        smsScreen(phone)
        nextStarted(MainActivity::class.java)
        assertLoggedInAs(phone)
        // the bound account: QQ sign-in goes straight in
        open(LoginActivity::class.java).iv_qq_login.performClick()
        nextStarted(MainActivity::class.java)
    }

    @Test
    fun weChatLoginComesBackThroughWXEntryAndRegistersANewPhone() {
        // LoginActivity must be single top: WXEntryActivity's start then reaches the existing
        // login screen as a new intent instead of a second copy.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TOP,
                app.packageManager.getActivityInfo(ComponentName(app, LoginActivity::class.java), 0).launchMode)
        val controller: ActivityController<LoginActivity> = Robolectric.buildActivity(LoginActivity::class.java).setup()
        controller.get().iv_weixing_login.performClick()
        // cancelled: WXEntryActivity closes and sends the login screen nothing
        assertTrue(Robolectric.buildActivity(WXEntryActivity::class.java, nextStarted(WXEntryActivity::class.java)).setup().get().isFinishing)
        ShadowLooper.idleMainLooper()
        assertNull(shadowOf(app).nextStartedActivity)
        WXAPIFactory.setAuthCode("wx-code")
        controller.get().iv_weixing_login.performClick()
        Robolectric.buildActivity(WXEntryActivity::class.java, nextStarted(WXEntryActivity::class.java)).setup()
        // The login screen started by the entry screen is handed to the same instance as a new
        // intent, which then goes on to the SMS screen.
        controller.newIntent(nextStarted(LoginActivity::class.java))
        val newPhone = "13700137001"
        smsScreen(newPhone)
        setPassword("abcdef")
        nextStarted(MainActivity::class.java)
        assertLoggedInAs(newPhone)
        // The WeChat binding is recorded on the new user as wx: followed by the auth code.
        assertEquals("wx:wx-code", server.user(newPhone).getAsJsonArray("Bindings")[0].asString)
    }
}
