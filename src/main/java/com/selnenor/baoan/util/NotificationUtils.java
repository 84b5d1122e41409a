/*
 * Posts system notifications. A static method posts an ongoing notification with a fixed id that
 * opens this app's details screen in system settings after camera permission is denied. The
 * singleton holds the application context and notification manager, and posts dismissible
 * notifications with either a new id per call or one the caller chooses. On API 26 and later, each
 * method registers its channel before posting.
 */
package com.selnenor.baoan.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.support.v4.app.NotificationCompat;

import com.selnenor.baoan.R;

public class NotificationUtils {
    private Context context;
    private NotificationManager manager;
    private static NotificationUtils instance;

    private NotificationUtils(Context context) {
        // Holding the application context avoids keeping an activity alive; only the first
        // caller's context is ever used.
        this.context = context.getApplicationContext();
        manager = (NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);;
    }

    public static NotificationUtils getInstance(Context context) {
        if (instance == null) instance = new NotificationUtils(context);
        return instance;
    }

    public static void showSettingsNotification(Context context) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent intent = new Intent();
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        // The package URI names this app, so settings opens on its own details page.
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        // A request code taken from uptime differs between calls, so each PendingIntent is
        // separate and FLAG_UPDATE_CURRENT does not rewrite one held by an earlier notification.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, (int) SystemClock.uptimeMillis(),
                intent, PendingIntent.FLAG_UPDATE_CURRENT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channel "2" has low importance, so this notice appears without sound; before API 26
            // the builder ignores the channel id.
            NotificationChannel channel = new NotificationChannel("2", "Channel2", NotificationManager.IMPORTANCE_LOW);
            channel.enableLights(false);
            channel.setLightColor(Color.RED);
            channel.setShowBadge(true);
            notificationManager.createNotificationChannel(channel);
        }
        // The title is the quoted app name followed by the camera access text.
        String title = "\"" + AppUtil.Res.getString(R.string.app_name) + "\""
                + AppUtil.Res.getString(com.selnenor.baoan.R.string.to_access_your_camera);
        Notification notification = new NotificationCompat.Builder(context, "2")
                .setSmallIcon(com.selnenor.baoan.R.mipmap.ic_launcher)
                .setTicker(title)
                .setContentTitle(title)
                .setContentText(AppUtil.Res.getString(com.selnenor.baoan.R.string.camera_permission_denied))
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(false)
                .setOngoing(true)
                .setPriority(Notification.PRIORITY_MAX)
                .setContentIntent(pendingIntent)
                .setNumber(1)
                .setSound(null)
                .setVibrate(null)
                .build();
        notification.flags |= Notification.FLAG_ONGOING_EVENT;
        // The fixed id 110 means repeated calls replace one notification instead of stacking;
        // because it is ongoing and not auto-cancelled, it stays until cancelled by that id.
        notificationManager.notify(110, notification);

    }

    public void showNotification(int smallIcon, String ticker, String title,
                                 Bitmap largeIcon, String content, Intent intent) {
        // An uptime-based id makes each call a new notification; showNotificationWithId with a
        // reused id replaces an existing one instead.
        showNotificationWithId((int) SystemClock.uptimeMillis(),
                smallIcon, ticker, title, largeIcon, content, intent);

    }

    public void showNotificationWithId(int id, int smallIcon, String ticker, String title,
                                       Bitmap largeIcon, String content, Intent intent) {
        PendingIntent pendingIntent = PendingIntent.getActivity(context, (int) SystemClock.uptimeMillis(),
                intent, PendingIntent.FLAG_UPDATE_CURRENT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("1", "Channel", NotificationManager.IMPORTANCE_DEFAULT);
            channel.enableLights(true);
            channel.setLightColor(Color.RED);
            channel.setShowBadge(true);
            manager.createNotificationChannel(channel);
        }
        // Channel "1" uses default importance, with DEFAULT_ALL supplying sound, vibration and
        // lights; PRIORITY_MAX matters on versions before channels, and the notification clears
        // itself when tapped.
        NotificationCompat.Builder notification = new NotificationCompat.Builder(context, "1")
                .setSmallIcon(smallIcon)
                .setTicker(ticker)
                .setLargeIcon(largeIcon)
                .setContentTitle(title)
                .setContentText(content)
                .setDefaults(Notification.DEFAULT_ALL)
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true)
                .setOngoing(false)
                .setPriority(Notification.PRIORITY_MAX)
                .setContentIntent(pendingIntent)
                .setNumber(1);
        manager.notify(id, notification.build());


    }

}
