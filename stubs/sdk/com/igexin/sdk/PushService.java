// Stand-in for the Getui push SDK (com.igexin.sdk): the push service the app declares and names in
// PushManager.initialize. There is no push host, so it does no work.
package com.igexin.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class PushService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
