/*
 * Static helpers, each wrapping one platform service call: this app's package info, the screen
 * width in pixels, hiding the soft keyboard for a window token, starting the package installer for
 * a file path, and checking the top activity of the most recent task. None keeps state.
 */
package com.selnenor.baoan.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.IBinder;
import android.util.DisplayMetrics;
import android.view.inputmethod.InputMethodManager;

import java.io.File;
import java.util.List;

/**
 * System helpers of the older screens: package info, window size, keyboard, APK install, foreground check.
 */
public class SystemUtils {

	public static PackageInfo getPackageInfo(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			// An empty PackageInfo stands in for the exception, so callers get a null versionName
			// and a zero versionCode rather than a crash.
			return new PackageInfo();
		}
	}

	public static int getWindowWidth(Context context) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		// Pixels of the display the resources describe, not the width of any view.
		return metrics.widthPixels;
	}

	public static void hintKeyboard(Context context, IBinder windowToken) {
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		// HIDE_NOT_ALWAYS leaves up a keyboard that was shown with SHOW_FORCED.
		if (imm != null)
			imm.hideSoftInputFromWindow(windowToken, InputMethodManager.HIDE_NOT_ALWAYS);
	}

	public static void installAPK(Context context, String apkPath) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(new File(apkPath)), "application/vnd.android.package-archive");
		// NEW_TASK lets a non-Activity context, such as the one ApkDownloadReceiver passes, start
		// the installer.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/** True when the top activity of this task belongs to the package. */
	public static boolean isTopActivity(Context context, String packageName) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
		// Only the first, most recent task is checked. A null or empty list, or a missing top
		// activity, gives false; packageName must not be null because equals is called on it.
		return tasks != null && !tasks.isEmpty() && tasks.get(0).topActivity != null
				&& packageName.equals(tasks.get(0).topActivity.getPackageName());
	}
}
