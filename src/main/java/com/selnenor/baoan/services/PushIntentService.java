/*
 * Receives push SDK callbacks: it stores and uploads the client id, and turns payloads into an
 * alarm window or a system notification. onReceiveMessageData decodes the payload to a string and
 * hands it to DoMessage, which drops it unless an access code is saved, then picks a branch by a
 * text match on the "Type" field. Type 0 goes to DoAlarm, which queues the alarm in LocalData and
 * either opens the order window or posts a notification. Type 1 is parsed as a message and posted
 * by DoNotify. Both notification paths end in showNotify, and every path reads mContext, which the
 * triggering callback must set first.
 */
package com.selnenor.baoan.services;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.selnenor.baoan.KSActivity;
import com.selnenor.baoan.KSApplication;
import com.selnenor.baoan.LocalData;
import com.selnenor.baoan.R;
import com.selnenor.baoan.activity.Activity_MsgDetai;
import com.selnenor.baoan.activity.Activity_OrderWindow;
import com.selnenor.baoan.kshttp.KSHttpAction;
import com.selnenor.baoan.kshttp.push_bean.PushAlarmBean;
import com.selnenor.baoan.kshttp.push_bean.PushMessageBean;
import com.selnenor.baoan.kshttp.push_bean.SupportPushBean;
import com.selnenor.baoan.utils.JsonUtils;
import com.selnenor.baoan.utils.SPUtils;
import com.selnenor.baoan.utils.StringUtils;
import com.selnenor.baoan.utils.SystemUtils;

import java.util.UUID;

public class PushIntentService extends GTIntentService {

    /**
     * PendingIntent built by the latest showNotify call; each call replaces it.
     */
    private PendingIntent mResultIntent;

    /**
     * Context of the most recent callback; DoAlarm and DoNotify read it, so each callback assigns
     * it before doing any work.
     */
    private Context mContext;

    @Override
    public void onReceiveServicePid(Context context, int pid) {
    }

