package com.selnenor.baoan.utils;

import com.selnenor.baoan.KSApplication;

import java.util.Locale;

/**
 * Helpers of the older screens about the app's settings.
 */
public class MyUtils {

	/** True when the app is set to Chinese (pages and the server answer in Chinese). */
	public static boolean isLunarSetting() {
		Locale locale = KSApplication.getInstance().getResources().getConfiguration().locale;
		return locale != null && "zh".equals(locale.getLanguage());
	}
}
