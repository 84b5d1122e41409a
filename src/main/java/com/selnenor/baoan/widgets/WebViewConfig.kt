package com.selnenor.baoan.widgets

import android.os.Build
import android.webkit.WebView

/**
 * Set-up shared by the app's web pages: lets the page be inspected from a desktop browser when
 * debuggable is true.
 */
object WebViewConfig {
    fun configure(webView: WebView, debuggable: Boolean) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WebView.setWebContentsDebuggingEnabled(debuggable)
        }
    }
}