    @Override
    public void onReceiveClientId(Context context, String cid) {
        mContext = context;
        // The client id is kept in preferences under SP_GTCID and also sent to the server on every
        // id callback.
        SPUtils.getInstance().SetPreStringValue(SPUtils.SP_GTCID, cid);
        KSHttpAction.UpdateCid(cid);
        Log.e("GT CID", cid);
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        mContext = context;
        // new String(byte[]) decodes with the platform default charset.
        String pushContent = new String(msg.getPayload());
        // Any parse or display failure is printed and swallowed, so one bad payload does not end
        // the callback with an exception.
        try {
            DoMessage(pushContent);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
    }

    private void DoMessage(String pushContent) throws Exception {
        // GetPreStringValue returns "" for a missing key, so pushes that arrive before an access
        // code is saved are ignored.
        if (!StringUtils.StringIsNotNullOrEmpty(SPUtils.getInstance().GetPreStringValue(SPUtils.SP_ACCESSCODE)))
            return;
        // The match is on the raw JSON text with no space after the colon, so "Type": 0 matches no
        // branch; the first branch whose text matches wins.
        if (pushContent.contains("\"Type\":0")) {
            DoAlarm(pushContent);
        } else if (pushContent.contains("\"Type\":1")) {
            // Gson needs the full generic type to build the data field as a PushMessageBean, so
            // JsonUtils.type builds SupportPushBean<PushMessageBean> at runtime.
            SupportPushBean<PushMessageBean> msgObj = JsonUtils
                    .ParaseStrToObject(
                            pushContent,
                            JsonUtils.type(SupportPushBean.class,
                                    PushMessageBean.class));
            DoNotify(msgObj);
        } else if (pushContent.contains("\"Type\":2")) {

        } else if (pushContent.contains("\"Type\":4")) {
        }
    }

    private void DoAlarm(String pushContent) throws Exception {
        SupportPushBean<PushAlarmBean> push = JsonUtils.ParaseStrToObject(
                pushContent, JsonUtils.type(SupportPushBean.class, PushAlarmBean.class));
        PushAlarmBean alarmObj = push.getData();
        // Only one alarm is shown at a time: while one is current, a new one goes into the single
        // nextPushAlarm slot and overwrites any alarm already waiting there.
        if (LocalData.currentPushAlarm != null)
            LocalData.nextPushAlarm = alarmObj;
        else {
            LocalData.currentPushAlarm = alarmObj;
            // If the app is in front, the order window is opened directly from the current
            // activity; otherwise the user is told through a notification.
            if (SystemUtils.isTopActivity(mContext, mContext.getPackageName()))
                KSActivity
                        .getInstance()
                        .getCurrentActivty()
                        .startActivity(
                                new Intent(KSActivity.getInstance()
                                        .getCurrentActivty(),
                                        Activity_OrderWindow.class));
            else {
                // The alarm itself is held in LocalData.currentPushAlarm above, not in this
                // intent's extras.
                Intent i = new Intent(mContext, Activity_OrderWindow.class);
                // Arguments follow showNotify's order: ticker = alarm title, info = click hint,
                // title = alarm description + "come" text + sender, text = address.
                showNotify(
                        StringUtils
                                .GetResStr(R.string.info_notify_alarm_title),
                        StringUtils.GetResStr(R.string.info_notify_click),
                        push.getData().getAlarm_Desc()
                                + StringUtils
                                .GetResStr(R.string.info_notify_come)
                                + push.getSend(), push.getData()
                                .getAddress(), i, mContext);
            }
        }
    }

    /**
     * Although generic, the data is cast to PushMessageBean; any other type fails the cast, and
     * that failure is caught and printed below.
     */
    private <T> void DoNotify(SupportPushBean<T> push) throws Exception {
        try {
            T p = push.getData();
            // The data object is serialized back to JSON and used as the notification's body text.
            String mesContent = JsonUtils.getJsonStrByObject(p);
            Intent i = new Intent(mContext, Activity_MsgDetai.class);
            PushMessageBean message = (PushMessageBean) p;
            // Sender and type are copied from the envelope into the message, so the detail screen
            // receives them under the "Data" extra.
            message.setP_Send(push.getSend());
            message.setP_Type(push.getType());
            i.putExtra("Data", message);

            showNotify(
                    StringUtils.GetResStr(R.string.info_notify_message_title),
                    StringUtils.GetResStr(R.string.info_notify_click),
                    StringUtils.GetResStr(R.string.info_notify_come)
                            + push.getSend(), mesContent, i, mContext);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void showNotify(String Ticker, String ContentInfo,
                            String ContentTitle, String ContentText, Intent i, Context c) {
        NotificationManager mNotificationManager = (NotificationManager) c
                .getSystemService(Context.NOTIFICATION_SERVICE);

        // A random request code gives each notification its own PendingIntent, so
        // FLAG_UPDATE_CURRENT does not overwrite the extras of an earlier one that is still
        // pending.
        mResultIntent = PendingIntent.getActivity(c,
                UUID.randomUUID().hashCode(), i,
                PendingIntent.FLAG_UPDATE_CURRENT);

        Bitmap largeIcon = BitmapFactory.decodeResource(c.getResources(),
                R.drawable.ks_logo);
        // The sound is the user's default notification ringtone, and auto-cancel removes the
        // notification once it is tapped.
        Notification mNotification = new NotificationCompat.Builder(c)
                .setLargeIcon(largeIcon).setSmallIcon(R.drawable.ks_logo)
                .setContentInfo(ContentInfo).setTicker(Ticker)
                .setContentTitle(ContentTitle).setContentText(ContentText)
                .setContentIntent(mResultIntent)
                .setSound(RingtoneManager.getActualDefaultRingtoneUri(c,RingtoneManager.TYPE_NOTIFICATION))
                .setAutoCancel(true).build();
        // The id is always 0, so each new notification replaces the previous one and only the
        // latest stays in the tray.
        mNotificationManager.notify(0, mNotification);
    }
}
