/*
 * Builds comma-separated alert signal strings and hands them to SignalSenderUtils, which saves
 * them on the disk-IO executor. setAlertContent turns a location Intent into an AlertSignal and
 * stores it as JSON in the session. Each later alert reads that stored content back, or builds
 * default content when none is found. It then swaps the ampersand-delimited field for an alert
 * code. The constructor starts a background thread that emits a code "4" alert every five seconds
 * while the volatile battery flag is set.
 */
package com.cyvivo.driverconsole.services;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.gson.Gson;
import com.cyvivo.driverconsole.database_modules.db_configuration.AppExecutors;
import com.cyvivo.driverconsole.model.AlertSignal;
import com.cyvivo.driverconsole.sharepreference.TSBAppSession;
import com.cyvivo.driverconsole.utility.CommonInfo;
import com.cyvivo.driverconsole.utility.CommonMethods;

public class AlertSignalGenerator {
    Context context;
    /**
     * Starts as "0" and is copied into each AlertSignal built by getDefaultAlertContent and
     * setAlertContent, so a change affects only content built afterwards.
     */
    String panicStatus = "0";
    /**
     * Volatile because callers of setBatteryLow write it while the polling thread started in the
     * constructor reads it.
     */
    volatile boolean batteryStatus = false;
    SignalSenderUtils signalSenderUtils;
    Thread batteryLowGeneratorThread;

    public AlertSignalGenerator(Context context) {
        this.context = context;
        signalSenderUtils = new SignalSenderUtils(context);
        // Each new instance starts its own polling thread, and the loop has no exit condition.
        setBatteryLowSignalGenerator();
    }





    public void setAlertSignalGenerator(String alertType){
        String alert_signal_content = "";
        // The session is read twice when content exists; when it returns null, default content is
        // used, which has GPS validity "0" and speed "000.0".
        if (getAlertContent(context) != null){
            AlertSignal alertContent = getAlertContent(context);
            alert_signal_content = getAlertSignal(alertContent);
        }else {
            AlertSignal alertContent = getDefaultAlertContent(context);
            alert_signal_content = getAlertSignal(alertContent);
        }
        // setAlertType runs twice with the same arguments, so the logged string and the saved
        // string are identical.
        CommonMethods.showSignals("generated",setAlertType(alert_signal_content,alertType));
        saveSignal(setAlertType(alert_signal_content,alertType));
    }


    public void saveSignal(String alert_signal_content) {
        // The caller returns before the signal is stored, because saving happens on the disk-IO
        // executor.
        AppExecutors.getInstance().diskIO().execute(new Runnable() {
            @Override
            public void run() {
                signalSenderUtils.saveSignal(alert_signal_content);
            }
        });
    }


   //Gathering signal from  alert object
    public  String getAlertSignal(AlertSignal alertContentObj){
        // Fields are joined by commas in a fixed order, and some are wrapped in marker pairs:
        // packet length in "!", current time in "@", current date in "%", alert type in "&" and
        // crc in "~". A null field appears as the text null, because of string concatenation.
        StringBuilder stringBuilder = new StringBuilder(alertContentObj.getStartAlt());
        stringBuilder.append("," + alertContentObj.getImei());
        stringBuilder.append(",!" + alertContentObj.getPacketLenght() + "!");
        stringBuilder.append("," + alertContentObj.getPacketType());
        stringBuilder.append(",@" + alertContentObj.getCurrentTime() + "@");
        stringBuilder.append(",%" + alertContentObj.getCurrentDate() + "%");
        stringBuilder.append("," + alertContentObj.getLoggedTime());
        stringBuilder.append("," + alertContentObj.getLoggedDate());
        stringBuilder.append("," + alertContentObj.getGpsDataValid());
        stringBuilder.append("," + alertContentObj.getLattitude());
        stringBuilder.append("," + alertContentObj.getLongitude());
        stringBuilder.append("," + alertContentObj.getSpeed());
        stringBuilder.append("," + alertContentObj.getHeadingAngle());
        // setAlertType later locates this "&...&" pair and replaces it.
        stringBuilder.append(",&" + alertContentObj.getAlertType()+"&");
        stringBuilder.append("," + alertContentObj.getVersion());
        stringBuilder.append(",~" + alertContentObj.getCrc() + "~");
        stringBuilder.append("," + alertContentObj.getEndAlt());
        return stringBuilder.toString();

    }

    /**
     * Gathering Alert Content
     */

    public AlertSignal getAlertContent(Context context){
        return TSBAppSession.getInstance().getAlertContent(context);
    }

