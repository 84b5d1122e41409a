/*
 * Runs one voice call screen for both the caller and the callee, and callInfo.isCalling picks the
 * role. initData reads the call from the intent and asks for RECORD_AUDIO. Once the permission is
 * granted it creates the RtcEngine, and a caller joins the channel at once. A callee rings and
 * vibrates, and joins only when answer is tapped. The engine's event handler, the hangup button,
 * two watchdogs and a broadcast receiver report status codes through the presenter and close the
 * screen through showToastAndFinish. The connected flag, set by onAnswered, decides whether an
 * ending counts as 3 or 4, and onDestroy releases the sound, timers, wake lock, receiver and
 * engine.
 */
package com.selnenor.baoan.activity

import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.media.MediaPlayer
import android.os.Bundle
import android.os.PowerManager
import android.os.PowerManager.WakeLock
import android.os.Vibrator
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import com.orhanobut.logger.Logger
import com.bumptech.glide.Glide
import com.tbruyelle.rxpermissions2.RxPermissions
import com.selnenor.baoan.AppConfig
import com.selnenor.baoan.Constant
import com.selnenor.baoan.R
import com.selnenor.baoan.activity.view.CallView
import com.selnenor.baoan.base.BaseActivity
import com.selnenor.baoan.beans.res.CallInfoBean
import com.selnenor.baoan.presenter.UploadStatePresenter
import com.selnenor.baoan.util.AppUtil
import com.selnenor.baoan.util.TimeUtils
import io.agora.rtc.IRtcEngineEventHandler
import io.agora.rtc.RtcEngine
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit

/**
 * Also acts as its own proximity SensorEventListener, registered in onResume and removed in
 * onPause.
 */
