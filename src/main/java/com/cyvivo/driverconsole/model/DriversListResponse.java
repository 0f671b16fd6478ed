/*
 * Holds a driver list response: a result flag, a message, a list of DriverListModel entries, a
 * driver attendance string and a subscription plan number. Gson reads the last three from the JSON
 * keys "list", "driver_attendance" and "subscription_plan"; result and message use their field
 * names as keys.
 */
package com.cyvivo.driverconsole.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class DriversListResponse implements Serializable
{
    /**
     * If the JSON leaves out a key, the field keeps its Java default: false for result, null for
     * the message, the list and the attendance, and 0 for the plan.
     */
    private boolean result;
    private String message;

    @SerializedName("list")
    private ArrayList<DriverListModel> driver_list;
    @SerializedName("driver_attendance")
    private String driverAttendance;
    @SerializedName("subscription_plan")
    private int subscriptionPlan;

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public ArrayList<DriverListModel> getDriver_list() {
        return driver_list;
    }

    public void setDriver_list(ArrayList<DriverListModel> driver_list) {
        this.driver_list = driver_list;
    }

    public String getDriverAttendance() {
        return driverAttendance;
    }

    public void setDriverAttendance(String driverAttendance) {
        this.driverAttendance = driverAttendance;
    }

    public int getSubscriptionPlan() {
        return subscriptionPlan;
    }

    public void setSubscriptionPlan(int subscriptionPlan) {
        this.subscriptionPlan = subscriptionPlan;
    }
}
