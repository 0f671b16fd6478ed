/*
 * Carries a pickup point id and a new latitude and longitude, along with customer id and key
 * strings, each behind a plain getter and setter.
 */
package com.cyvivo.driverconsole.model;

public class PickUpPointRelocationRequestModel {

    private String customer_id;
    private String api_key;
    private long pickup_point_id;
    /**
     * Coordinates are doubles, so they default to 0.0 when unset, and no range check keeps
     * latitude within -90 to 90 or longitude within -180 to 180.
     */
    private double latitude;
    private double longitude;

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

    public long getPickup_point_id() {
        return pickup_point_id;
    }

    public void setPickup_point_id(long pickup_point_id) {
        this.pickup_point_id = pickup_point_id;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }


}
