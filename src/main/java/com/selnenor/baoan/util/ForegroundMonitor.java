/*
 * Watches activity lifecycle callbacks for the whole application and calls the listener when the
 * app comes to the foreground. It counts started activities: the count rising from 0 to 1 marks a
 * return from the background. A resume after a pause, with one activity still started, marks the
 * app regaining focus without having been stopped. init registers only once; later calls and their
 * listeners are ignored.
 */
package com.selnenor.baoan.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public class ForegroundMonitor {
    private volatile static ForegroundMonitor instance;
    boolean resumed = false;
    boolean paused = false;
    boolean cameToFront = false;
    int startedCount = 0;

    private ForegroundMonitor(Application application, final ForegroundListener listener) {
        register(application, listener);
    }

    /**
     * Double-checked locking on the volatile field makes registration happen once even if calls to
     * init race across threads.
     */
    public static void init(Application application, final ForegroundListener listener) {
        if (instance == null) {
            synchronized (ForegroundMonitor.class) {
                if (instance == null) {
                    instance = new ForegroundMonitor(application, listener);
                }
            }
        }
    }

    private void register(Application application, final ForegroundListener listener) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // A newly created activity clears resumed, so its first resume cannot take the
                // resume path.
                resumed = false;
            }

            @Override
            public void onActivityStarted(Activity activity) {
                startedCount++;
                System.out.println("应用started0 " + startedCount);
                if (startedCount == 1) {
                    System.out.println("应用 is front0");
                    listener.onForeground();
                    cameToFront = true;
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // Trace: one started activity is paused and then resumed without stopping, so
                // paused and resumed are true, cameToFront is false and the count is 1, and the
                // listener fires. After a real return from background, cameToFront is true and
                // blocks a second call.
                if ((paused) && !cameToFront && resumed && startedCount == 1) {
                    System.out.println("应用 is front1");
                    listener.onForeground();
                }
                resumed = true;
                paused = false;
                cameToFront = false;
            }

            @Override
            public void onActivityPaused(Activity activity) {
                paused = true;
            }

            @Override
            public void onActivityStopped(Activity activity) {
                startedCount--;
                System.out.println("应用 is stopped " + startedCount);
                // Reaching 0 only logs; the listener has no background callback.
                if (startedCount == 0) {
                    System.out.println("应用 is background");
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });
    }

    public interface ForegroundListener {
        void onForeground();
    }
}
