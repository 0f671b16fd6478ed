/*
 * Holds one parsed reply for a predefined route: a success flag, a message, a speed limit, two
 * geofence values, the trip details and two point lists. Gson fills each field from the JSON key
 * of the same name unless @SerializedName gives another key. The getters and setters only pass the
 * stored values and list references through.
 */
package com.cyvivo.driverconsole.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class PredefinedRouteResponse implements Serializable {

    /**
     * Stays false when the key is absent, because Gson leaves an unset primitive field at its
     * default.
     */
    private boolean result;
    private String message;
    private String speed_limit;
    /**
     * Both geofence values are longs, so a missing key reads as 0 rather than null.
     */
    private long customer_geofence;
    private long pickup_geofence;

    @SerializedName("trip")
    private TripDetailsModel tripDetailsModel;

    @SerializedName("source_point")
    private ArrayList<SourcePointModel> source_point_list;

    /**
     * The JSON key route_points fills pickup_points_list. The field can be renamed while this
     * annotation stays, but if the key string changes, this list no longer parses and stays null.
     */
    @SerializedName("route_points")
    private ArrayList<PickupPointsModel> pickup_points_list;

    public TripDetailsModel getTripDetailsModel() {
        return tripDetailsModel;
    }

    public void setTripDetailsModel(TripDetailsModel tripDetailsModel) {
        this.tripDetailsModel = tripDetailsModel;
    }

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

    public String getSpeed_limit() {
        return speed_limit;
    }

    public void setSpeed_limit(String speed_limit) {
        this.speed_limit = speed_limit;
    }

    public long getCustomer_geofence() {
        return customer_geofence;
    }

    public void setCustomer_geofence(long customer_geofence) {
        this.customer_geofence = customer_geofence;
    }

    public long getPickup_geofence() {
        return pickup_geofence;
    }

    public void setPickup_geofence(long pickup_geofence) {
        this.pickup_geofence = pickup_geofence;
    }

    public ArrayList<SourcePointModel> getSource_point_list() {
        return source_point_list;
    }

    public void setSource_point_list(ArrayList<SourcePointModel> source_point_list) {
        this.source_point_list = source_point_list;
    }

    public ArrayList<PickupPointsModel> getPickup_points_list() {
        return pickup_points_list;
    }

    public void setPickup_points_list(ArrayList<PickupPointsModel> pickup_points_list) {
        this.pickup_points_list = pickup_points_list;
    }
}
