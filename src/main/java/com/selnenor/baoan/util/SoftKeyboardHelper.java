/*
 * Detects the soft keyboard opening and closing by measuring the height of the window's visible
 * frame on each global layout pass of the activity's decor view. The first height seen becomes the
 * baseline. A drop or rise of more than 200 pixels is reported to the listener set through attach
 * and becomes the new baseline.
 */
package com.selnenor.baoan.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

public class SoftKeyboardHelper {
    int lastVisibleHeight;
    private KeyboardListener listener;
    private View decorView;

    public SoftKeyboardHelper(Activity activity) {
        decorView = activity.getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                decorView.getWindowVisibleDisplayFrame(r);
                int visibleHeight = r.height();
                System.out.println("" + visibleHeight);
                if (lastVisibleHeight == 0) {
                    lastVisibleHeight = visibleHeight;
                    return;
                }
                if (lastVisibleHeight == visibleHeight) {
                    return;
                }
                // Example: with a baseline of 1800, a visible height of 1000 reports shown with
                // 800 and stores 1000; going back to 1800 reports hidden with 800. Changes of 200
                // or less leave the baseline as it was.
                if (lastVisibleHeight - visibleHeight > 200) {
                    if (listener != null) {
                        listener.onKeyboardShown(lastVisibleHeight - visibleHeight);
                    }

                    lastVisibleHeight = visibleHeight;
                    return;
                }
                if (visibleHeight - lastVisibleHeight > 200) {
                    if (listener != null) {
                        listener.onKeyboardHidden(visibleHeight - lastVisibleHeight);
                    }
                    lastVisibleHeight = visibleHeight;
                }
            }
        });
    }

    private void setListener(KeyboardListener listener) {
        this.listener = listener;
    }

    public static void attach(Activity activity, KeyboardListener listener) {
        // The layout observer keeps the helper alive, so callers need not hold it; the listener is
        // read on each pass, so setting it right after registration is enough.
        new SoftKeyboardHelper(activity).setListener(listener);
    }

    public interface KeyboardListener {
        void onKeyboardHidden(int height);

        void onKeyboardShown(int height);

    }
}
