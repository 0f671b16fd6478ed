/*
 * Carries the same ten string values as AttendanceListModel: imei, logged time and date, GPS
 * validity, latitude, longitude, card id, card validity, flag position and swipe type. Unlike that
 * class it is a plain Serializable object, not a Room entity. An instance is built in one step
 * through the ten-argument constructor, and its fields can then be changed one by one through the
 * setters.
 */
package com.cyvivo.driverconsole.model;

import java.io.Serializable;

public class AttendanceParamList implements Serializable
{
    private String imei;
    private String logged_time;
    private String logged_date;
    private String gps_data_valid;
    private String latitude;
    private String longitude;
    private String mifare_card_id;
    private String card_valid;
    private String flag_position;
    private String swipe_type;

    /**
     * Swipe type is the last constructor argument, but its accessors come first in the class;
     * where they are placed has no effect.
     */
    public String getSwipe_type() {
        return swipe_type;
    }

    public void setSwipe_type(String swipe_type) {
        this.swipe_type = swipe_type;
    }

    /**
     * Declaring this constructor removes Java's default no-argument one, so every instance is made
     * by passing all ten values in this order. Because all of them are Strings, swapped arguments
     * still compile and land in the wrong fields. Arguments are stored as given, with no null or
     * format checks.
     */
    public AttendanceParamList(String imei, String logged_time, String logged_date, String gps_data_valid, String latitude, String longitude, String mifare_card_id, String card_valid, String flag_position,String swipe_type) {
        this.imei = imei;
        this.logged_time = logged_time;
        this.logged_date = logged_date;
        this.gps_data_valid = gps_data_valid;
        this.latitude = latitude;
        this.longitude = longitude;
        this.mifare_card_id = mifare_card_id;
        this.card_valid = card_valid;
        this.flag_position = flag_position;
        this.swipe_type = swipe_type;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getLogged_time() {
        return logged_time;
    }

    public void setLogged_time(String logged_time) {
        this.logged_time = logged_time;
    }

    public String getLogged_date() {
        return logged_date;
    }

    public void setLogged_date(String logged_date) {
        this.logged_date = logged_date;
    }

    public String getGps_data_valid() {
        return gps_data_valid;
    }

    public void setGps_data_valid(String gps_data_valid) {
        this.gps_data_valid = gps_data_valid;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getMifare_card_id() {
        return mifare_card_id;
    }

    public void setMifare_card_id(String mifare_card_id) {
        this.mifare_card_id = mifare_card_id;
    }

    public String getCard_valid() {
        return card_valid;
    }

    public void setCard_valid(String card_valid) {
        this.card_valid = card_valid;
    }

    public String getFlag_position() {
        return flag_position;
    }

    public void setFlag_position(String flag_position) {
        this.flag_position = flag_position;
    }
}
