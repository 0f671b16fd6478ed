/*
 * Carries one location update for a pickup: key and customer, route and pickup identifiers,
 * distance from the source, the current coordinates, the vehicle and an admission number. Unlike
 * most models here it does not implement Serializable, so it cannot go through Java object
 * serialization.
 */
package com.cyvivo.driverconsole.model;

public class RequestForUpdateLocation {

    private String api_key;
    private String customer_id;
    private String route;
    private String pickup_point;
    private String pickup_code;
    /**
     * The priority is text, not a number, so any ordering by it compares strings unless it is
     * parsed first.
     */
    private String pickup_priority;
    /**
     * Primitive doubles default to 0.0, so an unset distance or coordinate cannot be told apart
     * from a real zero value.
     */
    private double distance_from_source;
    private double latitude;
    private double longitude;
    /**
     * The vehicle is an int here, while the route and pickup identifiers are strings.
     */
    private int vehicle;
    private String admission_num;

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

    public String getRoute() {
        return route;
    }

    public void setRoute(String route) {
        this.route = route;
    }

    public String getPickup_point() {
        return pickup_point;
    }

    public void setPickup_point(String pickup_point) {
        this.pickup_point = pickup_point;
    }

    public String getPickup_code() {
        return pickup_code;
    }

    public void setPickup_code(String pickup_code) {
        this.pickup_code = pickup_code;
    }

    public double getDistance_from_source() {
        return distance_from_source;
    }

    public void setDistance_from_source(double distance_from_source) {
        this.distance_from_source = distance_from_source;
    }

    public String getPickup_priority() {
        return pickup_priority;
    }

    public void setPickup_priority(String pickup_priority) {
        this.pickup_priority = pickup_priority;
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

    public int getVehicle() {
        return vehicle;
    }

    public void setVehicle(int vehicle) {
        this.vehicle = vehicle;
    }

    public String getAdmission_num() {
        return admission_num;
    }

    public void setAdmission_num(String admission_num) {
        this.admission_num = admission_num;
    }
}
