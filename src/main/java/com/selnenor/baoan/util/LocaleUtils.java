/*
 * Switches the locale used for resource lookups, updating both the application's resources and
 * those of the given context.
 */
package com.selnenor.baoan.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;

import java.util.Locale;

public class LocaleUtils {

    /**
     * Set app default text locale
     */
    public static void setLocale(Context context, String language) {
        Context applicationContext = context.getApplicationContext();
        // "zh" selects Chinese, any other non-empty value English, and empty keeps the default.
        Locale preferredLocale = TextUtils.isEmpty(language)
                ? Locale.getDefault()
                : language.equals("zh")
                ? Locale.CHINESE
                : language.equals("en") ? Locale.ENGLISH : Locale.ENGLISH;
        Configuration conf = applicationContext.getResources().getConfiguration();
        // API 17 and later use setLocale; older versions assign the public locale field directly.
        if (Build.VERSION.SDK_INT >= 17)
            conf.setLocale(preferredLocale);
        else conf.locale = preferredLocale;
        System.out.println("preferredLocale:" + preferredLocale);
        Resources res = applicationContext.getResources();
        // The same configuration is applied to both resource objects, so strings loaded through
        // the application context and through the given context resolve in the new language.
        res.updateConfiguration(conf, res.getDisplayMetrics());
        res = context.getResources();
        res.updateConfiguration(conf, res.getDisplayMetrics());
    }
}
