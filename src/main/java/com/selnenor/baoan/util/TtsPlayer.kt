/*
 * Wraps an iFlytek SpeechSynthesizer that reads notification text aloud. The synthesizer is
 * created with this object as its init listener. The init block then configures it for cloud
 * synthesis with a fixed voice, speed, pitch, volume and stream, requests audio focus and saves
 * each result as a wav file. speak forwards text only after onInit has fired, and the synthesis
 * callbacks come back to this same object.
 */
package com.selnenor.baoan.util

import android.content.Context
import android.os.Bundle
import com.iflytek.cloud.InitListener
import com.iflytek.cloud.SpeechError
import com.iflytek.cloud.SpeechSynthesizer
import com.iflytek.cloud.SynthesizerListener
import com.orhanobut.logger.Logger
import com.selnenor.baoan.MyApplication

class TtsPlayer(private val mContext: Context) : InitListener, SynthesizerListener {

    private val synthesizer: SpeechSynthesizer = SpeechSynthesizer.createSynthesizer(mContext, this)
    /**
     * Set by onInit; until then speak drops its text rather than queueing it.
     */
    private var ready: Boolean = false

    companion object {}

    init {
        //参数设置
        synthesizer.setParameter("params", null)
        //设置合成
        synthesizer.setParameter("engine_type", "cloud");
        //设置发音人
        synthesizer.setParameter("voice_name", "xiaoyan");
        //设置语速
        synthesizer.setParameter("speed", "50");
        //设置音调
        synthesizer.setParameter("pitch", "50");
        //设置音量
        synthesizer.setParameter("volume", "50");
        //设置播放器音频流类型
        synthesizer.setParameter("stream_type", "3");
        synthesizer.setParameter("request_audio_focus", "true");
        //设备倍设置合成音频保存路径，设置路径为sd卡请注意WRITE_EXTERNAL_STORAGE权限
        synthesizer.setParameter("audio_format", "wav")
        // Every synthesis writes to the same file path in the external cache (the app's cache without one).
        synthesizer.setParameter("tts_audio_path", (StorageUtils.getExternalCachePath(MyApplication.instance) ?: mContext.cacheDir.path) + "/msc/tts.wav")
    }

    fun speak(text: String) {
        if (!ready) return
        synthesizer.startSpeaking(text, this)
    }

    override fun onCompleted(error: SpeechError?) {
    }

    override fun onEvent(eventType: Int, arg1: Int, arg2: Int, bundle: Bundle?) {
        // Only event type 20001 is acted on, by logging the session id from its bundle; all other
        // events are ignored.
        if (20001 == eventType)
            Logger.e("语音合成失败session id =" + bundle?.getString("session_id"))
    }

    override fun onSpeakBegin() {
    }

    override fun onBufferProgress(percent: Int, beginPos: Int, endPos: Int, info: String?) {
    }

    override fun onSpeakPaused() {
    }

    override fun onSpeakResumed() {
    }

    override fun onSpeakProgress(percent: Int, beginPos: Int, endPos: Int) {
    }

    override fun onInit(code: Int) {
        // Any init callback marks the player ready, whatever the code value.
        ready = true
    }
}
