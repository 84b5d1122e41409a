/*
 * Shows a web page whose address comes from the launching intent under Constant.URL.
 * UrlLoadingClient keeps link navigation inside the same WebView. The chrome client moves the
 * progress bar and copies each page title to the activity title. MapJsBridge is then given the
 * WebView and the address.
 */
package com.selnenor.baoan.activity

import android.os.Build
import android.os.Bundle
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.selnenor.baoan.Constant
import com.selnenor.baoan.R
import com.selnenor.baoan.activity.view.WebPageView
import com.selnenor.baoan.base.BaseActivity
import com.selnenor.baoan.presenter.ViewOnlyPresenter
import com.selnenor.baoan.util.MapJsBridge
import kotlinx.android.synthetic.main.activity_web.*

class WebActivity : BaseActivity<ViewOnlyPresenter>(R.layout.activity_web), WebPageView {

    lateinit private var mUrl: String

    override fun initData(savedInstanceState: Bundle?) {
        initToolbar()

        mUrl = intent.getStringExtra(Constant.URL)

        webView.webViewClient = UrlLoadingClient()
        webView.webChromeClient = object : WebChromeClient() {

            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                // newProgress runs from 0 to 100, which matches the bar's progress value.
                progressBar.progress = newProgress
            }

            override fun onReceivedTitle(view: WebView?, title: String?) {
                // A null title from the page is passed straight to setTitle.
                this@WebActivity.setTitle(title)
            }
        }

        MapJsBridge(webView, mUrl)
    }

    class UrlLoadingClient : WebViewClient() {

        /**
         * Returning true tells the WebView not to handle the navigation itself. From Lollipop on,
         * the requested URL is loaded in the same view instead.
         */
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                view?.loadUrl(request?.url?.toString())
            }
            return true
        }
    }

    override fun createPresenter(): ViewOnlyPresenter {
        return ViewOnlyPresenter(this)
    }

}
