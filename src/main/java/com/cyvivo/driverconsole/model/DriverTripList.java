/*
 * Holds one trip assigned to a driver: driver, trip and route ids, trip card id, direction, time,
 * type and name, route name, trip start and end times, shift name, shift start and end times, and
 * a boolean flag. Each value has a plain getter and setter; times are Strings and ids are longs,
 * so nothing here parses a time or checks one against another.
 */
package com.cyvivo.driverconsole.model;

import java.io.Serializable;

public class DriverTripList implements Serializable
{
    private long driver_id;
    private String trip_start_time;
    private String trip_end_time;
    private String trip_card_id;
    /**
     * Ids are longs and read 0 until set, so a 0 here looks the same as an id that was never
     * filled.
     */
    private long trip_id;
    private String trip_direction;
    private String trip_time;
    private String route_name;
    private String trip_type;
    private String trip_name;

    /**
     * The flag is false until set, and this class gives it no fixed meaning; its accessors stand
     * above the field's declaration, which Java allows.
     */
    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    private boolean flag;

    public long getDriver_id() {
        return driver_id;
    }

    public void setDriver_id(long driver_id) {
        this.driver_id = driver_id;
    }

    /**
     * Trip start and end times and shift start and end times are separate Strings, so an end
     * earlier than its start is stored without complaint.
     */
    public String getTrip_start_time() {
        return trip_start_time;
    }

    public void setTrip_start_time(String trip_start_time) {
        this.trip_start_time = trip_start_time;
    }

    public String getTrip_end_time() {
        return trip_end_time;
    }

    public void setTrip_end_time(String trip_end_time) {
        this.trip_end_time = trip_end_time;
    }

    public String getTrip_card_id() {
        return trip_card_id;
    }

    public void setTrip_card_id(String trip_card_id) {
        this.trip_card_id = trip_card_id;
    }

    public long getTrip_id() {
        return trip_id;
    }

    public void setTrip_id(long trip_id) {
        this.trip_id = trip_id;
    }

    public String getTrip_direction() {
        return trip_direction;
    }

    public void setTrip_direction(String trip_direction) {
        this.trip_direction = trip_direction;
    }

    public String getTrip_time() {
        return trip_time;
    }

    public void setTrip_time(String trip_time) {
        this.trip_time = trip_time;
    }

    public String getRoute_name() {
        return route_name;
    }

    public void setRoute_name(String route_name) {
        this.route_name = route_name;
    }

    public String getShift_name() {
        return shift_name;
    }

    public void setShift_name(String shift_name) {
        this.shift_name = shift_name;
    }

    public String getShift_start_time() {
        return shift_start_time;
    }

    public void setShift_start_time(String shift_start_time) {
        this.shift_start_time = shift_start_time;
    }

    public String getShift_end_time() {
        return shift_end_time;
    }

    public void setShift_end_time(String shift_end_time) {
        this.shift_end_time = shift_end_time;
    }

    public long getRoute_id() {
        return route_id;
    }

    public void setRoute_id(long route_id) {
        this.route_id = route_id;
    }

    public String getTrip_type() {
        return trip_type;
    }

    public void setTrip_type(String trip_type) {
        this.trip_type = trip_type;
    }

    public String getTrip_name() {
        return trip_name;
    }

    public void setTrip_name(String trip_name) {
        this.trip_name = trip_name;
    }

    /**
     * The shift and route fields are declared at the end of the class, below their accessors;
     * where they are placed has no effect on behaviour.
     */
    private String shift_name;
    private String shift_start_time;
    private String shift_end_time;
    private long route_id;
}
