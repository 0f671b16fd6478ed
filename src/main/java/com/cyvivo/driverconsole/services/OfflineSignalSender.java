/*
 * Uploads signals that were stored offline, one dated batch at a time, as a service. Each start
 * command runs sendOfflineSignal, which starts a worker thread under the class lock and the static
 * thread reference. The worker writes the batch from SignalSenderUtils to a JSON file and uploads
 * it through OfflineSignalInteractor, or it waits 10 s and retries when offline. A successful
 * result deletes that batch and its file and triggers the next round. A rejected result stops the
 * service, and a failure retries.
 */
package com.cyvivo.driverconsole.services;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import androidx.annotation.Nullable;

import com.cyvivo.driverconsole.database_modules.db_configuration.AppExecutors;
import com.cyvivo.driverconsole.model.OfflineSignalListModel;
import com.cyvivo.driverconsole.model.OfflineSignalSyncResponse;
import com.cyvivo.driverconsole.utility.CommonInfo;
import com.cyvivo.driverconsole.utility.Utils;

import java.io.File;

public class OfflineSignalSender extends Service implements OfflineSignalInteractor.onApiCall {

    private Context context;
    public Notification.Builder builder;
    private SignalNotifications signalNotifications;
    private OfflineSignalInteractor offlineSignalInteractor;
    private SignalSenderUtils signalSenderUtils;
    private static Thread offlineSignalThread;


    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        signalNotifications = SignalNotifications.getInstance();
        // On Oreo and later the service runs in the foreground under the same notification id that
        // SignalGeneratorService uses.
        setForegroundNotification();
        offlineSignalInteractor = new OfflineSignalInteractor();
        signalSenderUtils = new SignalSenderUtils(context);
    }

    @SuppressLint ("NewApi")
    public void setForegroundNotification() {
        if (!CommonInfo.isPreOreo()) {
            builder = signalNotifications.serverDefaultNotification(context);
            startForeground(SignalNotifications.NOTIFICATION_ID, builder.build());
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        sendOfflineSignal();
        // The system does not recreate the service after killing it; the next explicit start
        // resumes uploading whatever is still stored.
        return START_NOT_STICKY;
    }


    public void sendOfflineSignal() {
        // The class lock makes the alive check and the thread start one step, so two overlapping
        // calls do not both start a worker.
        synchronized (OfflineSignalSender.class) {
            if (!isOfflineSignalThreadActive()) {
                offlineSignalThread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Log.e("checking", "offline signalCount : " + signalSenderUtils.getOfflineSignalCount());
                        if (isOfflineSignal()) {
                            OfflineSignalListModel offlineSignalListModel = getOfflineSignalListModel();
                            // onSuccess deletes by the signal_date of the response, so that date
                            // ties a response back to this batch and its file.
                            File jsonFile = Utils.createJsonFile(offlineSignalListModel.getSignalOffline(), offlineSignalListModel.getSignalDate());
                            if (Utils.isConnected(context))
                                offlineSignalInteractor.callOfflineSignalSynApi(OfflineSignalSender.this, context, jsonFile);
                            else {
                                try {
                                    Thread.sleep(10000);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                                // This thread is still alive: clear it so the retry starts a new one.
                                offlineSignalThread = null;
                                // Runs on this worker thread, so the offline retry repeats every
                                // 10 s until a connection appears or no signals remain.
                                sendOfflineSignal();
                            }
                        } else
                            // Runs only once no stored signals remain. Each upload response reaches
                            // onSuccess or onFailure, which starts the next attempt.
                            stopSelf();
                    }
                });
                offlineSignalThread.start();
            }
        }
    }

    private boolean isOfflineSignal() {
        return signalSenderUtils.getOfflineSignalCount() > 0;
    }

    private OfflineSignalListModel getOfflineSignalListModel() {
        return signalSenderUtils.getOfflineSignal();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private boolean isOfflineSignalThreadActive() {
        return offlineSignalThread != null && offlineSignalThread.isAlive();
    }

    @Override
    public void onSuccess(Object response, String apiTag) {
        OfflineSignalSyncResponse offlineSignalSyncResponse = (OfflineSignalSyncResponse) response;
        // A false result stops the service, and the remaining signals stay stored for a later
        // start.
        if (offlineSignalSyncResponse.isResult()) {
            // Deletion runs on the disk executor, and the next round starts only after both delete
            // calls return, so it picks up the following batch.
            AppExecutors.getInstance().diskIO().execute(new Runnable() {
                @Override
                public void run() {
                    Log.e("checking", "Output Date : " + offlineSignalSyncResponse.getSignal_date());
                    signalSenderUtils.deleteOfflineSignal(offlineSignalSyncResponse.getSignal_date());
                    Utils.deleteJsonFile(offlineSignalSyncResponse.getSignal_date());
                    sendOfflineSignal();
                }
            });
        } else
            stopSelf();
    }

    @Override
    public void onFailure(String apiTag) {
        // Retries right away; if a worker thread is still alive, the call does nothing.
        sendOfflineSignal();
    }
}
