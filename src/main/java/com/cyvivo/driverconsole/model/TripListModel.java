/*
 * Describes one entry of a trip list: a trip id and a driver id, a direction string and an int
 * time value.
 */
package com.cyvivo.driverconsole.model;

import java.io.Serializable;

public class TripListModel implements Serializable {
    /**
     * Primitive ids default to 0, so an entry that was never filled reads as trip 0 and driver 0
     * rather than null.
     */
    private long trip_id;
    private String trip_direction;
    private long driver_id;

    private int trip_time;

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

    public long getDriver_id() {
        return driver_id;
    }

    public void setDriver_id(long driver_id) {
        this.driver_id = driver_id;
    }

    public int getTrip_time() {
        return trip_time;
    }

    public void setTrip_time(int trip_time) {
        this.trip_time = trip_time;
    }
}
