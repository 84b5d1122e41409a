package com.selnenor.baoan

import android.app.Activity
import android.view.View
import android.webkit.WebView
import com.selnenor.baoan.interfac.IKSHttpResult
import com.selnenor.baoan.kshttp.HttpHandler
import com.selnenor.baoan.kshttp.KSHttpAction
import com.selnenor.baoan.util.MD5Utils
import com.selnenor.baoan.utils.SPUtils
import org.junit.Before
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Base of the older screens' tests: their statics afresh, a login on the older API, their dialogs and map page. */
abstract class KsServerTest : ServerTest() {
    val phone = "13800138000"

    /** The older layer keeps its preferences, open screens and the pushed alarm in statics: start each test from none. */
    @Before
    fun freshStatics() {
        SPUtils::class.java.getDeclaredField("spUtil").apply { isAccessible = true }.set(null, null)
        KSActivity.ksActivity = null
        LocalData.currentPushAlarm = null
        LocalData.nextPushAlarm = null
        LocalData.isReceiverOrder = false
        LocalData.getInstance().clearData()
    }

    /** Logs a guard in on the older API and keeps the access code and user name as Activity_Login does; returns the code. */
    fun logInOnOlderApi(user: String = phone, password: String = "123456"): String {
        var code: String? = null
        HttpHandler.setiKSHttpResult(IKSHttpResult { msg -> if (msg.what == 5) code = msg.data.getString("Data"); msg.what })
        KSHttpAction.Login(user, MD5Utils.ToMD5(password).lowercase())
        waitUntil("the login") { code != null }
        SPUtils.getInstance().SetPreStringValue("SP_ACCESSCODE", code)
        SPUtils.getInstance().SetPreStringValue("SP_USERNAME", user)
        KSApplication.accessCode = code
        return code!!
    }

    fun dialogClick(id: Int) = ShadowDialog.getLatestDialog().findViewById<View>(id).performClick()
    fun web(screen: Activity) = shadowOf(screen.findViewById<WebView>(R.id.web_view))

    /** The map page finished loading: returns what the screen asked of it last. */
    fun pageLoaded(screen: Activity): String {
        web(screen).webChromeClient.onProgressChanged(screen.findViewById(R.id.web_view), 100)
        return web(screen).lastEvaluatedJavascript
    }
}
