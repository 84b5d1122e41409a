/*
 * Reads and writes the system brightness mode through Settings.System. It also sets one activity
 * window's own brightness through its layout params, which overrides the system level only for
 * that window.
 */
package com.selnenor.baoan.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.provider.Settings;
import android.view.WindowManager;

/**
 * Screen brightness of the system and of one window.
 */
public class ScreenUtils {

	/** The system brightness, 0 to 255. */
	public static int getScreenBrightness(Activity activity) {
		// 255 is returned when the setting is absent.
		return Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 255);
	}

	public static boolean isAutoBrightness(ContentResolver resolver) {
		// A missing mode setting counts as manual.
		return Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS_MODE,
				Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL) == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC;
	}

	public static void stopAutoBrightness(Activity activity) {
		// Writing Settings.System needs the WRITE_SETTINGS permission granted, or the platform
		// throws a SecurityException.
		Settings.System.putInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE,
				Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
	}

	public static void startAutoBrightness(Activity activity) {
		Settings.System.putInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE,
				Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
	}

	/** Sets the window's brightness, 0 to 255; a negative value gives the system's back. */
	public static void setBrightness(Activity activity, int brightness) {
		WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
		// Maps 0..255 onto 0..1, e.g. 128 gives 128 / 255 ≈ 0.50.
		lp.screenBrightness = brightness < 0 ? WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE : brightness / 255f;
		activity.getWindow().setAttributes(lp);
	}
}
