/*
 * Tests the wallet, withdrawal, record, Alipay binding, settings, password, language and about
 * screens end to end against StubServer. Before steps the tests change the server's JSON for each
 * user, and afterwards they check it through server.user, server.balance and server.passwordIs.
 * Every test except the about test first logs in through WelcomeActivity, so the app has a session
 * before a screen asks for data. nextStarted only reads the recorded intent; a test builds the
 * started activity itself when it has to act on it. The Alipay auth code given to AuthTask is set
 * back to null after each test.
 */
package com.selnenor.baoan

import android.Manifest
import android.app.AlertDialog
import android.content.Intent
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.alipay.sdk.app.AuthTask
import com.google.gson.JsonNull
import com.selnenor.baoan.activity.AboutActivity
import com.selnenor.baoan.activity.DrawCashActivity
import com.selnenor.baoan.activity.DrawCashRecordActivity
import com.selnenor.baoan.activity.GuideActivity
import com.selnenor.baoan.activity.LoginActivity
import com.selnenor.baoan.activity.MainActivity
import com.selnenor.baoan.activity.ModifyPasswordActivity
import com.selnenor.baoan.activity.MultilingualActivity
import com.selnenor.baoan.activity.SettingActivity
import com.selnenor.baoan.activity.TextEditActivity
import com.selnenor.baoan.activity.WalletActivity
import com.selnenor.baoan.activity.WalletSettingActivity
import com.selnenor.baoan.activity.WebActivity
import com.selnenor.baoan.activity.WelcomeActivity
import com.selnenor.baoan.api.ApiConfig
import com.selnenor.baoan.util.AppInstallUtil
import com.selnenor.baoan.util.MD5Utils
import com.tencent.bugly.beta.Beta
import lib.common.kotlin.ext.PreferenceDelegate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.util.Locale
import java.util.concurrent.TimeUnit

/** Wallet, withdrawal, Alipay binding and the settings screens, against the server replacement. */
class WalletTest : ServerTest() {
    /**
     * The account every test logs in as; the server-side checks look the user up by this same
     * number.
     */
    private val phone = "13800138000"

    @After
    fun resetAlipay() {
        // Without this reset, an auth code left behind by alipayUnbindsAndBindsWithAnAuthCode
        // would let a bind in a later test succeed.
        AuthTask.setAuthCode(null)
    }

    /**
     * Reads a preference the app wrote and falls back to "" when the key is absent, so tests can
     * compare with "" after the app clears a value.
     */
    private fun stored(key: String): String {
        val value by PreferenceDelegate(app, key, "")
        return value
    }

    /** Logs in as the start does: WelcomeActivity with the stored account, until MainActivity opens. */
    private fun login() {
        // The current app version is stored on purpose: WelcomeTest shows that an older stored
        // version routes the start to GuideActivity instead of MainActivity.
        var userName by PreferenceDelegate(app, AppKeys.instance.userName, "")
        var password by PreferenceDelegate(app, AppKeys.instance.password, "")
        var appVersion by PreferenceDelegate(app, AppKeys.instance.appVersion, "")
        userName = phone
        password = MD5Utils.md5("123456")
        appVersion = AppInstallUtil.getAppVersion(app)
        // The built WelcomeActivity is not kept; the test only waits for the start it records.
        Robolectric.buildActivity(WelcomeActivity::class.java).setup()
        nextStarted(MainActivity::class.java)
    }

    /**
     * Gives null while the row is not laid out yet. Unlike ServerTest.row it does not scroll, so
     * it can go straight inside waitUntil conditions.
     */
    private fun laidOutRow(list: RecyclerView, position: Int): View? = list.findViewHolderForAdapterPosition(position)?.itemView

    /**
     * Presses the positive button of the most recent AlertDialog, so call it only after the click
     * that shows the dialog has run.
     */
    private fun confirm() = ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()

    /** Runs the main looper a while, for an answer that should change nothing. */
    private fun settle() = repeat(40) {
        // Forty rounds of 50 ms move the looper clock on by two seconds and take at least 400 ms
        // of real time. This gives a late answer the chance to show before the asserts that
        // follow.
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
        Thread.sleep(10)
    }

