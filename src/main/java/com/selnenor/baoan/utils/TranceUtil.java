/*
 * Shows short toasts through the application context and writes logs only when
 * KSApplication.isDevelop is true. PrintLog maps the Type constants to Log levels; ASSERT and any
 * other value log nothing.
 */
package com.selnenor.baoan.utils;

import android.util.Log;
import android.widget.Toast;

import com.selnenor.baoan.KSApplication;

public class TranceUtil {
	public static final int LOG_ERROR = 0;
	public static final int LOG_VERBOSE = 1;
	public static final int LOG_INFO = 2;
	public static final int LOG_DEBUG = 3;
	public static final int ASSERT = 4;

	/**
	 * The application context is used, so a toast can be shown without an activity reference.
	 */
	public static void ShowToast(String content) {
		Toast.makeText(KSApplication.getInstance(), content, Toast.LENGTH_SHORT).show();
	}

	public static void ShowToast(int resId) {
		Toast.makeText(KSApplication.getInstance(), KSApplication.getInstance().getString(resId), Toast.LENGTH_SHORT)
				.show();
	}

	public static void PrintLog(String TAG, String message, int Type) {
		// When not in develop mode the whole switch is skipped and nothing is logged.
		if (KSApplication.isDevelop)
			switch (Type) {
			case LOG_ERROR:
				Log.e(TAG, message);
				break;
			case LOG_VERBOSE:
				Log.v(TAG, message);
				break;
			case LOG_INFO:
				Log.i(TAG, message);
				break;
			case LOG_DEBUG:
				Log.d(TAG, message);
				break;
			}
	}
}
