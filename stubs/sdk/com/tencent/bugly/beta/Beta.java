// Stand-in for Bugly upgrade (com.tencent.bugly.beta): there is never an upgrade. A check asked for by
// the user says so in a toast, once Bugly.init has run, as Bugly does.
package com.tencent.bugly.beta;

import android.content.Context;
import android.widget.Toast;

public class Beta {

    public static String strToastYourAreTheLatestVersion = "你已经是最新版了";

    /** Set by Bugly.init. */
    public static Context applicationContext;

    public static void checkUpgrade() {
        if (applicationContext != null) {
            Toast.makeText(applicationContext, strToastYourAreTheLatestVersion, Toast.LENGTH_SHORT).show();
        }
    }
}
