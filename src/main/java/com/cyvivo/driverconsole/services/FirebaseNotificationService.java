/*
 * Receives Firebase Cloud Messaging data messages and either starts a silent signal sync or shows
 * the message to the driver. A "type" of "silent_signal_sync" passes "signal_date" to a new
 * FirebaseNotificationPresentor. Other types copy the message fields into instance fields, and if
 * push notifications are enabled, send an in-app broadcast and post a system notification. The
 * notification opens the map dashboard when a customer id is set and a trip has started, and the
 * login screen when only a customer id is set; otherwise nothing is posted. New registration
 * tokens are stored in the session under "DEVICE_TOKEN".
 */
package com.cyvivo.driverconsole.services;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.cyvivo.driverconsole.R;
import com.cyvivo.driverconsole.activities.driver_map_dashboard.DriverMapDashboardActivity;
import com.cyvivo.driverconsole.activities.main_login.MainLoginActivity;
import com.cyvivo.driverconsole.sharepreference.TSBAppSession;
import com.cyvivo.driverconsole.utility.CommonInfo;
import com.cyvivo.driverconsole.utility.CommonTrip;

public class FirebaseNotificationService extends FirebaseMessagingService {
    /**
     * Every notification uses this one id, so a new notification replaces any earlier one still
     * showing.
     */
    public static final int NOTIFICATION_ID = 2000;
    public static final String NOTIFICATION_CHANNEL_ID = "250";
    public static final String NOTIFICATION_CHANNEL_NAME = "DRIVER_CONSOLE";
    /**
     * This is the broadcast action sendNotificationToast uses, and receivers must register for it
     * to get the type and message extras.
     */
    public static final String NOTIFICATION_RECIEVER = "NOTIFICATION_RECIEVER";
    public static final String NOTIFICATION_ANDROID_LINK = "NOTIFICATION_ANDROID_LINK";
    public static final String SILENT_SIGNAL_SYNC = "silent_signal_sync";
    /**
     * These fields are overwritten by each incoming non-sync message.
     */
    String type, message, message_date, message_time, notification_android_link, user_id;
    PendingIntent contentIntent;
    NotificationManager mNotificationManager;
    FirebaseNotificationPresentor mPresentor;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        if (remoteMessage != null) {
            Log.e("checking", "hi_notification_recieved");
            type = remoteMessage.getData().get("type");
            // Putting the constant first means a message with no "type" falls to the display
            // branch instead of throwing.
            if (SILENT_SIGNAL_SYNC.equals(type)) {
                String signalDate = remoteMessage.getData().get("signal_date");
                // Uses the application context, because the presenter's executor work continues
                // after this method returns.
                mPresentor = new FirebaseNotificationPresentor(getApplicationContext());
                mPresentor.saveSignal(signalDate);
            } else {
                message = remoteMessage.getData().get("message");
                message_date = remoteMessage.getData().get("message_date");
                message_time = remoteMessage.getData().get("message_time");
                notification_android_link = remoteMessage.getData().get("notification_android_link");
                user_id = remoteMessage.getData().get("user_id");

                // When push notifications are disabled, neither the broadcast nor the system
                // notification is produced.
                if (CommonInfo.isPushNotificationEnabled(getApplicationContext())) {
                    sendNotificationToast(type, message);
                    sendMyNotification(notification_android_link, message);
                }
            }
        }
    }

    private void sendNotificationToast(String type, String message) {
        try {
            if (CommonTrip.isTripStarted(getApplicationContext())) {
                // The broadcast goes out only during a started trip and when both type and message
                // are non-empty.
                if (message != null && !message.isEmpty() && type != null && !type.isEmpty()) {
                    Intent i = new Intent();
                    i.setAction(NOTIFICATION_RECIEVER);
                    i.putExtra("type", type);
                    i.putExtra("message", message);
                    sendBroadcast(i);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void sendMyNotification(String notification_android_link, String message) {
        try {
            mNotificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
            // A null customer id would throw here and be caught below, which means no notification
            // is posted.
            if (!CommonInfo.getCustomerId(getApplicationContext()).isEmpty() && CommonTrip.isTripStarted(getApplicationContext())) {

                Intent intent = new Intent(getApplicationContext(), DriverMapDashboardActivity.class);
                intent.setAction(NOTIFICATION_ANDROID_LINK);
                intent.putExtra("notify_link", notification_android_link);
                // FLAG_ACTIVITY_CLEAR_TOP closes any activities above an existing dashboard
                // instance in the task.
                intent.addFlags(
                        Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // Request code 0 with FLAG_UPDATE_CURRENT replaces the extras of a matching
                // pending intent, so tapping the notification delivers the newest link.
                contentIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

                NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this)
                        .setSmallIcon(R.drawable.notification_icon)
                        .setContentTitle(getString(R.string.app_name))
                        .setStyle(new NotificationCompat.BigTextStyle()
                                .bigText(message))
                        .setContentText(message);

                mBuilder.setContentIntent(contentIntent);
                mBuilder.setAutoCancel(true);

                // Android 8.0 and higher require a channel; calling createNotificationChannel
                // again with the same id does not create a duplicate.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, NOTIFICATION_CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
                    mBuilder.setChannelId(NOTIFICATION_CHANNEL_ID);
                    mNotificationManager.createNotificationChannel(notificationChannel);
                }
                mNotificationManager.notify(NOTIFICATION_ID, mBuilder.build());
            } else {
                if (!CommonInfo.getCustomerId(getApplicationContext()).isEmpty()) {

                    // This intent carries no link extra, so tapping the notification only opens
                    // the login screen.
                    contentIntent = PendingIntent.getActivity(this, 0,
                            new Intent(getApplicationContext(), MainLoginActivity.class), 0);

                    NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this)
                            .setSmallIcon(R.drawable.notification_icon)
                            .setContentTitle(getString(R.string.app_name))
                            .setStyle(new NotificationCompat.BigTextStyle()
                                    .bigText(message))
                            .setContentText(message);

                    mBuilder.setContentIntent(contentIntent);
                    mBuilder.setAutoCancel(true);

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, NOTIFICATION_CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
                        mBuilder.setChannelId(NOTIFICATION_CHANNEL_ID);
                        mNotificationManager.createNotificationChannel(notificationChannel);
                    }
                    mNotificationManager.notify(NOTIFICATION_ID, mBuilder.build());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);
        // The token is saved under "DEVICE_TOKEN", and each refresh overwrites the previous value.
        TSBAppSession.getInstance().updateValue(this, "DEVICE_TOKEN", s);
        System.out.println("Device token updated");
    }
}
