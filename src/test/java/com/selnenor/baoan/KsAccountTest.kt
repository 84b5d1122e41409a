/*
 * Robolectric tests of the older account screens: login, verification by phone or e-mail code,
 * setting and changing passwords, picking an area code, nation select and about. Each test drives
 * a screen through the open, type and click helpers. It then checks which screen was started next,
 * what SPUtils stored, and how the user's JSON on the server changed. logIn, verify and
 * setPassword reproduce the steps each screen expects, so a test can chain them the way a user
 * moves from screen to screen. verify reads the code the server issued, and a test can replace it
 * to cover a wrong code.
 */
package com.selnenor.baoan

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ListView
import com.selnenor.baoan.activity.Activity_AboutYAJ
import com.selnenor.baoan.activity.Activity_Areas
import com.selnenor.baoan.activity.Activity_Home
import com.selnenor.baoan.activity.Activity_IDSecurity
import com.selnenor.baoan.activity.Activity_Login
import com.selnenor.baoan.activity.Activity_MobileVerify
import com.selnenor.baoan.activity.Activity_NationSelect
import com.selnenor.baoan.activity.Activity_Password
import com.selnenor.baoan.activity.WebActivity
import com.selnenor.baoan.kshttp.resphone_bean.GetAreasReturnBean
import com.selnenor.baoan.kshttp.resphone_bean.SMSReturnContentBean
import com.selnenor.baoan.utils.SPUtils
import com.selnenor.baoan.utils.dialog_utils.HintDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The older screens' account jobs (Activity_Login and the screens it leads to) against the older API. */
class KsAccountTest : KsServerTest() {
    private fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    /**
     * Both options default to off, so a plain call also checks that nothing is remembered and the
     * guard does not go on duty.
     */
    private fun logIn(user: String, password: String, remember: Boolean = false, onDuty: Boolean = false): Activity_Login {
        val login = open(Activity_Login::class.java)
        login.type(R.id.txt_username, user)
        login.type(R.id.txt_password, password)
        login.findViewById<CheckBox>(R.id.cb_rember).isChecked = remember
        login.findViewById<CheckBox>(R.id.cb_attendance).isChecked = onDuty
        login.click(R.id.btn_login)
        return login
    }

    /** Activity_MobileVerify as Activity_Login opens it: asks for a code for the phone or e-mail and types it. */
    private fun verify(code: Int, account: String, typed: (String) -> String = { it }): Activity_MobileVerify {
        // intent_code selects the flow: 0 is register and 1 is forgotten password, as the buttons
        // in logInStoresTheOptionsOpensHomeAndChecksTheVersion show.
        val screen = open(Activity_MobileVerify::class.java, Intent().putExtra("intent_code", code))
        screen.type(R.id.et_mobile_numbre, account)
        screen.click(R.id.btn_get_verify)
        // The button's text changes to view_sent once the code has been requested, which marks the
        // server as having issued it.
        waitUntil("the code") { screen.text(R.id.btn_get_verify) == app.getString(R.string.view_sent) }
        // The code is read back from the server for this account, and typed can replace it, for
        // example with 000000 to cover a wrong code.
        screen.type(R.id.et_input_verify, typed(server.smsCode(account)))
        // Only registration, code 0, needs the terms box ticked before Next is accepted.
        if (code == 0) screen.findViewById<CheckBox>(R.id.cb_read_and_agreed).isChecked = true
        screen.click(R.id.btn_next)
        return screen
    }

    private fun setPassword(screen: Activity_Password, password: String) {
        // The same value goes into both fields, so the confirmation always matches.
        screen.type(R.id.et_login_password, password)
        screen.type(R.id.et_confirm_password, password)
        screen.click(R.id.btn_confirm)
    }

