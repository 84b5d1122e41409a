/*
 * Returns the absolute path of the app's external cache directory when external storage is
 * mounted, and null otherwise.
 */
package com.selnenor.baoan.util;

import android.content.Context;
import android.os.Environment;

public class StorageUtils {
    public static boolean isExternalStorageMounted() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    public static String getExternalCachePath(Context context) {
        if (isExternalStorageMounted())
            return context.getExternalCacheDir().getAbsolutePath();
        return null;
    }
}
