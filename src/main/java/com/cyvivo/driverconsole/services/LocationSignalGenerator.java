/*
 * Builds comma-separated location packets and queues them for sending on a background loop.
 * Broadcast handlers feed it through setLocationContent, which snapshots the latest fix together
 * with the current panic, power and GSM values as JSON in the app session. They also call the
 * plain setters. The loop lives in the static KeyConstants.signalGeneratorThread, so only one runs
 * at a time. Each pass reads the stored snapshot, or a placeholder with invalid GPS, formats it,
 * hands it to SignalSenderUtils.saveSignal, and sleeps for an interval that depends on the trip
 * and on motion.
 */
package com.cyvivo.driverconsole.services;

import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.cyvivo.driverconsole.constants.KeyConstants;
import com.cyvivo.driverconsole.model.LocationSignal;
import com.cyvivo.driverconsole.sharepreference.TSBAppSession;
import com.cyvivo.driverconsole.utility.CommonInfo;
import com.cyvivo.driverconsole.utility.CommonLocation;
import com.cyvivo.driverconsole.utility.CommonMethods;
import com.cyvivo.driverconsole.utility.CommonTrip;

public class LocationSignalGenerator {
    Context context;
    /**
     * Last raw "Distance" reading seen; getOdometerReading reports the change from it, so the
     * first reading after construction is measured from zero.
     */
    String odometerReading = "0";
    SignalSenderUtils signalSenderUtils;
    String powerStatus = "3"; //2-charging, 3-not charging
    String gsmSignalStrength = "0";
    String panicStatus = "0"; //1-on, 0-off
    /**
     * Logged time and date of the last formatted packet; they are empty until the first packet, so
     * the first packet is not treated as stale.
     */
    String loggedTime = "";
    String loggedDate = "";
    /**
     * Set from each location broadcast; only a "B" vehicle status counts as moving, and moving
     * selects the moving send interval.
     */
    boolean isVehicleMoving = false;

    public LocationSignalGenerator(Context context) {
        this.context = context;
        signalSenderUtils = new SignalSenderUtils(context);
        // The loop starts only when no generator thread is alive, so building a second instance
        // while one runs adds no second loop.
        if (isSignalThreadActive())
            setLocationSignalGenerator();
    }

