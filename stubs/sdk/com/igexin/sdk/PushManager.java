// Stand-in for the Getui push SDK (com.igexin.sdk): no push host here. The registered intent service
// hears of a client id and of messages only when a test hands them in through the static hooks.
package com.igexin.sdk;

import android.app.Service;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.igexin.sdk.message.GTTransmitMessage;

public class PushManager {

    private static final PushManager INSTANCE = new PushManager();

    /** Test hook: the client id reported after registration; null = the push host is not reached. */
    private static String clientId;

    private Context context;
    private Class<? extends GTIntentService> intentServiceClass;
    private GTIntentService intentService;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context, Class<? extends Service> userServiceClass) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void registerPushIntentService(Context context, Class<? extends GTIntentService> intentServiceClass) {
        if (this.context == null) {
            initialize(context, null);
        }
        if (this.intentServiceClass != intentServiceClass) {
            this.intentServiceClass = intentServiceClass;
            this.intentService = null;
        }
        if (clientId != null) {
            final String cid = clientId;
            post(new Runnable() {
                @Override
                public void run() {
                    service().onReceiveClientId(INSTANCE.context, cid);
                }
            });
        }
    }

    /** Test hook: sets the client id the push host gives this device (null: none). */
    public static void setClientId(String cid) {
        clientId = cid;
    }

    /** Test hook: delivers a pass-through message to the registered intent service, on the main looper. */
    public static void sendTransmitMessage(String payload) {
        final GTTransmitMessage message = new GTTransmitMessage();
        message.setPayload(payload.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        post(new Runnable() {
            @Override
            public void run() {
                GTIntentService service = INSTANCE.service();
                if (service != null) {
                    service.onReceiveMessageData(INSTANCE.context, message);
                }
            }
        });
    }

    private GTIntentService service() {
        if (intentService == null && intentServiceClass != null) {
            try {
                intentService = intentServiceClass.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        return intentService;
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
