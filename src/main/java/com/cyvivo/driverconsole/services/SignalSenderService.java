/*
 * Runs a background service that keeps one TCP socket open to a signal server and sends it the
 * signals queued in the local database. socketConnector opens the socket on its own thread and
 * retries every five seconds. Once connected, it starts sendSignal, whose thread takes batches
 * from SignalSenderUtils, writes each batch and waits for a one-line acknowledgement. The batch is
 * deleted only when the acknowledgement matches. The socket thread, the sending thread and the
 * connected flag live as static fields on KeyConstants and are shared by both threads. Each change
 * of state updates the notification, sends a broadcast and saves the status in the session.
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

import com.cyvivo.driverconsole.constants.KeyConstants;
import com.cyvivo.driverconsole.model.SignalData;
import com.cyvivo.driverconsole.sharepreference.TSBAppSession;
import com.cyvivo.driverconsole.utility.CommonInfo;
import com.cyvivo.driverconsole.utility.CommonMethods;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;

public class SignalSenderService extends Service {
    Socket socket;

    SignalSenderUtils signalSenderUtils;

    Context context;
    private SignalNotifications signalNotifications;

    public static final String SIGNAL_SERVER_STATUS = "SIGNAL_SERVER_STATUS";
    public static final String SERVER_CONNECTION_TRUE = "SERVER_CONNECTION_TRUE";
    public static final String SERVER_CONNECTION_FALSE = "SERVER_CONNECTION_FALSE";

    public SignalSenderService() {
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        signalNotifications = SignalNotifications.getInstance();
        setForegroundNotification();
        signalSenderUtils = new SignalSenderUtils(context);
        // A connector is started only when none exists, the last one has finished, or the
        // connection flag is false. This stops a re-created service from stacking a second
        // connector onto a live connection.
        if (isSocketReadyToConnect()) {
            socketConnector();
        }
    }

    @SuppressLint("NewApi")
    public void setForegroundNotification() {
        // From Oreo on, the service must enter the foreground. This also sets the builder field
        // that the later notification updates edit. Before Oreo the builder stays null, and the
        // pre-Oreo update methods don't use it.
        if (!CommonInfo.isPreOreo()) {
            builder = signalNotifications.serverDefaultNotification(context);
            startForeground(SignalNotifications.NOTIFICATION_ID, builder.build());
        }
    }

    /**
     * Each call starts a new thread and stores it in KeyConstants.socketThread. The thread
     * connects only while the vehicle is on duty and the app is not offline; otherwise it ends
     * with no retry.
     */
    public void socketConnector() {
        KeyConstants.socketThread = new Thread(new Runnable() {
            @Override
            public void run() {
                Log.e("checking","IpAddress:"+CommonInfo.getIpAddress(context)+"______PortAddress:"+CommonInfo.getPortAddress(context));
                if (CommonInfo.isVehicleOnDuty(context) &&
                        !CommonInfo.isOffline(context)) {
                    if (socket != null) {
                        try {
                            socket.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    // Any previous socket is closed and cleared first, so a failed attempt leaves
                    // socket null and takes the not-connected branch below.
                    socket = null;
                    try {
                        // With an empty address no socket is made and the attempt counts as
                        // failed. A non-numeric port would make parseInt throw, which IOException
                        // does not catch.
                        if (!CommonInfo.getIpAddress(context).equalsIgnoreCase("")) {
                            socket = new Socket(CommonInfo.getIpAddress(context), Integer.parseInt(CommonInfo.getPortAddress(context)));
                            // A five-second read timeout makes the wait for an acknowledgement
                            // fail with an IOException instead of blocking forever.
                            socket.setSoTimeout(5000);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    if (socket != null && socket.isConnected()) {
                        KeyConstants.isSocketConnected = true;
                        serverConnectedNotification();
                        // The sender is started only if its thread isn't alive, so a reconnect
                        // during a live send loop doesn't start a second one.
                        if (!isSendingThreadRunning()) {
                            sendSignal();
                        }
                    } else {
                        KeyConstants.isSocketConnected = false;
                        serverNotConnectedNotification();
                        // A failed attempt waits five seconds and then calls socketConnector
                        // again. That starts a new thread while this one ends, so retries go on
                        // every five seconds while on duty and online.
                        try {
                            Thread.sleep(5000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        socketConnector();
                    }
                }
            }
        });
        KeyConstants.socketThread.start();
    }

    /**
     * Sends until the vehicle goes off duty or a send or acknowledgement clears isSocketConnected.
     */
    public void sendSignal() {
        KeyConstants.sendingThread = new Thread(new Runnable() {
            @Override
            public void run() {
                while (CommonInfo.isVehicleOnDuty(context) && KeyConstants.isSocketConnected) {
                    // The database is checked each pass. When it is empty the thread sleeps ten
                    // seconds, so new signals can wait up to that long before they go out.
                    if (signalSenderUtils.getSignalCount() > 0) {
                        SignalData signalData = signalSenderUtils.getSignal();
                        signalSender(signalData);
                    } else {
                        try {
                            Thread.sleep(10000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // Reconnects only after a lost connection, and only if no connector is already
                // running. Leaving because the vehicle went off duty starts nothing.
                if (!KeyConstants.isSocketConnected && !isSocketThreadRunning()) {
                    socketConnector();
                }
            }
        });
        KeyConstants.sendingThread.start();
    }

    /**
     * Writes the whole batch as one line and then blocks in setAcknowledgementChecker for the
     * reply. An IOException from getting or flushing the stream marks the link down and hands off
     * to the connector.
     */
    public void signalSender(SignalData signalData) {
        try {
            OutputStreamWriter outputStreamWriter = new OutputStreamWriter(socket.getOutputStream());
            BufferedWriter bw = new BufferedWriter(outputStreamWriter);
            PrintWriter write = new PrintWriter(bw, true);
            write.println(signalData.getFormatedSignal());
            outputStreamWriter.flush();
            bw.flush();
            write.flush();
            setAcknowledgementChecker(signalData);
        } catch (IOException e) {
            e.printStackTrace();
            KeyConstants.isSocketConnected = false;
            if (!isSocketThreadRunning()) {
                socketConnector();
            }
        }
    }

    /**
     * Reads one reply line. A read timeout or a closed stream leaves response null and is handled
     * as a lost connection.
     */
    public void setAcknowledgementChecker(SignalData signalData) {
        CommonMethods.showSignals("complete", signalData.getFormatedSignal());
        String response = null;
        BufferedReader br;
        try {
            br = new BufferedReader(new InputStreamReader(socket.getInputStream()));
            response = br.readLine();
            CommonMethods.showSignals("acknowledge", response);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (response == null) {
            KeyConstants.isSocketConnected = false;
            serverNotConnectedNotification();
            if (!isSocketThreadRunning()) {
                socketConnector();
            }
        } else {
            // For example, a batch "A*B*" splits into 2 parts, because trailing empty parts are
            // dropped, and an acknowledgement "OK,2" then deletes those rows. A mismatched or
            // malformed acknowledgement keeps the rows, and the next getSignal sends them again.
            String[] signalLength = signalData.getFormatedSignal().split("\\*");
            String acknowledgeArray[] = response.split(",");
            try {
                if (Integer.parseInt(acknowledgeArray[1]) == signalLength.length) {
                    signalSenderUtils.deleteSignal(signalData);
                }
            } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
                e.printStackTrace();
            }
            // Runs after any non-null reply, even one that deleted nothing, so the notification
            // time moves forward on each acknowledged batch.
            serverConnectedNotification();
        }
    }

    public boolean isSocketThreadRunning() {
        return KeyConstants.socketThread != null && KeyConstants.socketThread.isAlive();
    }

    public boolean isSendingThreadRunning() {
        return KeyConstants.sendingThread != null && KeyConstants.sendingThread.isAlive();
    }

    public boolean isSocketReadyToConnect() {
        return KeyConstants.socketThread == null || (!KeyConstants.socketThread.isAlive() || !KeyConstants.isSocketConnected);
    }


    public void closeSocketConnection() {
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        KeyConstants.isSocketConnected = false;
    }

    /**
     * Set only by setForegroundNotification on Oreo and later. It is the shared builder from
     * SignalNotifications, so edits here show up there too.
     */
    public Notification.Builder builder;

    public void serverConnectedNotification() {
        // When the vehicle is off duty, nothing happens here: no notification, broadcast or stored
        // status.
        if (CommonInfo.isVehicleOnDuty(context)) {
            if (!CommonInfo.isPreOreo()) {
                signalNotifications.serverConnectedNotification(context, builder);
            } else {
                signalNotifications.serverConnectedNotificationPreOreo(context);
            }
            // Receivers can tell connected from not connected by the intent action alone. No
            // extras are added.
            Intent signalServerStatus = new Intent();
            signalServerStatus.setAction(SERVER_CONNECTION_TRUE);
            context.sendBroadcast(signalServerStatus);
            setServerConnectionStatus(true);
        }
    }


    public void serverNotConnectedNotification() {
        if (CommonInfo.isVehicleOnDuty(context)) {
            if (!CommonInfo.isPreOreo()) {
                signalNotifications.serverNotConnectedNotification(context, builder);
            } else {
                signalNotifications.serverNotConnectedNotificationPreOreo(context);
            }
            Intent signalServerStatus = new Intent();
            signalServerStatus.setAction(SERVER_CONNECTION_FALSE);
            context.sendBroadcast(signalServerStatus);
            setServerConnectionStatus(false);
        }
    }

    public void setServerConnectionStatus(boolean status) {
        TSBAppSession.getInstance().updateValue(getApplicationContext(), "IS_SERVER_CONNECTED", status);
    }

    public void cancelNotification() {
        if(signalNotifications!=null) {
            signalNotifications.cancelNotification(getApplicationContext());
        }
    }

    /**
     * Closing the socket clears the connection flag, so the send loop stops after its current
     * pass. When offline, the not-connected notification is left showing with the offline-tracking
     * texts; otherwise it is removed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        closeSocketConnection();
        setServerConnectionStatus(false);
        if(CommonInfo.isOffline(context)){
           serverNotConnectedNotification();
        }else{
            cancelNotification();
        }
    }

    /**
     * Asks the system to re-create the service after it is killed. onCreate then runs again and
     * decides whether to connect.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

}