    /**
     * set Default Alert Content
     */

    public AlertSignal getDefaultAlertContent(Context context){
        AlertSignal alertContent = new AlertSignal();
        alertContent.setImei(CommonInfo.getIMEI(context));
        alertContent.setPacketType("0");
        alertContent.setLattitude(CommonInfo.getCustomerLattitudeDirection(context));
        alertContent.setLongitude(CommonInfo.getCustomerLongitudeDirection(context));
        alertContent.setSpeed("000.0");
        alertContent.setHeadingAngle("0");
        alertContent.setPanicStatus(panicStatus);
        alertContent.setLoggedDate(CommonMethods.getCurrentDateLocation());
        alertContent.setLoggedTime(CommonMethods.getCurrentTimeLocation());
        alertContent.setGpsDataValid("0");
        return alertContent;
    }

    public String setAlertType(String alerSignalString,String alertType){
            // The span runs from the first "&" through the last "&" inclusive. For example,
            // "...,&0&,1.0,..." with alertType "4" gives span "&0&" and result "...,4,1.0,...", so
            // the markers are dropped. With no "&" at all, the substring call is substring(-1, 0)
            // and throws StringIndexOutOfBoundsException.
            String interMedSignal = alerSignalString.substring(alerSignalString.indexOf("&"),alerSignalString.lastIndexOf("&") + 1);
            // String.replace substitutes every occurrence of the span, not only the first one.
            String finalSignal = alerSignalString.replace(interMedSignal,alertType);
            return finalSignal;
    }

    /**
     * Saving alert content local
     * @param location
     */
    public void setAlertContent(Context context, Intent location){
        // GPS validity "1" marks content that came from a location update, while
        // getDefaultAlertContent uses "0".
        AlertSignal alertContent = new AlertSignal(
        );
        alertContent.setImei(CommonInfo.getIMEI(context));
        alertContent.setPacketType("0");
        // getStringExtra returns null for any extra the Intent does not carry.
        alertContent.setLattitude(location.getStringExtra("Lattitude"));
        alertContent.setLongitude(location.getStringExtra("Longitude"));
        alertContent.setSpeed(location.getStringExtra("Speed"));
        alertContent.setHeadingAngle(location.getStringExtra("Heading_Angle"));
        alertContent.setPanicStatus(panicStatus);
        alertContent.setGnxVersion(CommonInfo.getDeviceOSVersion());
        alertContent.setLoggedDate(CommonMethods.getCurrentDateLocation());
        alertContent.setLoggedTime(CommonMethods.getCurrentTimeLocation());
        alertContent.setGpsDataValid("1");
        saveAlertContent(context,alertContent);
    }

    public void saveAlertContent(Context context,AlertSignal alertContent){
        // Each call overwrites the JSON stored under "ALERT_CONTENT" with the newest content.
        TSBAppSession.getInstance().updateValue(context,"ALERT_CONTENT",new Gson().toJson(alertContent));
    }

    public void setBatteryLow(boolean status){
        this.batteryStatus = status;
    }

    public boolean isBatteryLow(){
        return this.batteryStatus;
    }

    public void setPanicStatus(String panicStatus){
        this.panicStatus = panicStatus;
    }

    public void setBatteryLowSignalGenerator(){
        // The loop never ends. An InterruptedException is only printed, so interrupting the thread
        // does not stop it.
        batteryLowGeneratorThread = new Thread(
                new Runnable() {
                    @Override
                    public void run() {
                        while (true) {
                            // While the flag stays true, this sends one battery-low alert about
                            // every five seconds.
                            if (isBatteryLow()){
                                Log.e("checking","battery low");
                                setBatteryLowAlert();
                            }
                            try {
                                Thread.sleep(5000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
        );
        batteryLowGeneratorThread.start();

    }

    /**
     * Alert codes passed to setAlertSignalGenerator are: battery low "4", battery okay "0", power
     * connected "2", power disconnected "3", panic on "1" and SIM tray open "5".
     */
    public void setBatteryLowAlert() {
        setAlertSignalGenerator("4");
    }

    public void setBatteryOkayAlert() {
        setAlertSignalGenerator("0");
    }
    public void setPowerConnectedAlert() {
        setAlertSignalGenerator("2");
    }

    public void setPowerDisconnectedAlert() {
        setAlertSignalGenerator("3");
    }

    public void setPanicOnAlert() {
        setAlertSignalGenerator("1");
    }

    public void setSimcardTrayOpenAlert() {
        setAlertSignalGenerator("5");
    }


}