class CallActivity :
    BaseActivity<UploadStatePresenter>(R.layout.activity_call),
    CallView,
    SensorEventListener {

    /**
     * Set from the intent in initData; the callbacks, click handlers and receiver all read it, so
     * they rely on initData having run first.
     */
    private lateinit var callInfo: CallInfoBean
    private var rtcEngine: RtcEngine? = null
    private lateinit var stateChangeReceiver: CallStateChangeReceiver
    /**
     * The per-second call duration ticker built in onAnswered; its subscription below is disposed
     * by showToastAndFinish and onDestroy.
     */
    private var timeSubscription: Observable<Long>? = null
    private var disposable: Disposable? = null
    /**
     * The caller's 60 s no-answer timeout from scheduleTimeout, disposed in onDestroy.
     */
    private var timeoutDisposable: Disposable? = null
    private var sensorManager: SensorManager? = null
    /**
     * Proximity wake lock, held while the sensor reports near; acquired in initData and toggled by
     * onSensorChanged.
     */
    private var wakeLock: WakeLock? = null
    private var ringtonePlayer: MediaPlayer? = null
    private var vibrator: Vibrator? = null
    /**
     * Set only by onAnswered. The hangup button uses it to choose 3 over 4, and the timeout checks
     * it so a live call is not aborted.
     */
    private var connected: Boolean = false
    /**
     * The callee's join watchdog, started by the answer button; elapsedSeconds counts its
     * one-second ticks.
     */
    private var timer: Timer? = null
    private var timerTask: TimerTask? = null
    private var elapsedSeconds: Int = 0
    /**
     * The engine calls these methods off the UI thread, so view changes go through runOnUiThread
     * or showToastAndFinish.
     */
    private val eventHandler = object : IRtcEngineEventHandler() {
        // The caller reports status 1, arms the 60 s timeout and plays ringback while it waits.
        // The callee joins only after tapping answer, so by now it is connected: it reports 2 and
        // stops its join watchdog.
        override fun onJoinChannelSuccess(channel: String?, uid: Int, elapsed: Int) {
            super.onJoinChannelSuccess(channel, uid, elapsed)
            if (callInfo.isCalling) {
                presenter.uploadStateByCode(1)
                scheduleTimeout()
                runOnUiThread {
                    //set text
                    findViewById<TextView>(R.id.tv_desc).setText(R.string.wait_answer)
                    loadRingtone(R.raw.ringback)
                }
            } else {
                presenter.uploadState(callInfo.chanelId, 2)
                //已接
                onAnswered()
                // Stops the watchdog so it cannot abort the call that has just connected.
                timerTask!!.cancel()
                timer = null
                println("客户端被叫，正在通话中")

            }

        }

        // For the caller, the other side joining is the answer, giving status 2 and the in-call
        // layout. For the callee it only stops the join watchdog.
        override fun onUserJoined(uid: Int, elapsed: Int) {
            super.onUserJoined(uid, elapsed)
            println("客户端被叫，加入房间成功")
            if (callInfo.isCalling) {
                //通话中
                presenter.uploadStateByCode(2)
                onAnswered()
            } else {
                timerTask!!.cancel()
                timer = null
            }
        }

        // The other side left, so either role reports the call as ended (3) and the screen closes.
        override fun onUserOffline(uid: Int, reason: Int) {
            super.onUserOffline(uid, reason)
            if (callInfo.isCalling) {
                //已结束
                presenter.uploadStateByCode(3)
            } else {
                presenter.uploadState(callInfo.chanelId, 3)
            }
            showToastAndFinish(AppUtil.instance.getString2(R.string.callEnd))
        }
    }

    /**
     * Shows the callee's answer and decline buttons and hides speaker and mute until onAnswered
     * shows them. The ringtone loops and the device vibrates until the call is answered or the
     * screen closes.
     */
    private fun showIncomingLayout() {
        //显示接听+挂断按钮
        findViewById<LinearLayout>(R.id.ll_hangupLayout).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.ll_answerLayout).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.ll_handsFreeLayout).visibility = View.GONE
        findViewById<LinearLayout>(R.id.ll_muteLayout).visibility = View.GONE
        //设置提示文字如下：
        findViewById<TextView>(R.id.tv_hangup).setText(R.string.decline)//拒接
        findViewById<TextView>(R.id.tv_desc).setText(R.string.calling)

        //加载响铃
        loadRingtone(R.raw.evflac)
        //加载震动
        startVibration()
    }

    /**
     * Caller layout, shown before anyone answers. With the answer button gone, hangup is placed at
     * the bottom centre in code.
     */
    private fun showCallingLayout() {
        //显示挂断、免提、静音按钮
        findViewById<TextView>(R.id.tv_desc).setText(R.string.dialing)
        findViewById<TextView>(R.id.tv_hangup).setText(R.string.call_end)
        findViewById<LinearLayout>(R.id.ll_hangupLayout).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.ll_answerLayout).visibility = View.GONE
        findViewById<LinearLayout>(R.id.ll_handsFreeLayout).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.ll_muteLayout).visibility = View.VISIBLE
        val p = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        p.addRule(RelativeLayout.CENTER_HORIZONTAL)
        p.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        findViewById<LinearLayout>(R.id.ll_hangupLayout).layoutParams = p
    }

    /**
     * Marks the call connected, silences the ring and vibration, and shows the in-call controls
     * for either role.
     */
    private fun onAnswered() {
        Logger.d("接通后")
        connected = true
        stopRingtone()
        stopVibration()
        runOnUiThread {

            findViewById<TextView>(R.id.tv_hangup).setText(R.string.call_end)
            findViewById<TextView>(R.id.tv_desc).setText(R.string.online)

            findViewById<LinearLayout>(R.id.ll_answerLayout).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_handsFreeLayout).isEnabled = true
            findViewById<LinearLayout>(R.id.ll_handsFreeLayout).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.ll_muteLayout).isEnabled = true
            findViewById<LinearLayout>(R.id.ll_muteLayout).visibility = View.VISIBLE
            val p = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            p.addRule(RelativeLayout.CENTER_HORIZONTAL)
            p.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
            findViewById<LinearLayout>(R.id.ll_hangupLayout).layoutParams = p
        }
        // interval emits 0, 1, 2… once a second, the first after 1 s, so the label reads 0 after
        // one second and counts whole seconds of talk. Ticks are observed on the main thread
        // because they update a TextView.
        timeSubscription = Observable.interval(1000, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        disposable = timeSubscription?.subscribe { aLong ->
            findViewById<TextView>(R.id.tv_time).text = TimeUtils.instance.formatDuration(aLong)
        }
    }

    /**
     * 接听后开始计时；以防建连接超时
     */
    private fun startElapsedTimerTask() {
        // Starts only once: both fields are set together, so a second answer tap finds timerTask
        // non-null and adds no second timer.
        if (timer == null && timerTask == null) {
            timer = Timer()
            timerTask = object : TimerTask() {
                override fun run() {
                    println("客户端测试")
                    // The tick at second n sees elapsedSeconds equal to n. The tick at 11 s is the
                    // first with a value over 10, and it aborts with status 4 unless a join
                    // callback cancelled the task first.
                    if (elapsedSeconds > 10) {
                        elapsedSeconds = 0
                        this.cancel()
                        presenter.uploadState(callInfo.chanelId, 4)
                        showToastAndFinish(AppUtil.instance.getString2(R.string.callAbort))
                    } else {
                        elapsedSeconds++
                    }
                }
            }
            // Delay 0 and period 1000 ms, so the first tick runs at once on the Timer's own
            // background thread.
            timer!!.schedule(timerTask, 0, 1000)
        }
    }

    private fun scheduleTimeout() {
        // Fires 60 s after the caller joins, unless the screen is closed before. Only an
        // unanswered call is aborted, with status 4.
        timeoutDisposable = Observable.timer(60, TimeUnit.SECONDS).subscribe {
            if (!connected) {
                presenter.uploadStateByCode(if (connected) 3 else 4)
                showToastAndFinish(AppUtil.instance.getString2(R.string.callAbort))
            }
        }
    }

    private fun stopRingtone() {
        try {
            // Only a playing player is stopped and released. With no player, the !! throws and the
            // catch just prints the stack trace.
            if (ringtonePlayer?.isPlaying!!) {
                ringtonePlayer?.stop()
                ringtonePlayer?.release()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun stopVibration() {
        vibrator?.cancel()
    }

    //震动
    private fun startVibration() {
        // The pattern is off 1000 ms, on 1000 ms, off 1000 ms, on 1000 ms. Repeat index 0 loops it
        // from the start until stopVibration cancels it.
        vibrator = getSystemService(Service.VIBRATOR_SERVICE) as Vibrator?
        vibrator?.vibrate(longArrayOf(1000, 1000, 1000, 1000), 0)
    }

    /**
     * Shared exit path. The duration ticker stops first, and once finish has run later endings do
     * nothing. Otherwise it stops the sound, shows the toast and calls finish 1.5 s later, leaving
     * time for the toast.
     */
    private fun showToastAndFinish(tips: String) {
        disposable?.dispose()
        if (isFinishing) return
        runOnUiThread {
            stopRingtone()
            stopVibration()
            Toast.makeText(this, tips, Toast.LENGTH_SHORT).show()
            Observable.timer(1500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe {
                    finish()
                }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Added before super.onCreate, so the window shows over the lock screen, turns the display
        // on and keeps it on.
        window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED)
        window.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        window.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON)
        super.onCreate(savedInstanceState)

    }

    /**
     * Stops the sensor, timers, sound and wake lock, then unregisters the receiver from initData.
     * The engine leaves the channel last, and the shared RtcEngine instance is destroyed.
     */
    override fun onDestroy() {
        sensorManager?.unregisterListener(this)
        disposable?.dispose()
        stopRingtone()
        stopVibration()
        timeoutDisposable?.dispose()
        if (wakeLock?.isHeld == true) {
            wakeLock?.release()
        }
        super.onDestroy()
        unregisterReceiver(stateChangeReceiver)
        rtcEngine?.leaveChannel()
        RtcEngine.destroy()
    }

    override fun onPause() {
        sensorManager?.unregisterListener(this)
        super.onPause()
    }

    override fun onResume() {
        // The proximity listener is active only while the screen is in the foreground;
        // SENSOR_DELAY_UI asks for a moderate rate.
        sensorManager?.registerListener(this, sensorManager?.getDefaultSensor(Sensor.TYPE_PROXIMITY), SensorManager.SENSOR_DELAY_UI)
        super.onResume()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Returns false without calling super, so the activity's default key-down handling is
        // skipped and the event is reported unhandled.
        return false
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}

    override fun onSensorChanged(event: SensorEvent?) {
        if (event?.values == null) return
        if (isFinishing) return
        if (event.sensor?.type == Sensor.TYPE_PROXIMITY) {
            val distance = event.values[0]
            // A reading of exactly 0 counts as near and holds the lock, which lets the system
            // blank the screen. Any other value, such as 5.0, releases the lock and the screen
            // comes back.
            if (distance == 0f) {
                //关闭屏幕
                if (!wakeLock!!.isHeld) {
                    wakeLock!!.acquire()
                }
            } else {
                if (wakeLock!!.isHeld) {
                    wakeLock!!.release()
                }
            }
        }
    }

    private fun loadRingtone(ringId: Int) {
        // Each call builds a new player for the raw resource. The completion listener restarts
        // playback, so the sound loops until stopRingtone runs or the screen is finishing.
        ringtonePlayer = MediaPlayer.create(this, ringId)
        ringtonePlayer?.setOnPreparedListener {
            ringtonePlayer?.start()
        }
        ringtonePlayer?.setOnCompletionListener {
            if (isFinishing) return@setOnCompletionListener
            ringtonePlayer?.start()
        }
    }

    override fun createPresenter(): UploadStatePresenter {
        return UploadStatePresenter(this)
    }

    override fun initData(savedInstanceState: Bundle?) {
        // The screen that started the call must pass the CallInfoBean under Constant.DATA.
        // Everything after this line reads callInfo.
        callInfo = intent.getParcelableExtra(Constant.DATA)
        Glide.with(this)
            .load(callInfo.userHeader)
            .error(R.drawable.avatar_icon)
            .into(findViewById<ImageView>(R.id.iv_head))
        findViewById<TextView>(R.id.tv_name).setText(callInfo.name)
        findViewById<TextView>(R.id.tv_desc).setText(callInfo.typeName)
        val rxPermissions = RxPermissions(this)
        // The engine exists only after RECORD_AUDIO is granted. Until then every rtcEngine?. call
        // does nothing.
        rxPermissions.requestEach(android.Manifest.permission.RECORD_AUDIO).subscribe { permission ->
            if (permission.granted) {
                rtcEngine = RtcEngine.create(this, AppConfig.instance.appId, eventHandler)
                // A caller joins as soon as the engine exists, also when the permission is first
                // granted after the calling layout is shown. A null token with uid 0 lets the SDK
                // assign this user's id; both sides share the call's chanelId as channel name.
                if (callInfo.isCalling) {
                    rtcEngine?.joinChannel(null, callInfo.chanelId, "xxx", 0)
                }
            } else {
                when {
                    permission.shouldShowRequestPermissionRationale -> {
                        showToast(R.string.callPermissionDenied)
                    }
                    else -> {
                        showToast(R.string.callPermissionDeniedAndNotAskAnyMore)
                    }
                }
            }
        }
        sensorManager = getSystemService(Context.SENSOR_SERVICE) as SensorManager?
        val powerManager = getSystemService(Context.POWER_SERVICE) as PowerManager
        // Acquired at once; after that, onSensorChanged releases and reacquires it as readings
        // change.
        wakeLock = powerManager.newWakeLock(
            PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK,
            "CallActivity"
        )
        if (!wakeLock!!.isHeld) {
            wakeLock!!.acquire()
        }
        // One toggle mutes both directions: the local microphone stream and all remote audio
        // follow the same selected state.
        findViewById<LinearLayout>(R.id.ll_muteLayout).setOnClickListener {
            //静音开关
            findViewById<ImageView>(R.id.iv_mute).isSelected = !findViewById<ImageView>(R.id.iv_mute).isSelected
            rtcEngine?.muteLocalAudioStream(findViewById<ImageView>(R.id.iv_mute).isSelected)
            rtcEngine?.muteAllRemoteAudioStreams(findViewById<ImageView>(R.id.iv_mute).isSelected)
        }
        findViewById<LinearLayout>(R.id.ll_handsFreeLayout).setOnClickListener {
            //扬声器开关
            findViewById<ImageView>(R.id.iv_handsFree).isSelected = !findViewById<ImageView>(R.id.iv_handsFree).isSelected
            rtcEngine?.setEnableSpeakerphone(findViewById<ImageView>(R.id.iv_handsFree).isSelected)
        }
        findViewById<LinearLayout>(R.id.ll_hangupLayout).setOnClickListener {
            //挂断
            //上报状态
            if (callInfo.isCalling) {
                // Reports 3 for a connected call and 4 otherwise. The caller uses
                // uploadStateByCode, and the callee passes the channel id to uploadState.
                presenter.uploadStateByCode(if (!connected) 4 else 3)
            } else {
                presenter.uploadState(callInfo.chanelId, if (!connected) 4 else 3)
            }
            showToastAndFinish(AppUtil.instance.getString2(R.string.callEnd))
        }
        findViewById<LinearLayout>(R.id.ll_answerLayout).setOnClickListener {
            // The callee joins only here. onJoinChannelSuccess then connects the call, and the
            // watchdog aborts it if joining takes more than about 11 s.
            rtcEngine?.joinChannel(null, callInfo.chanelId, "xxx", 0)
            startElapsedTimerTask()
            println("客户端被叫，申请加入房间")
        }

        rtcEngine?.setEnableSpeakerphone(false)
        // Disabled views deliver no clicks, so mute ignores taps until onAnswered enables it.
        findViewById<LinearLayout>(R.id.ll_muteLayout).isEnabled = false
        if (callInfo.isCalling) {
            showCallingLayout()
        } else {
            showIncomingLayout()
        }
        stateChangeReceiver = CallStateChangeReceiver()
        val filter = IntentFilter(Constant.BroadcastActions.instance.callStateChangeAction)
        // Registered after the layout is set up; it is unregistered in onDestroy.
        registerReceiver(stateChangeReceiver, filter)
    }

    /**
     * Handles call-state broadcasts for this call's channel only. End, abort and join-failure
     * events report 4, and completion reports 3. Other event types report nothing, but every
     * matching event still closes the screen.
     */
    inner class CallStateChangeReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.action == Constant.BroadcastActions.instance.callStateChangeAction) {
                val message = intent?.getParcelableExtra<CallInfoBean>(Constant.DATA)
                if (message != null && callInfo != null && message.chanelId == callInfo.chanelId) {
                    val eventType = intent?.getStringExtra(Constant.status)
                    if (eventType == Constant.CallEvents.instance.addRomeFail || eventType == Constant.CallEvents.instance.callEnd
                        || eventType == Constant.CallEvents.instance.callAbort
                    ) {
                        //回传挂断状态
                        if (callInfo.isCalling) {
                            presenter.uploadStateByCode(4)
                        } else {
                            presenter.uploadState(callInfo.chanelId, 4)
                        }
                    } else if (eventType == Constant.CallEvents.instance.callComplete) {
                        //回传完成状态
                        if (callInfo.isCalling) {
                            presenter.uploadStateByCode(3)
                        } else {
                            presenter.uploadState(callInfo.chanelId, 3)
                        }
                    }
                    // Every branch yields the same callEnd text, so the toast does not depend on
                    // the event type.
                    val tip = if (eventType == Constant.CallEvents.instance.addRomeFail
                        || eventType == Constant.CallEvents.instance.callEnd
                        || eventType == Constant.CallEvents.instance.callAbort
                    ) {
                        AppUtil.instance.getString2(R.string.callEnd)
                    } else if (eventType == Constant.CallEvents.instance.callComplete) {
                        AppUtil.instance.getString2(R.string.callEnd)
                    } else AppUtil.instance.getString2(R.string.callEnd)
                    showToastAndFinish(tip)
                }
            }
        }
    }
}