    public void setLocationSignalGenerator() {
        KeyConstants.signalGeneratorThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // The loop ends, and its thread dies, once the vehicle is off duty; a later
                // constructor call can then start a new one.
                while (CommonInfo.isVehicleOnDuty(context)) {
                    String signal = null;
                    if (getLocationContent(context) != null) {
                        signal = getLocationSignal(getLocationContent(context));
                    } else {
                        signal = getLocationSignal(getDefaultLocationContent(context));
                    }
                    if (signal != null) {
                        CommonMethods.showSignals("generated", signal);
                        signalSenderUtils.saveSignal(signal);
                    }
                    try {
                        // The interval is read on each pass, so a change in trip or motion state
                        // takes effect after the current sleep.
                        Thread.sleep(getSignalFrequency(context));
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        KeyConstants.signalGeneratorThread.start();
    }


    /**
     * Fields are appended in a fixed order; packet length, current time, current date and CRC are
     * wrapped in !, @, % and ~ markers, and the start and end markers come from the model.
     */
    public String getLocationSignal(LocationSignal locationSignal) {
        StringBuilder locationSignalBuilder = new StringBuilder(locationSignal.getStartLoc());
        locationSignalBuilder.append("," + locationSignal.getImei());
        locationSignalBuilder.append(",!" + locationSignal.getPacketLenght() + "!");
        locationSignalBuilder.append("," + locationSignal.getPacketType());
        locationSignalBuilder.append(",@" + locationSignal.getCurrentTime() + "@");
        locationSignalBuilder.append(",%" + locationSignal.getCurrentDate() + "%");
        locationSignalBuilder.append("," + locationSignal.getLoggedTime());
        locationSignalBuilder.append("," + locationSignal.getLoggedDate());
        // getGpsDataValid and getGpsQuality compare against the previous packet's logged date and
        // time, so they must run before those fields are overwritten below.
        locationSignalBuilder.append("," + getGpsDataValid(locationSignal));
        locationSignalBuilder.append("," + locationSignal.getLattitude());
        locationSignalBuilder.append("," + locationSignal.getLongitude());
        locationSignalBuilder.append("," + locationSignal.getSpeed());
        locationSignalBuilder.append("," + locationSignal.getHeadingAngle());
        locationSignalBuilder.append("," + locationSignal.getSatellitesInUse());
        locationSignalBuilder.append("," + locationSignal.getGsmSignalStrength());
        locationSignalBuilder.append("," + locationSignal.getPanicStatus());
        locationSignalBuilder.append("," + locationSignal.getVehicleStatus());
        locationSignalBuilder.append("," + getGpsQuality(locationSignal));
        locationSignalBuilder.append("," + locationSignal.getPowerStatus());
        locationSignalBuilder.append("," + locationSignal.getDistancePulse());
        locationSignalBuilder.append("," + locationSignal.getDistance());
        locationSignalBuilder.append("," + locationSignal.getVersion());
        locationSignalBuilder.append(",~" + locationSignal.getCrc() + "~");
        locationSignalBuilder.append("," + locationSignal.getEndLoc());

        // Remembers this packet's logged date and time; if the next pass reads the same unchanged
        // snapshot, it goes out with GPS validity "0" and quality "C".
        setLoggedDate(locationSignal.getLoggedDate());
        setLoggedTime(locationSignal.getLoggedTime());

        return locationSignalBuilder.toString();
    }

    public LocationSignal getLocationContent(Context context) {
        return TSBAppSession.getInstance().getLocationContent(context);
    }

    /**
     * Placeholder coordinates come from the customer settings in CommonInfo; speed, heading,
     * satellites and both distances are zero, and GPS validity is "0" with quality "C".
     */
    public LocationSignal getDefaultLocationContent(Context context) {
        LocationSignal locationSignal = new LocationSignal();
        locationSignal.setImei(CommonInfo.getIMEI(context));
        locationSignal.setPacketType("0");
        locationSignal.setLattitude(CommonInfo.getCustomerLattitudeDirection(context));
        locationSignal.setLongitude(CommonInfo.getCustomerLongitudeDirection(context));
        locationSignal.setSpeed("0");
        locationSignal.setGpsQuality("C");
        locationSignal.setHeadingAngle("0");
        locationSignal.setSatellitesInUse("0");
        locationSignal.setPanicStatus(panicStatus);
        locationSignal.setPowerStatus(powerStatus);
        locationSignal.setGsmSignalStrength(gsmSignalStrength);
        locationSignal.setVehicleStatus("A");
        locationSignal.setDistancePulse("0");
        locationSignal.setDistance("0");
        locationSignal.setGnxVersion(CommonInfo.getDeviceOSVersion());

        locationSignal.setLoggedDate(CommonMethods.getCurrentDateLocation());
        locationSignal.setLoggedTime(CommonMethods.getCurrentTimeLocation());
        locationSignal.setGpsDataValid("0"); //0-invalid, 1- valid
        return locationSignal;
    }

    /**
     * Example: a moving frequency setting of "5" gives 5000 ms; if the setting cannot be parsed,
     * the 10 s default is kept.
     */
    public int getSignalFrequency(Context context) {
        int signalFrequency = 10 * 1000;
        try {
            // A started trip selects the moving interval even when the last fix reported the
            // vehicle as stationary.
            if (CommonTrip.isTripStarted(context) || isVehicleMoving())
                signalFrequency = Integer.parseInt(CommonLocation.getVehicleMovingFrequency(context)) * 1000;
            else
                signalFrequency = Integer.parseInt(CommonLocation.getVehicleNotMovingFrequency(context)) * 1000;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return signalFrequency;
    }

    /**
     * Panic, power and GSM values are copied as they stand now, so a later change to them reaches
     * the stored snapshot only with the next location broadcast.
     */
    public void setLocationContent(Context context, Intent intent) {
        LocationSignal locationSignal = new LocationSignal();
        locationSignal.setImei(CommonInfo.getIMEI(context));
        locationSignal.setPacketType("0");
        locationSignal.setLattitude(intent.getStringExtra("Lattitude"));
        locationSignal.setLongitude(intent.getStringExtra("Longitude"));
        locationSignal.setSpeed(intent.getStringExtra("Speed"));
        locationSignal.setGpsQuality(intent.getStringExtra("Gps_quality"));
        locationSignal.setHeadingAngle(intent.getStringExtra("Heading_Angle"));
        locationSignal.setSatellitesInUse(intent.getStringExtra("satellites"));
        locationSignal.setPanicStatus(panicStatus);
        locationSignal.setGsmSignalStrength(gsmSignalStrength);
        locationSignal.setVehicleStatus(intent.getStringExtra("vehicle_Moving"));
        locationSignal.setDistancePulse(intent.getStringExtra("Distance"));
        locationSignal.setDistance(getOdometerReading(intent));
        locationSignal.setGnxVersion(CommonInfo.getDeviceOSVersion());
        locationSignal.setLoggedDate(CommonMethods.getCurrentDateLocation());
        locationSignal.setLoggedTime(CommonMethods.getCurrentTimeLocation());
        locationSignal.setGpsDataValid("1"); //0-invalid, 1- valid
        locationSignal.setPowerStatus(powerStatus);
        saveLocationContent(context, locationSignal);
    }

    public void saveLocationContent(Context context, LocationSignal locationSignal) {
        String jsonLocationSignal = new Gson().toJson(locationSignal);
        TSBAppSession.getInstance().updateValue(context, "LOCATION_CONTENT", jsonLocationSignal);
    }

    /**
     * Both values go through Integer.parseInt, so a missing or non-numeric "Distance" extra throws
     * NumberFormatException after the field has already taken the new value. Example: a previous
     * "120" and a new "135" give "15".
     */
    public String getOdometerReading(Intent intent) {
        String tempOdometerReading = odometerReading;
        odometerReading = intent.getStringExtra("Distance");
        return Integer.toString(Integer.parseInt(odometerReading) - Integer.parseInt(tempOdometerReading));
    }

    public void setPowerStatus(String powerStatus) {
        this.powerStatus = powerStatus;
    }

    public void setGsmSignalStrength(String gsmSignalStrength) {
        this.gsmSignalStrength = gsmSignalStrength;
    }

    public String getGpsDataValid(LocationSignal locationSignal) {
        String gpsDataValid = locationSignal.getGpsDataValid();
        if (!isLoggedDateTimeValid(locationSignal))
            gpsDataValid = "0";
        return gpsDataValid;
    }

    public String getGpsQuality(LocationSignal locationSignal) {
        String gpsQuality = locationSignal.getGpsQuality();
        if (!isLoggedDateTimeValid(locationSignal))
            gpsQuality = "C";
        return gpsQuality;
    }

    /**
     * Returns false only when both date and time equal those of the previous packet, meaning the
     * stored snapshot was not refreshed between two passes.
     */
    public boolean isLoggedDateTimeValid(LocationSignal locationSignal) {
        boolean isLoggedDateTimeValid = true;
        if (loggedDate.equals(locationSignal.getLoggedDate()) && loggedTime.equals(locationSignal.getLoggedTime()))
            isLoggedDateTimeValid = false;
        return isLoggedDateTimeValid;
    }

    public void setLoggedTime(String loggedTime) {
        this.loggedTime = loggedTime;
    }

    public void setLoggedDate(String loggedDate) {
        this.loggedDate = loggedDate;
    }

    public void setPanicStatus(String panicStatus) {
        this.panicStatus = panicStatus;
    }

    /**
     * A null intent, a missing extra and any value other than "B", such as "A", all leave the
     * vehicle counted as stationary.
     */
    public void setVehicleMovingStatus(Intent intent) {
        if (intent != null) {
            String vehicleMoving = intent.getStringExtra("vehicle_Moving");
            if (vehicleMoving != null && !vehicleMoving.isEmpty() && vehicleMoving.equals("B"))
                isVehicleMoving = true;
            else
                isVehicleMoving = false;
        } else
            isVehicleMoving = false;
    }

    public boolean isVehicleMoving() {
        return isVehicleMoving;
    }

    /**
     * Returns true when the shared thread is null or has finished, which is the case in which the
     * constructor starts a new loop.
     */
    public boolean isSignalThreadActive() {
        return KeyConstants.signalGeneratorThread == null || !KeyConstants.signalGeneratorThread.isAlive();
    }
}
