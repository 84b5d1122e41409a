package com.selnenor.baoan.utils;

import com.selnenor.baoan.KSApplication;

/**
 * Helpers of the older screens about the app's settings.
 */
public class MyUtils {

	/** True when the app is set to Chinese (pages and the server answer in Chinese). */
	public static boolean isChineseSetting() {
		return "zh".equals(com.selnenor.baoan.util.TimeUtils.INSTANCE.getLanguage(KSApplication.getInstance()));
	}
}
