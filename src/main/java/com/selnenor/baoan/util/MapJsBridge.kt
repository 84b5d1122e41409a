/*
 * Hosts a map page inside a WebView and relays its JavaScript callbacks to native listeners.
 * Construction configures the WebView, installs a client that follows only same-host links,
 * exposes this object to the page as "android", then loads the URL. The page calls the Notify
 * methods on a WebView background thread. Each one checks the JSON for a zero Status, parses it
 * into a bean and posts the data to the listener on the main thread. Native code drives the page
 * the other way through setCenter, which evaluates script on the view's thread.
 */
package com.selnenor.baoan.util

import android.annotation.TargetApi
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.orhanobut.logger.Logger
import com.selnenor.baoan.beans.js.LatLonBean
import com.selnenor.baoan.beans.js.LatLonBeanData
import com.selnenor.baoan.beans.js.NearAddressBean
import com.selnenor.baoan.beans.js.NearAddressBeanData
import com.selnenor.baoan.beans.js.NotifyAddressBean
import com.selnenor.baoan.beans.js.NotifyMarkerClickBean
import com.selnenor.baoan.beans.res.GetNearOrderBean
import com.selnenor.baoan.widgets.WebViewConfig

class MapJsBridge(private val mWebView: WebView, private val url: String) {
    /**
     * JavascriptInterface calls arrive off the UI thread, so successful results are posted through
     * this main-looper handler before they reach listeners.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Both listeners are nullable and can be set after construction; callbacks that fire before
     * that are dropped.
     */
    private var listener: Listener? = null
    private var readyListener: ReadyListener? = null

    interface Listener {
        fun onDistance(distance: Double)
        fun onLocationPicked(bean: LatLonBeanData)
        fun onNearOrder(bean: GetNearOrderBean)
        fun onAddressResolved(address: String)
        fun onNearAddressesUpdated(nearAddressList: ArrayList<NearAddressBeanData>)
        fun onCameraMoved(bean: LatLonBeanData)
        fun onNearAddresses(nearAddressList: ArrayList<NearAddressBeanData>)
    }
    interface ReadyListener {
        fun onReady(ready: Boolean)
    }

    /**
     * Intercepts every navigation and returns true, so the WebView never follows a link on its
     * own. Same-host targets are reloaded explicitly and all others are ignored.
     */
    class UrlClient : WebViewClient(){
        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        override fun shouldOverrideUrlLoading(webview: WebView?, request: WebResourceRequest?): Boolean {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                val target: Uri? = request?.url
                val current: Uri? = webview?.url?.let { Uri.parse(it) }
                // A null target or a null current URL drops the navigation.
                if (target != null && current != null && isSameSite(target, current)) {
                    webview.loadUrl(target.toString())
                }
            } else {
                webview?.loadUrl(request.toString())
            }
            return true
        }

