/*
 * Robolectric tests of the older screens' lists, the QR-code screen, the settings screen with its
 * update and logout, and Activity_Main's tabs with the screens that show only a title. Each test
 * first logs in on the older API and fetches the guard info through HttpHandler's static listener,
 * as the login screen does. List checks unwrap the HeaderViewListAdapter to count only data rows,
 * and footers are clicked by taking the adapter's last view. Access codes set in preferences
 * decide whether the stub server accepts a request, and the tests use this to drive refusal paths.
 */
package com.selnenor.baoan

import android.app.DownloadManager
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.provider.Settings
import android.provider.Settings.System.SCREEN_BRIGHTNESS_MODE
import android.provider.Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC
import android.provider.Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL
import android.support.v4.view.ViewPager
import android.view.View
import android.view.ViewGroup
import android.widget.*
import com.nostra13.universalimageloader.core.ImageLoader
import com.selnenor.baoan.activity.*
import com.selnenor.baoan.fragment.MyFragment_
import com.selnenor.baoan.fragment.WorkCoreFragment
import com.selnenor.baoan.interfac.IKSHttpResult
import com.selnenor.baoan.kshttp.HttpHandler
import com.selnenor.baoan.kshttp.KSHttpAction
import com.selnenor.baoan.kshttp.resphone_bean.GetHotUserReturnBean
import com.selnenor.baoan.kshttp.resphone_bean.GetSecUserInfoReturnBean
import com.selnenor.baoan.utils.SPUtils
import com.selnenor.baoan.utils.dialog_utils.HintDialog
import com.selnenor.baoan.view.XListView
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowToast

/** The older screens' lists, QR code, settings, and Activity_Main's tabs with the empty screens. */
class KsListsTest : KsServerTest() {
    /**
     * This holds the code returned by the login. It is used to restore the code after an expired
     * one was set, and to check the feedback URL.
     */
    private var accessCode = ""

    @Before
    fun hotUserFirstOpen() {
        // Activity_HotUser.isInit is static, so it is set before every test so that no test
        // depends on what an earlier one left.
        Activity_HotUser.isInit = true
    }

    /** Logs the guard in on the older API and keeps the guard info as Activity_Login does. */
    private fun logIn() {
        accessCode = logInOnOlderApi()
        var info: GetSecUserInfoReturnBean? = null
        // The listener takes the bean from the message whose what is 31 and returns the message's
        // what unchanged.
        HttpHandler.setiKSHttpResult(IKSHttpResult { msg -> if (msg.what == 31) info = msg.data.getSerializable("Data") as GetSecUserInfoReturnBean; msg.what })
        KSHttpAction.GetSecUserInfo()
        waitUntil("the guard info") { info != null }
        // Screens that read the cached guard info find it as they would after a real login.
        LocalData.getInstance().secUserInfo = info
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()
    /**
     * The wrapped adapter counts only data rows, without the list's header and footer views.
     */
    private fun rows(list: ListView) = (list.adapter as HeaderViewListAdapter).wrappedAdapter
    private fun confirm() = ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_confirm).performClick()

    @Test
    fun awardsBillsAndNoticesOpenAMessageWithItsSenderAndMarkItRead() {
        logIn()
        val winning = rows(open(Activity_MyWinning::class.java).findViewById(R.id.xlv_user_winning))
        waitUntil("the awards") { winning.count == 2 }
        val bill = open(Activity_MyBill::class.java, Intent().putExtra("Data", 1280.5))
        // The balance passed as 1280.5 is shown with two decimals, as 1280.50.
        assertEquals("1280.50", bill.text(R.id.tv_balance))
        val bills = rows(bill.findViewById(R.id.xlv_bill))
        waitUntil("the bills") { bills.count == 2 }

        val notice = open(Activity_Notice::class.java)
        val list = notice.findViewById<ListView>(R.id.lv_notice)
        waitUntil("the notices") { list.adapter.count == 3 }
        // The first notice in the list opens its message screen with its content and sender.
        list.performItemClick(null, 0, 0)
        val message = open(Activity_MsgDetai::class.java, nextStarted(Activity_MsgDetai::class.java))
        assertEquals("An escort order is waiting near you.", message.text(R.id.tv_content))
        assertEquals("Service centre", message.text(R.id.tv_sendPeople))
        // The notice at list position 0 is the server's message at index 1, so that is the record
        // that must become State 1.
        val read = server.user(phone).getAsJsonArray("Messages")[1].asJsonObject
        waitUntil("the notice marked read") { read.get("State").asInt == 1 }
    }

