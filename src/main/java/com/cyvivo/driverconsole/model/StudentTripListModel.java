/*
 * Carries the start and end of a trip as plain strings: place name, latitude, longitude and time
 * for each end. It is not a Room entity and has no logic. It implements Serializable so an
 * instance can pass through Java serialization, and fields that are never set stay null.
 */
package com.cyvivo.driverconsole.model;

import java.io.Serializable;

public class StudentTripListModel implements Serializable {

    /**
     * Every value is a String, coordinates and times included, so callers parse latitude,
     * longitude and time themselves before any arithmetic or ordering.
     */
    private String trip_start_point;
    private String trip_start_latitude;
    private String trip_start_longitude;
    private String trip_start_time;

    /**
     * The end fields mirror the start fields one for one. Each one stays null until its own setter
     * is called, whatever the start fields hold.
     */
    private String trip_end_point;
    private String trip_end_latitude;
    private String trip_end_longitude;
    private String trip_end_time;

    public String getTrip_start_point() {
        return trip_start_point;
    }

    public void setTrip_start_point(String trip_start_point) {
        this.trip_start_point = trip_start_point;
    }

    public String getTrip_start_latitude() {
        return trip_start_latitude;
    }

    public void setTrip_start_latitude(String trip_start_latitude) {
        this.trip_start_latitude = trip_start_latitude;
    }

    public String getTrip_start_longitude() {
        return trip_start_longitude;
    }

    public void setTrip_start_longitude(String trip_start_longitude) {
        this.trip_start_longitude = trip_start_longitude;
    }

    public String getTrip_start_time() {
        return trip_start_time;
    }

    public void setTrip_start_time(String trip_start_time) {
        this.trip_start_time = trip_start_time;
    }

    public String getTrip_end_point() {
        return trip_end_point;
    }

    public void setTrip_end_point(String trip_end_point) {
        this.trip_end_point = trip_end_point;
    }

    public String getTrip_end_latitude() {
        return trip_end_latitude;
    }

    public void setTrip_end_latitude(String trip_end_latitude) {
        this.trip_end_latitude = trip_end_latitude;
    }

    public String getTrip_end_longitude() {
        return trip_end_longitude;
    }

    public void setTrip_end_longitude(String trip_end_longitude) {
        this.trip_end_longitude = trip_end_longitude;
    }

    public String getTrip_end_time() {
        return trip_end_time;
    }

    public void setTrip_end_time(String trip_end_time) {
        this.trip_end_time = trip_end_time;
    }
}
