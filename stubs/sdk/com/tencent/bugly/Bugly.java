// Stand-in for Bugly crash report and upgrade (com.tencent.bugly): no crash report host; init hands
// the context to the upgrade module.
package com.tencent.bugly;

import android.content.Context;

import com.tencent.bugly.beta.Beta;

public class Bugly {

    public static void init(Context context, String appId, boolean isDebug) {
        Beta.applicationContext = context.getApplicationContext();
    }
}