    @Test
    fun logInStoresTheOptionsOpensHomeAndChecksTheVersion() {
        logIn(phone, "123456", remember = true, onDuty = true)
        nextStarted(Activity_Home::class.java)
        // Ticking attendance sets the user's Online field on the server to 1.
        assertEquals(1, server.user(phone).get("Online").asInt)
        assertTrue(SPUtils.getInstance().GetPreBooleanValue("SP_REMBER"))
        assertTrue(SPUtils.getInstance().GetPreBooleanValue("SP_ATTENDANCE"))

        // next start: remembered account, and the version check runs with the stored access code
        server.db.getAsJsonObject("AndroidVersion").addProperty("Android_Version", "2.0")
        val again = open(Activity_Login::class.java)
        assertEquals(phone, again.text(R.id.txt_username))
        // The check also stores SP_MAP_TIMER as 30000, so the test uses that value to know the
        // check has finished.
        waitUntil("the version check") { SPUtils.getInstance().GetPreLongValue("SP_MAP_TIMER") == 30000L }
        assertTrue(ShadowDialog.getLatestDialog() is HintDialog)

        again.click(R.id.btn_register)
        assertEquals(0, nextStarted(Activity_MobileVerify::class.java).getIntExtra("intent_code", -1))
        again.click(R.id.btn_forgetpasswrod)
        assertEquals(1, nextStarted(Activity_MobileVerify::class.java).getIntExtra("intent_code", -1))
    }

    @Test
    fun thePasswordIsKeptOnlyWhenRemembered() {
        logIn(phone, "123456", remember = true)
        nextStarted(Activity_Home::class.java)
        // Logging in with remember on fills the password field on the next start.
        assertEquals("123456", open(Activity_Login::class.java).text(R.id.txt_password))
        logIn(phone, "123456")
        nextStarted(Activity_Home::class.java)
        // Logging in again without remember clears the stored password to an empty string.
        assertEquals("", SPUtils.getInstance().GetPreStringValue("SP_PASSWORD"))
    }

    @Test
    fun aGuardNotCertifiedGoesToTheProfile() {
        // A RealName state of 0 sends this guard to Activity_Mcse, named by class name, and closes
        // the login screen.
        server.user("13900139000").getAsJsonObject("RealName").addProperty("State", 0)
        val login = logIn("13900139000", "654321")
        assertEquals("com.selnenor.baoan.activity.Activity_Mcse", nextStarted().component?.className)
        assertTrue(login.isFinishing)
    }

