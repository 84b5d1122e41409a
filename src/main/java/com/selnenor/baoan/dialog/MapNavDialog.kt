/*
 * Shows a centered dialog offering Baidu, Tencent, Amap and Google map apps for driving navigation
 * to one point. Each button builds that app's URI scheme, launches it through a VIEW intent
 * limited to its package, and closes the dialog. Only the Baidu link uses coordinates shifted up
 * front; the others pass latitude and longitude unchanged.
 */
package com.selnenor.baoan.dialog

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.orhanobut.dialogplus.DialogPlus
import com.orhanobut.dialogplus.ViewHolder
import com.selnenor.baoan.R
import com.selnenor.baoan.util.AppInstallUtil
import com.selnenor.baoan.util.AppUtil

object MapNavDialog {

    /**
     * When the package is reported missing, shows the app name plus a not-installed message and
     * skips startActivity.
     */
    private fun openMapApp(context: Context, packageName: String, appName: String, uri: String) {
        if (!AppInstallUtil.isAppInstalled(context, packageName)) {
            Toast.makeText(context, appName + AppUtil.instance.getString2(R.string.app_not_install_toast), Toast.LENGTH_LONG).show()
            return
        }

        val intent = Intent("android.intent.action.VIEW")
        intent.data = Uri.parse(uri)
        intent.setPackage(packageName)
        context.startActivity(intent)
    }

    fun showNavigationDialog(context: Context, latitude: Double, longitude: Double, address: String) {
        val dialog = DialogPlus.newDialog(context)
            .setContentHolder(ViewHolder(R.layout.dialog_msg_map))
            .setContentWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
            .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
            .setGravity(Gravity.CENTER)
            .setCancelable(true)
            .create()

        // baidu map nav url
        val x = longitude
        val y = latitude
        // Shifts the point in polar form with small sine and cosine terms, then adds fixed
        // offsets; e.g. at (0,0) z is 0, so lng becomes 0.0065 and lat 0.006.
        val z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * Math.PI * 3000.0 / 180.0)
        val t = Math.atan2(y, x) + 0.000003 * Math.cos(x * Math.PI * 3000.0 / 180.0)
        val lng = z * Math.cos(t) + 0.0065
        val lat = z * Math.sin(t) + 0.006


        // Baidu takes the shifted lat,lng pair from above.
        dialog.holderView.findViewById<View>(R.id.baidumap).setOnClickListener {
            openMapApp(
                context, "com.baidu.BaiduMap",
                AppUtil.instance.getString2(R.string.baidu_map),
                "baidumap://map/navi?location=${lat},${lng}"
            )
            dialog.dismiss()
        }

        dialog.holderView.findViewById<View>(R.id.qqmap).setOnClickListener {
            openMapApp(
                context,
                "com.tencent.map",
                AppUtil.instance.getString2(R.string.qq_map),
                "qqmap://map/routeplan?type=drive&tocoord=${latitude},${longitude}&referer=YOUR_QQMAP_KEY"
            )
            dialog.dismiss()
        }

        // The app name and address go through Uri.encode so spaces or symbols stay in one query
        // value; coordinates are appended raw.
        dialog.holderView.findViewById<View>(R.id.amap).setOnClickListener {
            openMapApp(
                context, "com.autonavi.minimap",
                AppUtil.instance.getString2(R.string.amap),
                "amapuri://route/plan/?sourceApplication=" +
                        Uri.encode(AppInstallUtil.getAppName(context)) + "&dlat=" + latitude + "&dlon=" + longitude + "&dname=" + Uri.encode(address) + "&dev=0&t=0"
            )
            dialog.dismiss()
        }

        dialog.holderView.findViewById<View>(R.id.googlemap).setOnClickListener {
            openMapApp(
                context, "com.google.android.apps.maps",
                AppUtil.instance.getString2(R.string.google_map),
                "google.navigation:q=${latitude},${longitude}&mode=d&avoid=tf"
            )
            dialog.dismiss()
        }

        // Cancel only dismisses; setCancelable(true) also allows closing it without a choice.
        dialog.holderView.findViewById<View>(R.id.cancel).setOnClickListener {
            dialog.dismiss()
        }

        dialog.show()
    }
}
