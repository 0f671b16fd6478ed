/*
 * Shows a notification toast from the "message" and "type" extras of broadcasts with the action
 * "NOTIFICATION_RECIEVER". Registration uses RECEIVER_NOT_EXPORTED, so other apps' broadcasts do
 * not reach it. Unregistering an instance that is not registered throws IllegalArgumentException.
 */
package com.cyvivo.driverconsole.utility;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.core.content.ContextCompat;

public class NotificationReciever extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Each extra is null when absent and is passed on to the toast as it is.
        String message = intent.getStringExtra("message");
        String type = intent.getStringExtra("type");

        CustomDialogs.showNotificationToast(context, type,message);
    }

    public void registorNotificationReciever(Context context){
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("NOTIFICATION_RECIEVER");
        ContextCompat.registerReceiver(context, this, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    public void unRegistorNotificationReciever(Context context){
        context.unregisterReceiver(this);
    }
}
