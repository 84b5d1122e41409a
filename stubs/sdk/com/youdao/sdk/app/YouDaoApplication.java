// Stand-in for the Youdao translation SDK (com.youdao.sdk.app): the SDK's set-up with the app key.
package com.youdao.sdk.app;

import android.content.Context;

public class YouDaoApplication {

    public static void init(Context context, String appKey) {
    }
}