        private fun isSameSite(target: Uri, current: Uri): Boolean {
            val host = target.host
            return if (host != null) host.equals(current.host, ignoreCase = true)
            else current.host == null && target.scheme == current.scheme
        }
    }

    fun setListener(listener: Listener) {
        this.listener = listener;
    }
    fun setReadyListener(listener: ReadyListener) {
        this.readyListener = listener;
    }

    init {
        Logger.d("URL = $url")
        // The client and the JavaScript interface are installed before loadUrl, so the first page
        // load already sees the "android" object and its links go through UrlClient.
        val webSettings: WebSettings = mWebView.settings
        webSettings.javaScriptEnabled = true
        // 图片适配手机屏幕
        webSettings.useWideViewPort = true
        webSettings.loadWithOverviewMode = false
        //允许加载网络图片
        webSettings.blockNetworkImage = false
        if (Build.VERSION.SDK_INT >= 21)
            // Blocks HTTP subresources inside an HTTPS page.
            webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
        webSettings.setSupportZoom(true)
        webSettings.builtInZoomControls = true
        webSettings.displayZoomControls = false
        // LOAD_NO_CACHE makes every load fetch the page from the network.
        webSettings.cacheMode = WebSettings.LOAD_NO_CACHE //设置缓存模式
        webSettings.allowFileAccess = true
        webSettings.javaScriptCanOpenWindowsAutomatically = false //设置js自动弹窗
        webSettings.loadsImagesAutomatically = true
        webSettings.defaultTextEncodingName = "utf-8"
        mWebView.setWebViewClient(UrlClient())
        WebViewConfig.configure(mWebView, true)
        mWebView.addJavascriptInterface(this, "android")
        mWebView.loadUrl(url);
    }

    @JavascriptInterface
    fun NotifyAddress(json: String) {
        // The status check is a plain substring test. The JSON must contain "Status":0, exactly,
        // with no spaces and a comma after it; otherwise onDistance gets this method's own number
        // (2.1 here). That failure call runs directly on the JavaScript thread, not through
        // handler, and the other Notify methods do the same.
        if (!json.contains("\"Status\":0,")) {
            listener?.onDistance(2.1)
            return;
        }
        val b: NotifyAddressBean? = JsonUtils.fromJson(json, NotifyAddressBean::class.java)
        if (b != null) {
            Logger.d(b.toString())
            handler.post { listener?.onAddressResolved(b.data) }
        }
    }

    @JavascriptInterface
    fun NotifyCenter(json: String) {
        if (!json.contains("\"Status\":0,")) {
            listener?.onDistance(2.3)
            return;
        }
        val b: LatLonBean? = JsonUtils.fromJson(json, LatLonBean::class.java)
        // Unlike NotifyAddress, this also requires data to be non-null before posting.
        if (b?.data != null) {
            Logger.d(b.toString())
            handler.post { listener?.onCameraMoved(b.data) }
        }
    }

    //Google
    @JavascriptInterface
    fun NotifyGGMapLoaded(json: String) {
        Logger.d("Google地图加载完成")
        // The listener gets true from this Google page callback and false from NotifyMapLoaded,
        // which tells it which map engine loaded.
        handler.post {
            readyListener?.onReady(true)
        }
    }

    //非Google
    @JavascriptInterface
    fun NotifyMapLoaded(json: String) {
        Logger.d("高德地图加载完成")
        handler.post {
            readyListener?.onReady(false)
        }
    }

    @JavascriptInterface
    fun NotifyMarkerClick(json: String) {
        if (!json.contains("\"Status\":0,")) {
            listener?.onDistance(2.4)
            return;
        }
        // A clicked marker's payload is delivered as a GetNearOrderBean through onNearOrder.
        val b: NotifyMarkerClickBean? = JsonUtils.fromJson(json, NotifyMarkerClickBean::class.java)
        if (b != null) {
            Logger.d(b.toString())
            handler.post { listener?.onNearOrder(b.data) }
        }
    }

    @JavascriptInterface
    fun NotifyNearAddressList(json: String) {
        if (!json.contains("\"Status\":0,")) {
            listener?.onDistance(2.5)
            return;
        }
        json.toString()
        // Same bean type as NotifyNearAddressListByKey, but routed to onNearAddresses instead of
        // onNearAddressesUpdated, so the listener can tell the two lists apart.
        val b: NearAddressBean? = JsonUtils.fromJson(json, NearAddressBean::class.java)
        if (b != null) {
            Logger.d(b.toString())
            handler.post { listener?.onNearAddresses(b.data) }
        }
    }

    @JavascriptInterface
    fun NotifyNearAddressListByKey(json: String) {
        if (!json.contains("\"Status\":0,")) {
            listener?.onDistance(2.6)
            return;
        }
        val b: NearAddressBean? = JsonUtils.fromJson(json, NearAddressBean::class.java)
        if (b != null) {
            Logger.d(b.toString())
            handler.post { listener?.onNearAddressesUpdated(b.data) }
        }
    }

    @JavascriptInterface
    fun NotifyPosition(json: String) {
        if (!json.contains("\"Status\":0,")) {
            listener?.onDistance(2.2)
            return;
        }
        // NotifyCenter parses the same LatLonBean; this method reports onLocationPicked, while
        // that one reports onCameraMoved.
        val b: LatLonBean? = JsonUtils.fromJson(json, LatLonBean::class.java)
        if (b?.data != null) {
            Logger.d(b.toString())
            handler.post { listener?.onLocationPicked(b.data) }
        }
    }


    fun setCenter(lat: Double, lon: Double) {
        // The page takes longitude first: setCenter(22.5, 114.0) runs
        // MapApi.SetCenter(114.0,22.5). %s formats a Double through toString, so the decimal point
        // does not depend on the locale.
        var javascript = String.format("MapApi.SetCenter(%s,%s)", lon, lat)
        runJavascript("javascript:$javascript")
    }

    private fun runJavascript(js: String) {
        // evaluateJavascript exists from API 19; older versions run the javascript: URL through
        // loadUrl. Both paths post to the view's thread because WebView calls must run there and
        // callers may be on any thread.
        if (Build.VERSION.SDK_INT >= 19) {
            mWebView.post { mWebView.evaluateJavascript(js, null) };
        } else {
            mWebView.post { mWebView.loadUrl(js) };
        }
    }
}
