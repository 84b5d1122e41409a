/*
 * Keeps one process-wide controller that gates speech. getInstance creates it with the application
 * context, init creates the TtsPlayer once, and playText forwards text only while the speaking
 * flag is set and a player exists, so text played before init is dropped without error.
 */
package com.selnenor.baoan.gdmap;

import android.content.Context;

import com.selnenor.baoan.util.TtsPlayer;

/**
 * 语音播报：告警窗口用的讯飞合成，由应用的 TtsPlayer 播出。startSpeaking 之后 playText 才播出，stopSpeaking 后不再播。
 */
public class TTSController {

    private static TTSController ttsController;

    private final Context mContext;
    private TtsPlayer ttsPlayer;
    private boolean isSpeaking;

    private TTSController(Context context) {
        // Holding the application context rather than an activity lets the single instance outlive
        // any one screen.
        mContext = context.getApplicationContext();
    }

    public static TTSController getInstance(Context context) {
        // Later calls ignore their context argument and return the first instance.
        if (ttsController == null) {
            ttsController = new TTSController(context);
        }
        return ttsController;
    }

    public void init() {
        if (ttsPlayer == null) {
            ttsPlayer = new TtsPlayer(mContext);
        }
    }

    public void startSpeaking() {
        isSpeaking = true;
    }

    public void playText(String text) {
        if (isSpeaking && ttsPlayer != null) {
            ttsPlayer.speak(text);
        }
    }

    public void stopSpeaking() {
        isSpeaking = false;
    }
}
