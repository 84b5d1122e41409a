// Stand-in for the Agora RTC SDK (io.agora.rtc): no voice host and no native library. Joining a
// channel succeeds locally; the other party joins or leaves only when a test says so
// (remoteUserJoined / remoteUserOffline). Events come on the main looper.
package io.agora.rtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public abstract class RtcEngine {

    private static Engine instance;

    public static synchronized RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) {
        if (instance == null) {
            instance = new Engine();
        }
        instance.handler = handler;
        return instance;
    }

    public static synchronized void destroy() {
        instance = null;
    }

    /** Test hook: the other party joins the channel this device is in. */
    public static void remoteUserJoined(final int uid) {
        final Engine engine = instance;
        if (engine != null && engine.channel != null) {
            engine.post(new Runnable() {
                @Override
                public void run() {
                    engine.handler.onUserJoined(uid, 0);
                }
            });
        }
    }

    /** Test hook: the other party leaves the channel (reason 0 = quit). */
    public static void remoteUserOffline(final int uid) {
        final Engine engine = instance;
        if (engine != null && engine.channel != null) {
            engine.post(new Runnable() {
                @Override
                public void run() {
                    engine.handler.onUserOffline(uid, 0);
                }
            });
        }
    }

    public abstract int joinChannel(String token, String channelName, String optionalInfo, int optionalUid);

    public abstract int leaveChannel();

    public abstract int muteLocalAudioStream(boolean muted);

    public abstract int muteAllRemoteAudioStreams(boolean muted);

    public abstract int setEnableSpeakerphone(boolean enabled);

    private static final class Engine extends RtcEngine {

        private IRtcEngineEventHandler handler;
        private String channel;

        @Override
        public int joinChannel(String token, final String channelName, String optionalInfo, int optionalUid) {
            channel = channelName;
            final int uid = optionalUid != 0 ? optionalUid : 1;
            post(new Runnable() {
                @Override
                public void run() {
                    handler.onJoinChannelSuccess(channelName, uid, 0);
                }
            });
            return 0;
        }

        @Override
        public int leaveChannel() {
            channel = null;
            return 0;
        }

        @Override
        public int muteLocalAudioStream(boolean muted) {
            return 0;
        }

        @Override
        public int muteAllRemoteAudioStreams(boolean muted) {
            return 0;
        }

        @Override
        public int setEnableSpeakerphone(boolean enabled) {
            return 0;
        }

        void post(Runnable runnable) {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }
}
