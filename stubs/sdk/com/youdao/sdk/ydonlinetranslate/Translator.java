// Stand-in for the Youdao translation SDK (com.youdao.sdk.ydonlinetranslate): there is no translation
// service here, so every lookup fails (HTTP_REQUEST_ERROR) unless a test has set the translation with
// setTranslation. The answer comes on the main looper.
package com.youdao.sdk.ydonlinetranslate;

import android.os.Handler;
import android.os.Looper;

import com.youdao.sdk.ydtranslate.Translate;
import com.youdao.sdk.ydtranslate.TranslateErrorCode;
import com.youdao.sdk.ydtranslate.TranslateListener;
import com.youdao.sdk.ydtranslate.TranslateParameters;

import java.util.Collections;

public class Translator {

    /** Test hook: the translation every lookup answers with; null = lookups fail. */
    private static String translation;

    public static Translator getInstance(TranslateParameters parameters) {
        return new Translator();
    }

    /** Test hook: sets the translation lookups answer with (null: they fail). */
    public static void setTranslation(String text) {
        translation = text;
    }

    public void lookup(final String input, final String requestId, final TranslateListener listener) {
        final String answer = translation;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (answer == null) {
                    listener.onError(TranslateErrorCode.HTTP_REQUEST_ERROR, requestId);
                } else {
                    listener.onResult(new Translate(Collections.singletonList(answer)), input, requestId);
                }
            }
        });
    }
}