    @Test
    fun aWrongPasswordIsRefusedWithTheServersMessage() {
        logIn(phone, "000000")
        toast("Wrong phone number or password")
        // A failed login stores no access code and starts no screen.
        assertEquals("", SPUtils.getInstance().GetPreStringValue("SP_ACCESSCODE"))
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun aVerifiedPhoneCodeGoesOnToThePassword() {
        verify(1, phone)
        val next = nextStarted(Activity_Password::class.java)
        assertEquals(1, next.getIntExtra("intent_code", -1))
        // The checked phone number is passed on inside SMSReturnContentBean as phoneNumer,
        // together with the code.
        assertEquals(phone, (next.getSerializableExtra("intent_sms_content") as SMSReturnContentBean).phoneNumer)
    }

    @Test
    fun aWrongVerificationCodeIsRefusedByTheServer() {
        verify(0, "13700000001") { "000000" }
        val next = nextStarted(Activity_Password::class.java)
        // The verify screen passes the wrong code on unchecked. The server refuses it only when
        // Activity_Password submits, and then no user is created.
        assertEquals("000000", (next.getSerializableExtra("intent_sms_content") as SMSReturnContentBean).smsCode)
        setPassword(open(Activity_Password::class.java, next), "abcdef")
        toast("Wrong or expired verification code")
        assertNull(server.user("13700000001"))
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun registerByEmailWithTheAreaCodeThenLogIn() {
        verify(0, "guard@example.com")
        val controller = Robolectric.buildActivity(Activity_Password::class.java, nextStarted(Activity_Password::class.java)).setup()
        val password = controller.get()
        password.click(R.id.tv_PhoneCode)
        val areasIntent = nextStarted(Activity_Areas::class.java)
        val areas = open(Activity_Areas::class.java, areasIntent)
        val list = areas.findViewById<ListView>(R.id.pinnedSectionListView)
        waitUntil("the areas") { list.adapter.count > 0 }
        // Finds Hong Kong's position by name, since the list order is the server's.
        val hongKong = (0 until list.adapter.count).first { (list.adapter.getItem(it) as GetAreasReturnBean.GroupArrayBean).name == "Hong Kong" }
        list.performItemClick(null, hongKong, hongKong.toLong())
        assertTrue(areas.isFinishing)
        // Robolectric does not deliver activity results by itself, so the picker's result intent
        // is fed back to the password screen by hand.
        shadowOf(password).receiveResult(areasIntent, Activity.RESULT_OK, shadowOf(areas).resultIntent)
        // Pause and resume run before the code field is read.
        controller.pause().resume()
        // Choosing Hong Kong puts its area code, 852, on the password screen, and registration
        // then stores it as the user's PhoneCode.
        assertEquals("852", password.text(R.id.tv_PhoneCode))

        password.type(R.id.et_phont_number, "85291234567")
        setPassword(password, "abcdef")
        // After registering, the login screen opens with the e-mail address passed in Data.
        assertEquals("guard@example.com", nextStarted(Activity_Login::class.java).getStringExtra("Data"))
        val user = server.user("85291234567")
        assertEquals("852", user.get("PhoneCode").asString)

        logIn("guard@example.com", "abcdef")
        // The new account can log in with its e-mail address, and it is sent to Activity_Mcse.
        assertEquals("com.selnenor.baoan.activity.Activity_Mcse", nextStarted().component?.className)
    }

    @Test
    fun resetAForgottenPassword() {
        verify(1, phone)
        val password = open(Activity_Password::class.java, nextStarted(Activity_Password::class.java))
        setPassword(password, "newpass")
        // The reset ends by finishing the screen with RESULT_OK, so the test waits for that before
        // checking the server.
        waitUntil("the reset") { password.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(password).resultCode)
        assertTrue(server.passwordIs(phone, "newpass"))
    }

    @Test
    fun changeThePasswordFromAccountSecurity() {
        logIn(phone, "123456")
        nextStarted(Activity_Home::class.java)
        val security = open(Activity_IDSecurity::class.java)
        security.click(R.id.ll_modify_password)
        val password = open(Activity_Password::class.java, nextStarted(Activity_Password::class.java))
        // When opened from account security, the phone number is already filled in, and the old
        // password must be typed as well.
        assertEquals(phone, password.text(R.id.et_phont_number))
        password.type(R.id.et_used_password, "123456")
        setPassword(password, "changed1")
        waitUntil("the change") { password.isFinishing }
        assertTrue(server.passwordIs(phone, "changed1"))
    }

    @Test
    fun nationSelectMarksTheCallersChoiceAndReturnsTheNewOne() {
        logIn(phone, "123456")
        nextStarted(Activity_Home::class.java)
        // Data 1 marks the female row as the current choice. Choosing male returns 0 to the caller
        // and saves User_Sex as "0" on the server.
        val select = open(Activity_NationSelect::class.java, Intent().putExtra("Key", 4).putExtra("Data", 1).putExtra("Name", "Sex"))
        assertEquals(View.VISIBLE, select.findViewById<View>(R.id.iv_female).visibility)
        select.click(R.id.ll_male)
        waitUntil("the answer") { select.isFinishing }
        assertEquals(0, shadowOf(select).resultIntent.getIntExtra("Data", -1))
        assertEquals("0", server.user(phone).getAsJsonObject("KsInfo").get("User_Sex").asString)
    }

    @Test
    fun aboutShowsTheVersionAndOpensItsPages() {
        val about = open(Activity_AboutYAJ::class.java)
        // The version label is the app name followed directly by V1.0.
        assertEquals(app.getString(R.string.app_name) + "V1.0", about.text(R.id.tv_version))
        about.click(R.id.tv_user_prevacy)
        // The privacy entry opens WebActivity with a URL that contains UserPrevacy.
        assertTrue(nextStarted(WebActivity::class.java).getStringExtra(Constant.URL).contains("UserPrevacy"))
    }
}
