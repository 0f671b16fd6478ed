/*
 * Describes a login reply: result and message report success, the driver fields identify who
 * logged in, and the settings fields and trip list carry what comes with the login. Four setters
 * let a caller alter result, driver id, first name and the trip-start allowance after the reply
 * has been built.
 */
package com.cyvivo.driverconsole.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Reply of the driver password and card logins, also kept as JSON in the session.
 */
public class DriverLoginResponse implements Serializable {

    private boolean result;
    private String message;
    private int driver_id;
    private String driver_first_name;
    private String driver_last_name;
    private String speed_limit;
    private String settings_trip_card;
    /**
     * Being an int, this stays 0 when never assigned; no unit is stated in this class.
     */
    private int settings_duration_allowed_totrip_start;
    private ArrayList<DriverTripList> driver_trip_list;

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public String getMessage() {
        return message;
    }

    public int getDriver_id() {
        return driver_id;
    }

    public void setDriver_id(int driver_id) {
        this.driver_id = driver_id;
    }

    public String getDriver_first_name() {
        return driver_first_name;
    }

    public void setDriver_first_name(String driver_first_name) {
        this.driver_first_name = driver_first_name;
    }

    public String getDriver_last_name() {
        return driver_last_name;
    }

    public String getSpeed_limit() {
        return speed_limit;
    }

    public String getSettings_trip_card() {
        return settings_trip_card;
    }

    public int getSettings_duration_allowed_totrip_start() {
        return settings_duration_allowed_totrip_start;
    }

    public void setSettings_duration_allowed_totrip_start(int settings_duration_allowed_totrip_start) {
        this.settings_duration_allowed_totrip_start = settings_duration_allowed_totrip_start;
    }

    /**
     * Returns the list itself rather than a copy, so changes made through it alter this reply; it
     * is null when no list was assigned.
     */
    public ArrayList<DriverTripList> getDriver_trip_list() {
        return driver_trip_list;
    }
}
