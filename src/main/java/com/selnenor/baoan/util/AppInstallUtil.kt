/*
 * Package-manager and activity-manager lookups about apps: this app's label and version name,
 * whether another package is installed, and whether this app is in the foreground. Each call is
 * independent and keeps no state.
 */
package com.selnenor.baoan.util

import android.app.ActivityManager
import android.content.Context
import android.content.pm.PackageManager

object AppInstallUtil {

    fun getAppName(context: Context): String = context.applicationInfo.loadLabel(context.packageManager).toString()

    fun getAppVersion(context: Context): String =
            context.packageManager.getPackageInfo(context.packageName, 0).versionName

    fun isAppInstalled(context: Context, packageName: String): Boolean {
        return try {
            // Flag 0 asks for no extra package data; only whether the lookup throws matters here.
            context.packageManager.getPackageInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    /** True unless this app's process is the one in the foreground. */
    fun isBackground(context: Context): Boolean {
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Only a process named exactly as the package counts, so a process with a suffixed name is
        // never matched; a null process list also means background.
        val process = activityManager.runningAppProcesses?.firstOrNull { it.processName == context.packageName }
        return process == null || process.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
    }
}
