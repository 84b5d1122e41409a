package com.selnenor.baoan;

import android.app.Application;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * The application as the older screens reach it: their statics and the image loader they use.
 * MyApplication, the application the manifest names, extends it.
 */
public class KSApplication extends Application {

    private static KSApplication application;

    /** The access code of the guard logged in on the older screens. */
    public static String accessCode;

    /** Development build flag of the older screens. */
    public static boolean isDevelop = false;

    private boolean dialogCancelAble;

    public static KSApplication getInstance() {
        return application;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
    }

    /** Ends the older screens' session: the access code is dropped. The process goes on. */
    public void exit() {
        accessCode = null;
    }

    public boolean isDialogCancelAble() {
        return dialogCancelAble;
    }

    public void setDialogCancelAble(boolean dialogCancelAble) {
        this.dialogCancelAble = dialogCancelAble;
    }
}
