package com.selnenor.baoan.utils;

import com.selnenor.baoan.KSApplication;

import java.util.Locale;

/**
 * String helpers of the older screens: resource text, empty checks, money and distance formats.
 */
public class StringUtils {

	public static String GetResStr(int resId) {
		return KSApplication.getInstance().getString(resId);
	}

	public static boolean StringIsNotNullOrEmpty(String str) {
		return str != null && str.length() > 0;
	}

	/** Two decimals, as amounts are shown. */
	public static String DoubleByStr(double value) {
		return String.format(Locale.US, "%.2f", value);
	}

	public static String FloatByStr(float value) {
		return String.format(Locale.US, "%.2f", value);
	}

	public static boolean isMobileNo(String str) {
		return str != null && str.matches("^1\\d{10}$");
	}

	public static boolean isEmail(String str) {
		return str != null && str.matches("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
	}
}
