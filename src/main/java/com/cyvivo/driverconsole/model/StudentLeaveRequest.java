/*
 * Holds the four string values of a student leave request, customer id, API key, IMEI and trip id,
 * each read and written through plain accessors.
 */
package com.cyvivo.driverconsole.model;

import java.io.Serializable;

public class StudentLeaveRequest implements Serializable {

    private String customer_id;
    private String api_key;
    private String imei;
    /**
     * A String here, so a numeric trip id from StudentLeaveList must be converted before it is
     * set.
     */
    private String trip_id;

    public String getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(String customer_id) {
        this.customer_id = customer_id;
    }

    public String getApi_key() {
        return api_key;
    }

    public void setApi_key(String api_key) {
        this.api_key = api_key;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getTrip_id() {
        return trip_id;
    }

    public void setTrip_id(String trip_id) {
        this.trip_id = trip_id;
    }
}