    @Test
    fun walletShowsBalanceSignedRecordsAndWithdraws() {
        login()
        val wallet = open(WalletActivity::class.java)
        val list = wallet.findViewById<RecyclerView>(R.id.recyclerView)
        // Waits for both the second row and wallet.presenter.account, so the asserts run only once
        // the list and the account have both loaded.
        waitUntil("records and account") { laidOutRow(list, 1) != null && wallet.presenter.account != null }
        // tv_draw_cash_amount follows the server balance: it reads 1180.50 after the 100
        // withdrawal below. Both labels use "￥ " with a space, while row amounts have no space.
        assertEquals("￥ 1280.50", wallet.text(R.id.tv_draw_cash_amount))
        assertEquals("￥ 1080.50", wallet.text(R.id.tv_amount))
        val income = laidOutRow(list, 0)!!.findViewById<TextView>(R.id.tv_amount)
        // Income rows get a plus sign and the ling colour; the debit row checked further down gets
        // a minus sign and goldenrod.
        assertEquals("+￥300.00", income.text.toString())
        assertEquals(app.resources.getColor(R.color.ling), income.currentTextColor)

        wallet.click(R.id.tv_applyWithdrawals)
        val drawIntent = nextStarted(DrawCashActivity::class.java)
        // The wallet hands the bound account on under Constant.ACCOUNT; the tests that open
        // DrawCashActivity directly put it under Constant.accountKey.
        assertEquals("liwei@example.com", drawIntent.getStringExtra(Constant.ACCOUNT))
        val draw = open(DrawCashActivity::class.java, drawIntent)
        // Typing waits for the quota text, the sign that the screen's data has loaded.
        waitUntil("quota") { draw.text(R.id.tv_quota).isNotEmpty() }
        draw.findViewById<EditText>(R.id.et_drawCashAmount).setText("100")
        draw.click(R.id.btn_confirm)
        // 1280.5 - 100 = 1180.5: the server takes the amount off straight away, but the wallet
        // screen keeps the old figure until it is refreshed.
        waitUntil("withdrawal") { server.balance(phone) == 1180.5 }

        // pull to refresh: the balance and a debit record of the withdrawal
        val refresh = wallet.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
        // The refresh listener is read from the private mListener field by reflection and called
        // directly, in place of a pull gesture.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(refresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // Also waiting for isRefreshing to become false makes sure the refresh has finished before
        // the list is read.
        waitUntil("new balance") { wallet.text(R.id.tv_draw_cash_amount) == "￥ 1180.50" && !refresh.isRefreshing }
        // A lambda, so each call looks the row up again after the adapter has rebound it.
        val withdrawal = { laidOutRow(list, 0)!!.findViewById<TextView>(R.id.tv_amount) }
        // Three items: the two earlier records plus the new 100 debit, which is listed first.
        waitUntil("withdrawal record") { list.adapter!!.itemCount == 3 && withdrawal().text.toString() == "-￥100.00" }
        assertEquals(app.getString(R.string.withdrawCash), laidOutRow(list, 0)!!.findViewById<TextView>(R.id.tv_tip).text.toString())
        assertEquals(app.resources.getColor(R.color.goldenrod), withdrawal().currentTextColor)

        // clickMenuItem fires the options item the same way a toolbar tap would.
        shadowOf(wallet).clickMenuItem(R.id.op_setting)
        nextStarted(WalletSettingActivity::class.java)
    }

    @Test
    fun walletWithoutAlipayAsksToBindFirst() {
        login()
        // Setting Alipay to JSON null in the server's user record leaves the wallet with no bound
        // account. The withdrawal click then shows a dialog, and confirming it leads to
        // WalletSettingActivity.
        server.user(phone).add("Alipay", JsonNull.INSTANCE)
        val wallet = open(WalletActivity::class.java)
        waitUntil("balance") { wallet.text(R.id.tv_amount).isNotEmpty() }
        wallet.click(R.id.tv_applyWithdrawals)
        confirm()
        nextStarted(WalletSettingActivity::class.java)
    }

    @Test
    fun withdrawalIsCappedSubmittedAuditedAndListed() {
        login()
        // Opening the screen directly skips the wallet, so the account extra the wallet would pass
        // is supplied by hand.
        val draw = open(DrawCashActivity::class.java, Intent().putExtra(Constant.accountKey, "liwei@example.com"))
        waitUntil("quota") { draw.text(R.id.tv_quota).isNotEmpty() }
        assertEquals("liwei@example.com", draw.text(R.id.tv_account))
        val amount = draw.findViewById<EditText>(R.id.et_drawCashAmount)
        amount.setText("5000")
        // Typing 5000 is cut back to 1080.50 in the field itself, as the text changes.
        assertEquals("1080.50", amount.text.toString())
        amount.setText("")
        // With the field empty, the take-all control fills in the same 1080.50 cap.
        draw.click(R.id.tv_allRollOut)
        assertEquals("1080.50", amount.text.toString())

        amount.setText("200")
        val submit = draw.findViewById<Button>(R.id.btn_confirm)
        submit.performClick()
        // A disabled button is the screen's sign that the request was accepted and is waiting for
        // audit.
        waitUntil("audit state") { !submit.isEnabled }
        // 1280.5 - 200 = 1080.5 on the server, and the button text switches to the auditing label.
        assertEquals(1080.5, server.balance(phone), 0.001)
        assertEquals(app.getString(R.string.apply_success), ShadowToast.getTextOfLatestToast())
        assertEquals(app.getString(R.string.CAR_STATE_AUDITING_TEXT), submit.text.toString())

        shadowOf(draw).clickMenuItem(R.id.menu_record)
        val records = open(DrawCashRecordActivity::class.java, nextStarted(DrawCashRecordActivity::class.java))
        val list = records.findViewById<RecyclerView>(R.id.recyclerView)
        // Row 0 holds a 500.00 record already on the server and row 1 holds the 200.00 request
        // just made, so the new request is listed last.
        waitUntil("records") { laidOutRow(list, 1) != null }
        assertEquals("￥500.00", laidOutRow(list, 0)!!.findViewById<TextView>(R.id.tv_amount).text.toString())
        assertEquals("￥200.00", laidOutRow(list, 1)!!.findViewById<TextView>(R.id.tv_amount).text.toString())
    }

