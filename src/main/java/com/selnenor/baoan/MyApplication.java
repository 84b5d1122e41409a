package com.selnenor.baoan;

import com.iflytek.cloud.SpeechUtility;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.tencent.bugly.Bugly;
import com.youdao.sdk.app.YouDaoApplication;

/**
 * The application: sets up the logger, iFlytek speech (TtsPlayer), Youdao translation (chat) and
 * Bugly (the update check of AboutActivity).
 * Reached as MyApplication.getInstance() and MyApplication.instance.
 */
public class MyApplication extends KSApplication {

    private static final String SPEECH_APP_ID = "baoan";
    private static final String YOUDAO_APP_KEY = "baoan";
    private static final String BUGLY_APP_ID = "baoan";

    public static MyApplication instance;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Logger.addLogAdapter(new AndroidLogAdapter());
        SpeechUtility.createUtility(this, "appid=" + SPEECH_APP_ID);
        YouDaoApplication.init(this, YOUDAO_APP_KEY);
        Bugly.init(this, BUGLY_APP_ID, false);
    }
}
