/*
 * Shows a single status notification for the signal-sending service and swaps its title, text and
 * icon as the connection to the signal server changes. On Oreo and later,
 * serverDefaultNotification makes one shared Notification.Builder and the notification channel.
 * serverConnectedNotification and serverNotConnectedNotification then edit that same builder and
 * post it again. Before Oreo, each update builds a fresh ongoing notification instead. Every post
 * and the cancel use NOTIFICATION_ID, so each one replaces or removes the previous notification,
 * including the one the service started in the foreground with.
 */
package com.cyvivo.driverconsole.services;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

import androidx.core.app.NotificationCompat;

import com.cyvivo.driverconsole.R;
import com.cyvivo.driverconsole.utility.CommonInfo;

import java.text.SimpleDateFormat;
import java.util.Date;

public class SignalNotifications {
    public static final String NOTIFICATION_CHANNEL_ID = "250";
    public static final String NOTIFICATION_CHANNEL_NAME = "DRIVER CONSOLE";
    public static final int NOTIFICATION_ID = 543212345;
    /**
     * Static, so every caller shares one builder. It stays null until serverDefaultNotification is
     * first called, and the Oreo-and-later update methods expect it to be set by then.
     */
    public static Notification.Builder builder;
    public static SignalNotifications signalNotifications;
    private Context context;

    /**
     * Lazily creates one shared instance. The class holds no per-instance settings, so all callers
     * see the same static builder either way.
     */
    public static SignalNotifications getInstance() {
        if (signalNotifications == null) {
            signalNotifications = new SignalNotifications();
        }
        return signalNotifications;
    }

    @SuppressLint("NewApi")
    public Notification.Builder serverDefaultNotification(Context context) {
        // The builder and channel are made only on the first call. Later calls return the same
        // builder with whatever title and text the last update left on it.
        if (builder == null) {
            builder = new Notification.Builder(context);
            builder.setAutoCancel(true);
            // The offline check is read once here. If the app goes offline or online later, the
            // default texts stay as they were until an update method changes them.
            builder.setContentTitle(getNotificationTitle(context));
            builder.setContentText(getNotificationText(context));
            builder.setSmallIcon(R.drawable.cloud_no_service);
            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Low importance lets the notification appear without sound. Creating a channel that
            // already exists with the same id does no harm, but this block runs only once anyway.
            NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, NOTIFICATION_CHANNEL_NAME, NotificationManager.IMPORTANCE_LOW);
            builder.setChannelId(NOTIFICATION_CHANNEL_ID);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        return builder;
    }

    NotificationManager notificationManager;

    /**
     * Edits the caller's builder in place and re-posts it under NOTIFICATION_ID, replacing the
     * foreground notification. The caller must pass a non-null builder.
     */
    public void serverConnectedNotification(Context context, Notification.Builder builder) {
        builder.setContentTitle(context.getResources().getString(R.string.Signal_sending_by_driverconsole));
        // The time shown is when this method runs, taken from getLastSignalSendTime, not a time
        // stored with the signal.
        builder.setContentText(context.getResources().getString(R.string.Last_signal_send_on) + " " + getLastSignalSendTime());
        builder.setSmallIcon(R.drawable.notification_anim);
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(NOTIFICATION_ID, builder.build());
    }


    public void serverNotConnectedNotification(Context context, Notification.Builder builder) {
        builder.setContentTitle(getNotConnectedNotificationTitle(context));
        builder.setContentText(getNotConnectedNotificationText(context));
        builder.setSmallIcon(R.drawable.cloud_no_service);
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(NOTIFICATION_ID, builder.build());
    }

    /**
     * Before Oreo there is no channel or shared builder, so a new compat builder is made on each
     * call.
     */
    public void serverConnectedNotificationPreOreo(Context context) {
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        final NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        builder.setContentTitle(context.getResources().getString(R.string.Signal_sending_by_driverconsole));
        builder.setContentText(context.getResources().getString(R.string.Last_signal_send_on) + " " + getLastSignalSendTime());
        builder.setSmallIcon(R.drawable.notification_anim);
        Notification notification = builder.build();
        // Assigning the flags overwrites any flags the builder set and marks the notification
        // ongoing, so the user cannot swipe it away.
        notification.flags = Notification.FLAG_ONGOING_EVENT;
        notificationManager.notify(NOTIFICATION_ID, notification);
    }

    public void serverNotConnectedNotificationPreOreo(Context context) {
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        final NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        builder.setContentTitle(getNotConnectedNotificationTitle(context));
        builder.setContentText(getNotConnectedNotificationText(context));
        builder.setSmallIcon(R.drawable.cloud_no_service);
        Notification notification = builder.build();
        notification.flags = Notification.FLAG_ONGOING_EVENT;
        notificationManager.notify(NOTIFICATION_ID, notification);
    }

    /**
     * Formats the current clock time, time first and then date, for example hours:minutes:seconds
     * followed by year-month-day.
     */
    public String getLastSignalSendTime() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss yyyy-MM-dd");
        Date now = new Date();
        String strDate = simpleDateFormat.format(now);
        return strDate;
    }

    public void cancelNotification(Context context){
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(NOTIFICATION_ID);
    }

    /**
     * Online, the title says the app is connecting. Offline, it says tracking is offline.
     */
    public String getNotificationTitle(Context context) {
        if (!CommonInfo.isOffline(context)) {
            return context.getResources().getString(R.string.driverconsole_connecting_server_txt);
        } else {
            return context.getResources().getString(R.string.driverconsole_offline_tracking_txt);
        }
    }

    public String getNotificationText(Context context) {
        if (!CommonInfo.isOffline(context)) {
            return context.getResources().getString(R.string.connecting_txt);
        } else {
            return context.getResources().getString(R.string.tracking_txt);
        }
    }

    /**
     * Online, the error title is used. Offline, the title is the same offline-tracking text that
     * getNotificationTitle uses.
     */
    public String getNotConnectedNotificationTitle(Context context) {
        if (!CommonInfo.isOffline(context)) {
            return context.getResources().getString(R.string.Signal_sending_error_by_driverconsole);
        } else {
            return context.getResources().getString(R.string.driverconsole_offline_tracking_txt);
        }
    }

    /**
     * Online, the text ends with the current time. Offline, it shows the tracking text without a
     * time.
     */
    public String getNotConnectedNotificationText(Context context) {
        if (!CommonInfo.isOffline(context)) {
            return context.getResources().getString(R.string.Last_signal_send_on) + " " + getLastSignalSendTime();
        } else {
            return context.getResources().getString(R.string.tracking_txt);
        }
    }

}
