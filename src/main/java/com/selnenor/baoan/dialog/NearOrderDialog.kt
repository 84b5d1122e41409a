/*
 * Shows a non-cancelable dialog for a nearby order: a map page in a WebView, plus the item name,
 * address, start time, formatted distance and true amount. The map's progress bar is hidden either
 * when MapJsBridge reports ready or when the WebView reaches 100% progress, whichever comes first.
 * Cancel only dismisses the dialog. Grab dismisses it and then passes the order sid to the
 * OnConfirmListener.
 */
package com.selnenor.baoan.dialog

import android.app.AlertDialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.TextView
import lib.common.kotlin.ext.PreferenceDelegate
import com.selnenor.baoan.AppKeys
import com.selnenor.baoan.R
import com.selnenor.baoan.api.ApiConfig
import com.selnenor.baoan.beans.res.GetNearOrderBean
import com.selnenor.baoan.util.AppUtil
import com.selnenor.baoan.util.MapJsBridge

object NearOrderDialog {

    fun showNearOrder(context: Context, bean: GetNearOrderBean, listener: OnConfirmListener) {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_get_near_order, null)
        // Because it is not cancelable, back presses and outside touches do not close it; only the
        // two buttons dismiss it.
        val dialog = AlertDialog.Builder(context)
                .setView(view)
                .setCancelable(false)
                .create()

        val webView = view.findViewById<WebView>(R.id.webView)

        val pbarMapLoad = view.findViewById<View>(R.id.pbar_mapLoad)

        // Map page URL: base address + stored access code + order id
        val accessCode: String by PreferenceDelegate(context, AppKeys.instance.accessCode, "")
        // For a stored code abc and sid 42, this gives the prefix followed by abc/42.
        val mapUrl = ApiConfig.getMapUrlPrefix() + accessCode + "/" + bean.sid
        MapJsBridge(webView, mapUrl).setReadyListener(object : MapJsBridge.ReadyListener {
            override fun onReady(ready: Boolean) {
                // The bar is hidden whatever the ready flag's value is.
                pbarMapLoad.visibility = View.GONE
            }
        })
        webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                // 地图页加载完成后，隐藏加载框
                if (newProgress == 100) {
                    // The check skips a second hide when the bridge already hid the bar or 100 is
                    // reported more than once.
                    if (pbarMapLoad.visibility == View.VISIBLE) {
                        pbarMapLoad.visibility = View.GONE
                    }
                }
            }
        }

        view.findViewById<TextView>(R.id.tv_serverName).text = bean.itemName
        view.findViewById<TextView>(R.id.tv_address).text = bean.address
        view.findViewById<TextView>(R.id.tv_time).text = bean.startTime
        // The distance string resource acts as the format pattern, and the money-formatted
        // distance fills it.
        val distance = String.format(AppUtil.instance.getString2(R.string.distance),
                AppUtil.instance.formatMoney(bean.distance))
        view.findViewById<TextView>(R.id.tv_distance).text = distance
        // The yuan sign is prepended to the raw orderAmountTrue value without further formatting.
        view.findViewById<TextView>(R.id.tv_price).text = "￥ ${bean.orderAmountTrue}"

        view.findViewById<View>(R.id.btnCancel).setOnClickListener { dialog.dismiss() }
        view.findViewById<View>(R.id.btn_grabOrder).setOnClickListener {
            dialog.dismiss()
            listener.onConfirm(bean.sid)
        }

        dialog.show()
    }

    /**
     * Called with the sid of the order the user chose to grab, after the dialog has been
     * dismissed.
     */
    interface OnConfirmListener {
        fun onConfirm(orderGuid: String)
    }
}
