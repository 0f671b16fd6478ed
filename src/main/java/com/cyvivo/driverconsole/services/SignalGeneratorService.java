/*
 * Keeps the inputs of the location and alert packets current while the app runs. This foreground
 * service creates a LocationSignalGenerator, which starts the packet loop if none is running, and
 * an AlertSignalGenerator. It routes the app's location, GSM strength and panic broadcasts, plus
 * the system power and battery broadcasts, to their setters. DeviceLocationListener is registered
 * for signal-strength changes and orientation sensor updates. Removing the app's task schedules a
 * restart a second later, and onDestroy undoes the three registrations.
 */
package com.cyvivo.driverconsole.services;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.BatteryManager;
import android.os.IBinder;
import android.os.SystemClock;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.cyvivo.driverconsole.gps_update_location.DeviceLocationListener;
import com.cyvivo.driverconsole.utility.CommonInfo;

public class SignalGeneratorService extends Service {
    Context context;
    BroadcastReceiver signalBroadCastReceiver;
    private SignalNotifications signalNotifications;
    public Notification.Builder builder;
    DeviceLocationListener deviceLocationListener;
    LocationSignalGenerator locationSignalGenerator;
    AlertSignalGenerator alertSignalGenerator;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        signalBroadCastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // One location broadcast updates three things: the stored location snapshot, the
                // moving flag that picks the send interval, and the alert content.
                switch (intent.getAction()) {
                    case "BROADCAST_ACTION_GET_LOC":
                        locationSignalGenerator.setLocationContent(context, intent);
                        locationSignalGenerator.setVehicleMovingStatus(intent);
                        alertSignalGenerator.setAlertContent(context, intent);
                        break;
                    case "BROADCAST_ACTION_GSM_SIGNAL_STRENGTH":
                        locationSignalGenerator.setGsmSignalStrength(intent.getStringExtra("GsmSignalStrength"));
                        break;
                    case "BROADCAST_ACTION_PANIC_ON":
                        // Packets built from a stored fix show the new panic value only after the
                        // next location broadcast copies it in; placeholder packets show it at
                        // once.
                        locationSignalGenerator.setPanicStatus("1"); //0-off, 1-on
                        alertSignalGenerator.setPanicOnAlert();
                        break;
                    case "BROADCAST_ACTION_PANIC_OFF":
                        locationSignalGenerator.setPanicStatus("0"); //0-off, 1-on
                        break;
                    case Intent.ACTION_POWER_CONNECTED:
                        locationSignalGenerator.setPowerStatus("2"); //2-charging, 3-not charging
                        alertSignalGenerator.setPowerConnectedAlert();
                        break;
                    case Intent.ACTION_POWER_DISCONNECTED:
                        locationSignalGenerator.setPowerStatus("3"); //2-charging, 3-not charging
                        alertSignalGenerator.setPowerDisconnectedAlert();
                        break;
                    case Intent.ACTION_BATTERY_CHANGED:
                        // Uses the same codes as the power broadcasts but derives them from the
                        // battery status, so the value is set even when no connect or disconnect
                        // event arrives.
                        if (isBatteryCharging(intent))
                            locationSignalGenerator.setPowerStatus("2");
                        else
                            locationSignalGenerator.setPowerStatus("3");
                        break;
                    case Intent.ACTION_BATTERY_LOW:
                        alertSignalGenerator.setBatteryLow(true);
                        alertSignalGenerator.setBatteryLowAlert();
                        break;
                    case Intent.ACTION_BATTERY_OKAY:
                        alertSignalGenerator.setBatteryLow(false);
                        alertSignalGenerator.setBatteryOkayAlert();
                        break;
                }
            }
        };
        signalNotifications = SignalNotifications.getInstance();
        setForegroundNotification();
        deviceLocationListener = new DeviceLocationListener(getApplicationContext());
        // GSM strength and heading reach the packets through the same listener.
        ((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).listen(deviceLocationListener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
        SensorManager sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        // The orientation sensor is sampled at normal delay; this listener and the telephony one
        // stay registered until onDestroy.
        sensorManager.registerListener(deviceLocationListener, sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION), SensorManager.SENSOR_DELAY_NORMAL);
        // onReceive runs on the main thread after onCreate returns, so the generators created
        // below exist before any broadcast is handled, including the sticky ACTION_BATTERY_CHANGED
        // delivered on registration.
        registorSignalBroadCastReceiver();
        locationSignalGenerator = new LocationSignalGenerator(getApplicationContext());
        alertSignalGenerator = new AlertSignalGenerator(getApplicationContext());
    }

    @SuppressLint ("NewApi")
    public void setForegroundNotification() {
        if (!CommonInfo.isPreOreo()) {
            builder = signalNotifications.serverDefaultNotification(context);
            startForeground(SignalNotifications.NOTIFICATION_ID, builder.build());
        }
    }

    public void registorSignalBroadCastReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("BROADCAST_ACTION_GET_LOC");
        intentFilter.addAction("BROADCAST_ACTION_GSM_SIGNAL_STRENGTH");
        intentFilter.addAction("BROADCAST_ACTION_PANIC_ON");
        intentFilter.addAction("BROADCAST_ACTION_PANIC_OFF");
        intentFilter.addAction(Intent.ACTION_POWER_CONNECTED);
        intentFilter.addAction(Intent.ACTION_POWER_DISCONNECTED);
        intentFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
        intentFilter.addAction(Intent.ACTION_BATTERY_LOW);
        intentFilter.addAction(Intent.ACTION_BATTERY_OKAY);
        // Registered on the application context with RECEIVER_NOT_EXPORTED; onDestroy must
        // unregister it on that same context.
        ContextCompat.registerReceiver(getApplicationContext(), signalBroadCastReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The system recreates the service after killing it and runs onCreate again; the intent,
        // which may then be null, is not read here.
        return START_STICKY;
    }

    public boolean isBatteryCharging(Intent intent) {
        int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
        // A full battery counts as charging; a missing status extra gives -1 and counts as not
        // charging.
        return status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL;
    }

    @Override
    public void onTaskRemoved(Intent intent) {
        Intent restartService = new Intent(getApplicationContext(), this.getClass());
        restartService.setPackage(getPackageName());

        // Request code 1 with FLAG_ONE_SHOT: this pending intent can fire only once to start the
        // service again.
        PendingIntent restartServicePendingIntent = PendingIntent.getService(getApplicationContext(), 1, restartService, PendingIntent.FLAG_ONE_SHOT);
        AlarmManager alarmService = (AlarmManager) getApplicationContext().getSystemService(Context.ALARM_SERVICE);
        // ELAPSED_REALTIME fires about one second from now but does not wake a sleeping device, so
        // the restart may wait until the device wakes.
        alarmService.set(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + 1000, restartServicePendingIntent);
        super.onTaskRemoved(intent);
    }

    @Override
    public void onDestroy() {
        ((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).listen(deviceLocationListener, PhoneStateListener.LISTEN_NONE);
        ((SensorManager) getSystemService(SENSOR_SERVICE)).unregisterListener(deviceLocationListener);
        // This must be the application context used for registration, or unregisterReceiver
        // throws.
        getApplicationContext().unregisterReceiver(signalBroadCastReceiver);
        super.onDestroy();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
