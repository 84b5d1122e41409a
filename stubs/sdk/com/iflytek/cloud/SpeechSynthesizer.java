// Stand-in for the iFlytek MSC speech SDK (com.iflytek.cloud): text to speech with no speech cloud and
// no audio. The engine reports ready, and each text is "spoken" at once: begin, progress to 100 and
// completion are reported on the main looper.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class SpeechSynthesizer {

    private static SpeechSynthesizer synthesizer;

    /** The text spoken last (null: none yet). */
    private static String lastSpoken;

    private SpeechSynthesizer() {
    }

    public static synchronized SpeechSynthesizer createSynthesizer(Context context, final InitListener listener) {
        if (synthesizer == null) {
            synthesizer = new SpeechSynthesizer();
        }
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onInit(0);
                }
            });
        }
        return synthesizer;
    }

    public boolean setParameter(String key, String value) {
        return true;
    }

    public int startSpeaking(final String text, final SynthesizerListener listener) {
        lastSpoken = text;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onSpeakBegin();
                listener.onBufferProgress(100, 0, text.length(), null);
                listener.onSpeakProgress(100, 0, text.length());
                listener.onCompleted(null);
            }
        });
        return 0;
    }

    /** Test hook: the text spoken last, or null. */
    public static String getLastSpoken() {
        return lastSpoken;
    }
}
