/*
 * Fills the trip-start request through setters only. Start date and start time are separate
 * Strings, so a caller formats each part itself before setting it.
 */
package com.cyvivo.driverconsole.model;

import java.io.Serializable;

/**
 * Request body of the trip start.
 */
public class StartTripRequest implements Serializable {

    private String api_key;
    private String customer_id;
    /**
     * The driver id is a String here, while DriverLoginResponse exposes it as an int, so a caller
     * converts it; for example, 42 becomes "42".
     */
    private String driver_id;
    private String start_date;
    private String start_time;
    private String trip_id;
    private String trip_type;

    public void setApi_key(String api_key) {
        this.api_key = api_key;
    }

    public void setCustomer_id(String customer_id) {
        this.customer_id = customer_id;
    }

    public void setDriver_id(String driver_id) {
        this.driver_id = driver_id;
    }

    public void setStart_date(String start_date) {
        this.start_date = start_date;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public void setTrip_id(String trip_id) {
        this.trip_id = trip_id;
    }

    public void setTrip_type(String trip_type) {
        this.trip_type = trip_type;
    }
}
