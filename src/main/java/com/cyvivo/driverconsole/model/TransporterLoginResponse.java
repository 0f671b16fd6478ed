/*
 * Holds the result of a login call as a plain data holder: a result flag and message, customer and
 * user identifiers, location strings, a key string, and nested vehicle, camera, logo and
 * vehicle-type data. Four fields carry Gson annotations, and two of them, cctvModel and
 * vehicleModel, are read from JSON keys that differ from their field names. The remaining fields
 * are matched by their own names. There is no logic beyond getters and setters, so callers read
 * values only after the object is filled and must handle nulls themselves.
 */
package com.cyvivo.driverconsole.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape, and adding or
 * removing a field makes earlier serialized copies unreadable. Java serialization also requires
 * each non-null nested object to be serializable.
 */
public class TransporterLoginResponse implements Serializable {


    @SerializedName("cctv")
    @Expose
    private CCTVModel cctvModel;

    @SerializedName("vehicle")
    @Expose
    private VehicleModel vehicleModel;

    /**
     * These fields have no annotations, so Gson's default naming matches them to JSON keys spelled
     * exactly like the field names, underscores included. Renaming one leaves it null after
     * parsing, with no error.
     */
    private String customer_server;
    private String customer_id;
    private String customer_port;
    private String user_id;
    private String school_name;
    private String customer_last_name;
    private String customer_latitude;
    private String customer_longitude;
    private String customer_latitude_direction;
    private String customer_longitude_direction;
    private String api_key;
    /**
     * This is a primitive, so a response without this key reads as false rather than null.
     */
    private boolean result;
    private String message;

    public CCTVModel getCctvModel() {
        return cctvModel;
    }

    public void setCctvModel(CCTVModel cctvModel) {
        this.cctvModel = cctvModel;
    }

    public VehicleModel getVehicleModel() {
        return vehicleModel;
    }

    public void setVehicleModel(VehicleModel vehicleModel) {
        this.vehicleModel = vehicleModel;
    }

    @SerializedName("logos")
    @Expose
    private Logos logos;

    /**
     * The getter returns this very ArrayList, not a copy, so edits made by a caller change the
     * stored list. The field stays null when the key is absent.
     */
    @SerializedName("vehicle_type")
    @Expose
    private ArrayList<VehicleTypeModel> vehicle_type;

    public String getCustomer_server() {
        return customer_server;
    }

    public void setCustomer_server(String customer_server) {
        this.customer_server = customer_server;
    }

    public String getCustomer_id() {
        return customer_id;
    }

    public String getCustomer_port() {
        return customer_port;
    }

    public String getUser_id() {
        return user_id;
    }

    public ArrayList<VehicleTypeModel> getVehicle_type() {
        return vehicle_type;
    }

    public void setVehicle_type(ArrayList<VehicleTypeModel> vehicle_type) {
        this.vehicle_type = vehicle_type;
    }

    public Logos getLogos() {
        return logos;
    }

    public void setLogos(Logos logos) {
        this.logos = logos;
    }

    public void setCustomer_id(String customer_id) {
        this.customer_id = customer_id;
    }

    public void setCustomer_port(String customer_port) {
        this.customer_port = customer_port;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getSchool_name() {
        return school_name;
    }

    public void setSchool_name(String school_name) {
        this.school_name = school_name;
    }

    public String getCustomer_latitude() {
        return customer_latitude;
    }

    public void setCustomer_latitude(String customer_latitude) {
        this.customer_latitude = customer_latitude;
    }

    public String getCustomer_longitude() {
        return customer_longitude;
    }

    public void setCustomer_longitude(String customer_longitude) {
        this.customer_longitude = customer_longitude;
    }

    public String getCustomer_last_name() {
        return customer_last_name;
    }

    public void setCustomer_last_name(String customer_last_name) {
        this.customer_last_name = customer_last_name;
    }

    public String getCustomer_latitude_direction() {
        return customer_latitude_direction;
    }

    public void setCustomer_latitude_direction(String customer_latitude_direction) {
        this.customer_latitude_direction = customer_latitude_direction;
    }

    public String getCustomer_longitude_direction() {
        return customer_longitude_direction;
    }

    public void setCustomer_longitude_direction(String customer_longitude_direction) {
        this.customer_longitude_direction = customer_longitude_direction;
    }

    public String getApi_key() {
        return api_key;
    }

    public void setApi_key(String api_key) {
        this.api_key = api_key;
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
}