    @Test
    fun aLonePointTypedAsTheAmountStays() {
        login()
        val draw = open(DrawCashActivity::class.java, Intent().putExtra(Constant.accountKey, "liwei@example.com"))
        waitUntil("quota") { draw.text(R.id.tv_quota).isNotEmpty() }
        val amount = draw.findViewById<EditText>(R.id.et_drawCashAmount)
        // A lone "." typed as the amount must get past the filter that caps other input.
        amount.setText(".")
        assertEquals(".", amount.text.toString())
    }

    @Test
    fun refusedWithdrawalIsNotShownAsSuccess() {
        login()
        val draw = open(DrawCashActivity::class.java, Intent().putExtra(Constant.accountKey, "liwei@example.com"))
        waitUntil("quota") { draw.text(R.id.tv_quota).isNotEmpty() }
        // The account is unbound on the server only after the quota has loaded. The screen still
        // thinks an account is bound and sends the request, and the refusal comes back from the
        // server.
        server.user(phone).add("Alipay", JsonNull.INSTANCE)
        draw.findViewById<EditText>(R.id.et_drawCashAmount).setText("100")
        draw.click(R.id.btn_confirm)
        waitUntil("refusal") { ShadowToast.getTextOfLatestToast() == "Bind an Alipay account first" }
        // Gives a wrongly handled answer time to show. The balance must stay at 1280.5 and the
        // button must stay enabled for another try.
        settle()
        assertEquals(1280.5, server.balance(phone), 0.001)
        assertTrue(draw.findViewById<Button>(R.id.btn_confirm).isEnabled)
    }

    @Test
    fun alipayUnbindsAndBindsWithAnAuthCode() {
        login()
        val screen = open(WalletSettingActivity::class.java)
        // The account shown comes from the server; while an account is bound, the label offers to
        // unbind it.
        waitUntil("bound account") { screen.text(R.id.tv_account) == "liwei@example.com" }
        assertEquals(app.getString(R.string.unbinding), screen.text(R.id.tv_bindingAlipay))

        screen.click(R.id.ll_bindingAlipay)
        confirm()
        // After confirming, the label switches back to the bind action and the account text
        // empties, matching the JSON null on the server.
        waitUntil("unbound") { screen.text(R.id.tv_bindingAlipay) == app.getString(R.string.bindingAlipay) }
        assertEquals("", screen.text(R.id.tv_account))
        assertTrue(server.user(phone).get("Alipay").isJsonNull)

        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        // Clicking opens TextEditActivity for the account name. The test builds it, fills it and
        // saves it, then hands its result code and intent back to the settings screen as an
        // activity result.
        val bind = {
            screen.click(R.id.ll_bindingAlipay)
            val editIntent = nextStarted(TextEditActivity::class.java)
            val edit = Robolectric.buildActivity(TextEditActivity::class.java, editIntent).setup().get()
            edit.findViewById<EditText>(R.id.et_content).setText("guard@example.com")
            shadowOf(edit).clickMenuItem(R.id.op_save)
            shadowOf(screen).receiveResult(editIntent, shadowOf(edit).resultCode, shadowOf(edit).resultIntent)
        }
        bind() // the Alipay stand-in does not authorise
        // No auth code is set on AuthTask yet, so after the wait the server's Alipay entry must
        // still be null.
        settle()
        assertTrue(server.user(phone).get("Alipay").isJsonNull)

        // With an auth code set, the same bind steps go through and the server stores the typed
        // account under Alipay.Account.
        AuthTask.setAuthCode("auth-1")
        bind()
        waitUntil("bound") { screen.text(R.id.tv_account) == "guard@example.com" }
        assertEquals(app.getString(R.string.unbinding), screen.text(R.id.tv_bindingAlipay))
        assertEquals("guard@example.com", server.user(phone).getAsJsonObject("Alipay").get("Account").asString)
    }

