/*
 * Starts and stops the app's background signal services through the Android Context it is given,
 * choosing startForegroundService or startService by platform level. Each start or stop is guarded
 * by isServiceRunning, which scans ActivityManager's running services by class name, except
 * startOfflineSignalSender, which always sends a start request.
 */
package com.cyvivo.driverconsole.services;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;

import com.cyvivo.driverconsole.utility.CommonInfo;

public class SignalStarter {
    Context context;

    public SignalStarter(Context context) {
        this.context = context;
    }

    /**
     * Lint's API-level check is suppressed because startForegroundService runs only when
     * CommonInfo.isPreOreo is false, and lint cannot follow a guard inside another class.
     */
    @SuppressLint("NewApi")
    public void startLocationSignalService() {
        if (!isServiceRunning(SignalGeneratorService.class)) {
            if(!CommonInfo.isPreOreo()) {
                context.startForegroundService(new Intent(context, SignalGeneratorService.class));

            } else {
                context.startService(new Intent(context, SignalGeneratorService.class));
            }

        }

        // The sender is started only when online, so when CommonInfo.isOffline is true this method
        // can start the generator alone.
        if (!isServiceRunning(SignalSenderService.class) && !CommonInfo.isOffline(context)) {
            if(!CommonInfo.isPreOreo()) {
                context.startForegroundService(new Intent(context, SignalSenderService.class));

            } else {
                context.startService(new Intent(context, SignalSenderService.class));
            }

        }

    }

    public void stopLocationSignalService() {

        if (isServiceRunning(SignalGeneratorService.class)) {
            context.stopService(new Intent(context, SignalGeneratorService.class));
        }

        if (isServiceRunning(SignalSenderService.class)) {
            context.stopService(new Intent(context, SignalSenderService.class));
        }

    }

    /**
     * Stops only the sender and leaves the generator running.
     */
    public void stopSignalSending() {
        if (isServiceRunning(SignalSenderService.class)) {
            context.stopService(new Intent(context, SignalSenderService.class));
        }
    }

    @SuppressLint("NewApi")
    public void startOfflineSignalSender(){
        if (!CommonInfo.isPreOreo()) {
            context.startForegroundService(new Intent(context, OfflineSignalSender.class));

        } else {
            context.startService(new Intent(context, OfflineSignalSender.class));
        }
    }

    /**
     * Compares fully qualified class names, so only a running service of exactly this class counts
     * as a match; Integer.MAX_VALUE asks for the whole list.
     */
    private boolean isServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName()))
                return true;
        }

        return false;
    }
}