    @Test
    fun aRefusedPageStopsTheLoadingIndicatorOfTheHotGuardsAndTheAwards() {
        logIn()
        for ((screen, id) in listOf(Activity_HotUser::class.java to R.id.xlv_is_hand_fragment, Activity_MyWinning::class.java to R.id.xlv_user_winning)) {
            // The code is restored on each pass, because the previous pass left it expired.
            SPUtils.getInstance().SetPreStringValue("SP_ACCESSCODE", accessCode)
            val list = open(screen).findViewById<XListView>(id)
            waitUntil("the first page") { rows(list).count == 2 }
            SPUtils.getInstance().SetPreStringValue("SP_ACCESSCODE", "expired")
            // The last adapter view is the footer, which shows the loading state.
            val footer = list.adapter.getView(list.adapter.count - 1, null, list) as TextView
            footer.performClick()
            // The click switches the footer to the loading text at once. The refused request must
            // then switch it back to the hint.
            assertEquals(app.getString(R.string.xlistview_loading), footer.text.toString())
            waitUntil("the indicator stopped") { footer.text.toString() == app.getString(R.string.xlistview_footer_hint) }
        }
    }

    @Test
    fun hotGuardsPinMyRowShowTheBannersAndLoadTheImagesOnScreen() {
        logIn()
        val hot = open(Activity_HotUser::class.java)
        val list = hot.findViewById<XListView>(R.id.xlv_is_hand_fragment)
        // Two data rows and two header views must be present, with the guard's own row pinned as
        // the second header.
        waitUntil("the ranking") { rows(list).count == 2 && list.headerViewsCount == 2 }
        // Position 1 of the wrapping adapter is the second header, which shows the guard with rank
        // 1.
        val mine = (list.adapter as HeaderViewListAdapter).getView(1, null, list)
        assertEquals("Li Wei", mine.text(R.id.tv_name))
        assertEquals("1", mine.text(R.id.tv_num))
        val banners = (hot.findViewById<ViewGroup>(R.id.slideView).getChildAt(0) as ViewPager)
        waitUntil("the banners") { banners.adapter?.count == 2 }

        // the rows on screen below the two header rows get their images when the list stops
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 320, 2000)
        // The first visible item is 2, the visible count is 2 and the total is 4, so the visible
        // rows are the two past the headers. Stopping the scroll then starts their image loads.
        list.onScroll(list, 2, 2, 4)
        list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE)
        // The icon tagged 0 belongs to the first data row, and its loading URI must start with the
        // server's base followed by that row's header path.
        val icon = list.findViewWithTag<ImageView>(0)
        assertTrue(ImageLoader.getInstance().getLoadingUriForView(icon).startsWith("http://service.example/" + (rows(list).getItem(0) as GetHotUserReturnBean).user_Header))
    }

    @Test
    fun myQrCodeRaisesTheBrightnessWhileShownAndRestoresItAfter() {
        logIn()
        // The system brightness starts at 100 out of 255, with the automatic mode on.
        Settings.System.putInt(app.contentResolver, Settings.System.SCREEN_BRIGHTNESS, 100)
        Settings.System.putInt(app.contentResolver, SCREEN_BRIGHTNESS_MODE, SCREEN_BRIGHTNESS_MODE_AUTOMATIC)
        val controller = Robolectric.buildActivity(Activity_MyQRCode::class.java).setup()
        val qr = controller.get()
        waitUntil("the code") { qr.findViewById<ImageView>(R.id.iv_image).drawable != null }
        // While the code is shown, the window is at full brightness and the system mode is manual.
        assertEquals(1f, qr.window.attributes.screenBrightness)
        assertEquals(SCREEN_BRIGHTNESS_MODE_MANUAL, Settings.System.getInt(app.contentResolver, SCREEN_BRIGHTNESS_MODE))
        controller.pause().stop().destroy()
        // After the screen is closed, the window goes back to 100/255, about 0.39, and the
        // automatic mode is restored.
        assertEquals(100 / 255f, qr.window.attributes.screenBrightness)
        assertEquals(SCREEN_BRIGHTNESS_MODE_AUTOMATIC, Settings.System.getInt(app.contentResolver, SCREEN_BRIGHTNESS_MODE))
    }

    @Test
    fun theFeedbackPageGoesOverHttps() {
        logIn()
        open(Activity_Setup::class.java).click(R.id.ll_feedback)
        assertTrue(nextStarted(WebActivity::class.java).getStringExtra(Constant.URL)!!.startsWith("https://"))
    }

    @Test
    fun setupOpensItsPagesUpdatesInstallsAndLogsOut() {
        logIn()
        val setup = open(Activity_Setup::class.java)
        setup.click(R.id.ll_feedback)
        // The feedback URL ends with the current access code.
        assertTrue(nextStarted(WebActivity::class.java).getStringExtra(Constant.URL)!!.endsWith("accessCode=$accessCode"))
        setup.click(R.id.ll_assist)
        nextStarted(WebActivity::class.java)
        setup.click(R.id.ll_about_tab_yaj)
        nextStarted(Activity_AboutYAJ::class.java)
        setup.click(R.id.ll_account_security)
        nextStarted(Activity_IDSecurity::class.java)

        // a newer version on Wi-Fi: downloaded, then installed
        server.db.getAsJsonObject("AndroidVersion").addProperty("Android_Version", "2.0")
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        setup.click(R.id.ll_versionUpdate)
        waitUntil("the update dialog") { ShadowDialog.getLatestDialog() is HintDialog && ShadowDialog.getLatestDialog().isShowing }
        confirm()
        // The download id is read from preferences and used to look up the queued request.
        val id = SPUtils.getInstance().GetPreLongValue("sp_apk_download")
        val downloads = shadowOf(app.getSystemService(DownloadManager::class.java))
        val request = shadowOf(downloads.getRequest(id))
        assertTrue(request.uri.toString().endsWith("apk/baoan.apk"))
        assertEquals("https", request.uri.scheme)
        // The request is marked successful and the completion broadcast is sent, which must start
        // the package install for the stored file path.
        request.status = DownloadManager.STATUS_SUCCESSFUL
        app.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id))
        val install = nextStarted()
        assertEquals(Intent.ACTION_VIEW, install.action)
        assertEquals("application/vnd.android.package-archive", install.type)
        assertEquals(install.data!!.path, SPUtils.getInstance().GetPreStringValue("sp_apk_path"))

        // log out: the answer clears the access code, then the screens close and Login opens once
        setup.click(R.id.tv_quit_login)
        // Confirming the logout clears the access code and opens Login once, with no second start.
        confirm()
        nextStarted(Activity_Login::class.java)
        assertEquals("", SPUtils.getInstance().GetPreStringValue("SP_ACCESSCODE"))
        assertTrue(setup.isFinishing)
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun aTenthMinorReleaseIsOfferedAsAnUpdate() {
        logIn()
        // The installed version is 1.9 and the offered one is 1.10. Read as decimals, 1.10 would
        // be 1.1 and older, but the update dialog must still appear.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).versionName = "1.9"
        server.db.getAsJsonObject("AndroidVersion").addProperty("Android_Version", "1.10")
        open(Activity_Setup::class.java).click(R.id.ll_versionUpdate)
        waitUntil("the update dialog") { ShadowDialog.getLatestDialog() is HintDialog && ShadowDialog.getLatestDialog().isShowing }
    }

    @Test
    fun aClosedMainLeavesTheListOfOpenScreens() {
        logIn()
        val main = Robolectric.buildActivity(Activity_Main::class.java).setup()
        // The open Activity_Main is in the KSActivity list, and after it is destroyed it must no
        // longer be there.
        assertTrue(KSActivity.getInstance().listAcitivty.contains(main.get()))
        main.pause().stop().destroy()
        assertFalse(KSActivity.getInstance().listAcitivty.contains(main.get()))
    }

    @Test
    fun mainsTabsAndTheEmptyScreensOpen() {
        logIn()
        // With no cached guard info, Activity_Main's tabs must load it themselves before the my
        // tab shows the guard's name and phone.
        LocalData.getInstance().secUserInfo = null
        val main = open(Activity_Main::class.java)
        assertTrue(main.findViewById<RadioButton>(R.id.radio_tab_yunanjia).isChecked)
        main.findViewById<RadioButton>(R.id.radio_tab_my).performClick()
        waitUntil("my tab") { main.supportFragmentManager.fragments.any { it is MyFragment_ && it.view?.text(R.id.tv_content) == "Li Wei\n$phone" } }
        main.findViewById<RadioButton>(R.id.radio_tab_work).performClick()
        waitUntil("the work tab") { main.supportFragmentManager.fragments.any { it is WorkCoreFragment && it.isVisible } }
        // The work tab, with no order, shows the ks_no_order text.
        assertEquals(app.getString(R.string.ks_no_order), main.supportFragmentManager.fragments.first { it is WorkCoreFragment }.view!!.text(R.id.tv_content))
        main.findViewById<RadioButton>(R.id.radio_tab_see).performClick()

        // Each screen maps to the title string that its top bar must show.
        for ((screen, title) in mapOf(Activity_Activity::class.java to R.string.view_activity, Activity_AttendanceList::class.java to
                R.string.view_attendancelist, Activity_OutOrder::class.java to R.string.view_out_order, Activity_Participant::class.java to
                R.string.view_participant, Activity_PraiseList::class.java to R.string.view_praiselist))
            assertEquals(app.getString(title), open(screen).text(R.id.tv_top_title_name))
        // On the ranking screen, the praise-list entry only shows a fixed toast.
        open(Activity_Ranking::class.java).click(R.id.ll_praise_list)
        assertEquals("此功能暂未开放", ShadowToast.getTextOfLatestToast())
    }
}
