// Stand-in for the Baidu auto-update SDK (com.baidu.autoupdatesdk): there is never an update, so a
// silent update check does nothing.
package com.baidu.autoupdatesdk;

import android.content.Context;

public class BDAutoUpdateSDK {

    public static void silenceUpdateAction(Context context) {
    }
}