    @Test
    fun settingsOpenTheirScreensAndLogOut() {
        login()
        val settings = open(SettingActivity::class.java)
        // Each click records one start and nextStarted takes them in order, so each check has to
        // follow its own click.
        settings.click(R.id.ll_modifyPassword)
        nextStarted(ModifyPasswordActivity::class.java)
        settings.click(R.id.ll_multilingual)
        nextStarted(MultilingualActivity::class.java)
        settings.click(R.id.ll_aboutSuiXing)
        nextStarted(AboutActivity::class.java)

        // The wallet is opened first to show that logging out finishes every open screen, not just
        // the settings screen.
        val wallet = open(WalletActivity::class.java)
        settings.click(R.id.btn_exit_login)
        confirm()
        nextStarted(LoginActivity::class.java)
        assertTrue(settings.isFinishing && wallet.isFinishing)
    }

    @Test
    fun passwordChangeChecksTheOldOneAndClearsTheStoredOne() {
        login()
        val screen = open(ModifyPasswordActivity::class.java)
        // The new password is the same in both fields every time; only the old password differs
        // between the two calls.
        val change = { old: String ->
            screen.findViewById<EditText>(R.id.et_oldPassword).setText(old)
            screen.findViewById<EditText>(R.id.et_newPassword).setText("abcdef")
            screen.findViewById<EditText>(R.id.et_confirmPassword).setText("abcdef")
            screen.click(R.id.btn_modify)
        }
        change("111111")
        // The server refuses the wrong old password, and both the server password and the stored
        // hash stay as they were at login.
        waitUntil("refusal") { ShadowToast.getTextOfLatestToast() == "The old password is wrong" }
        assertTrue(server.passwordIs(phone, "123456"))
        assertEquals(MD5Utils.md5("123456"), stored(AppKeys.instance.passwordKey()))

        change("123456")
        // A successful change opens LoginActivity, empties the stored password hash and finishes
        // the screen.
        nextStarted(LoginActivity::class.java)
        assertTrue(server.passwordIs(phone, "abcdef"))
        assertEquals("", stored(AppKeys.instance.passwordKey()))
        assertTrue(screen.isFinishing)
    }

    @Test
    fun chosenLanguageIsSentStoredAndApplied() {
        login()
        val screen = open(MultilingualActivity::class.java)
        val list = screen.findViewById<RecyclerView>(R.id.recyclerView)
        waitUntil("languages") { laidOutRow(list, 1) != null }
        // Row 1 is English. Choosing it and saving sends "en" to the server, stores it, switches
        // the resources locale and starts MainActivity again.
        assertEquals("English", laidOutRow(list, 1)!!.findViewById<TextView>(R.id.tv_language).text.toString())
        laidOutRow(list, 1)!!.performClick()
        shadowOf(screen).clickMenuItem(R.id.menu_save)
        nextStarted(MainActivity::class.java)
        assertEquals("en", server.user(phone).get("Lan").asString)
        assertEquals("en", stored(AppKeys.instance.getAppLanguage()))
        assertEquals(Locale.ENGLISH, app.resources.configuration.locale)
    }

    @Test
    fun aboutShowsVersionPagesGuideAndNoUpdate() {
        // Runs without login(); every check here is on texts, intents and toasts on the device
        // side.
        val about = open(AboutActivity::class.java)
        // The version line joins the app name, "V" and the version with no spaces in between.
        assertEquals(AppInstallUtil.getAppName(app) + "V" + AppInstallUtil.getAppVersion(app), about.text(R.id.tv_versionName))
        about.click(R.id.ll_userGuide)
        nextStarted(GuideActivity::class.java)
        about.click(R.id.ll_serviceProtocol)
        assertEquals(ApiConfig.serviceProtocol4Eng, nextStarted(WebActivity::class.java).getStringExtra(Constant.URL))
        about.click(R.id.ll_privateProtocol)
        assertEquals(ApiConfig.privacyPolicy4Eng, nextStarted(WebActivity::class.java).getStringExtra(Constant.URL))
        about.click(R.id.ll_officialWebsite)
        assertEquals(AppConfig.AboutUs.officialWebsite, nextStarted(WebActivity::class.java).getStringExtra(Constant.URL))
        about.click(R.id.ll_checkUpdate)
        // The up-to-date toast is checked right after the click with no wait, and the screen must
        // stay open.
        assertEquals(Beta.strToastYourAreTheLatestVersion, ShadowToast.getTextOfLatestToast())
        assertFalse(about.isFinishing)
    }
}
