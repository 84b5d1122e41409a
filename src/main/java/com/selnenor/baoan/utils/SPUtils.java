/*
 * Lazily created singleton over one private SharedPreferences file, with typed getters and setters
 * keyed by the SP_ constants. The constructor opens the file through the KSApplication instance
 * and keeps a single Editor that every setter shares. Each setter puts and then commits
 * synchronously, so the value is on disk when the call returns. Getters give "", 0, 0L, false or
 * 0f for a missing key, so callers cannot tell a missing key from a stored default.
 */
package com.selnenor.baoan.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.selnenor.baoan.KSApplication;

public class SPUtils {

    /**
     * Name of the preferences file; changing it leaves all earlier stored values unreachable.
     */
    private final String SPName = "YUNANJIA_A_SP";
    private static SPUtils spUtil = null;
    private SharedPreferences sp = null;
    private SharedPreferences.Editor editor = null;
    /**
     * The constant values are the keys actually stored, so renaming a value loses data saved under
     * the old one; the two APK keys use lower case unlike the rest.
     */
    public final static String SP_PASSWORD = "SP_PASSWORD";
    public final static String SP_USERNAME = "SP_USERNAME";
    public final static String SP_VERSION = "SP_VERSION";
    public final static String SP_REMBER = "SP_REMBER";

    public final static String SP_LON = "SP_LON";
    public final static String SP_LAT = "SP_LAT";
    public final static String SP_ADDRESS = "SP_ADDRESS";

    public final static String SP_ATTENDANCE = "SP_ATTENDANCE";
    public final static String SP_IS_MCSE = "SP_IS_MCSE";

    public final static String SP_POSTYPE = "SP_POSTYPE";
    public final static String SP_GTCID = "SP_GTCID";

    public final static String SP_SERIALNO = "SP_SERIALNO";
    public final static String SP_DEVICE_DISTANCE = "SP_DEVICE_DISTANCE";

    public final static String SP_ACCESSCODE = "SP_ACCESSCODE";
    public final static String SP_GETSMS = "SP_GETSMS";
    public final static String SP_MAP_TIMER = "SP_MAP_TIMER";

    public static final String SP_APK_DOWNLOAD = "sp_apk_download";
    public static final String SP_APK_PATH = "sp_apk_path";

    private SPUtils() {
        sp = KSApplication.getInstance().getSharedPreferences(SPName,
                Context.MODE_PRIVATE);
        editor = sp.edit();
    }

    /**
     * The first call builds the instance through KSApplication.getInstance(), so the application
     * object must exist by then.
     */
    public static SPUtils getInstance() {
        if (spUtil == null)
            spUtil = new SPUtils();
        return spUtil;
    }

    public void SetPreStringValue(String name, String Value) {
        editor.putString(name, Value);
        // commit writes to disk on the calling thread before returning.
        editor.commit();
    }

    public void SetPreIntValue(String name, int Value) {
        editor.putInt(name, Value);
        editor.commit();
    }

    public void SetPreLongValue(String name, long Value) {
        editor.putLong(name, Value);
        editor.commit();
    }

    public String GetPreStringValue(String name) {
        return sp.getString(name, "");
    }

    public int GetPreIntValue(String name) {
        return sp.getInt(name, 0);
    }

    public long GetPreLongValue(String name) {
        return sp.getLong(name, 0);
    }

    public void SetPreBooleanValue(String name, boolean value) {
        editor.putBoolean(name, value);
        editor.commit();
    }

    public boolean GetPreBooleanValue(String name) {
        return sp.getBoolean(name, false);
    }

    public void SetPreFloatValue(String name, float value) {
        editor.putFloat(name, value);
        editor.commit();
    }

    public float GetPreFloatValue(String name) {
        return sp.getFloat(name, 0f);
    }

    /**
     * After removal, the getters return their defaults for this key.
     */
    public void RemovePreValue(String key) {
        editor.remove(key);
        editor.commit();
    }
}
