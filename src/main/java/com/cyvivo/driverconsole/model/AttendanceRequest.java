/*
 * Bundles the customer id, API key, app type, user and trip ids, trip type and a list of
 * AttendanceListModel rows into one request object. Gson serializes the list under the JSON key
 * "list", and the getter hands back the stored list itself rather than a copy.
 */
package com.cyvivo.driverconsole.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AttendanceRequest implements Serializable
{
    private String customer_id;
    private String api_key;
    private String app_type;
    /**
     * User and trip ids are longs and read 0 until set.
     */
    private long user_id;
    private long trip_id;
    private String trip_type;

    public List<AttendanceListModel> getUnboardParamLists() {
        return attendanceListModels;
    }

    /**
     * Starts as null, and by default Gson leaves null fields out of its JSON, so a request
     * serialized before setAttendanceListModels is called has no "list" key at all.
     */
    @SerializedName("list")
    private List<AttendanceListModel> attendanceListModels=null;

    public void setAttendanceListModels(List<AttendanceListModel> attendanceListModels) {
        this.attendanceListModels = attendanceListModels;
    }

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

    public String getApp_type() {
        return app_type;
    }

    public void setApp_type(String app_type) {
        this.app_type = app_type;
    }

    public long getUser_id() {
        return user_id;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    public long getTrip_id() {
        return trip_id;
    }

    public void setTrip_id(long trip_id) {
        this.trip_id = trip_id;
    }

    public String getTrip_type() {
        return trip_type;
    }

    public void setTrip_type(String trip_type) {
        this.trip_type = trip_type;
    }
}
