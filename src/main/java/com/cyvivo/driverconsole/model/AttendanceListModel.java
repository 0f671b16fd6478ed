/*
 * Stores one attendance swipe as a row of the Room table attendance_list, holding the imei, logged
 * time and date, GPS validity, latitude, longitude, card id, card validity, flag position and
 * swipe type. Every column is a String, so Room stores them all as text, and no value is parsed or
 * range-checked here.
 */
package com.cyvivo.driverconsole.model;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

@Entity(tableName = "attendance_list")
public class AttendanceListModel implements Serializable
{
    private String imei;
    private String logged_time;
    private String logged_date;
    private String gps_data_valid;
    private String latitude;
    private String longitude;

    /**
     * The card id is the primary key and must not be null, so the table keeps at most one row per
     * card id. What a second insert with the same id does depends on the conflict strategy of the
     * DAO that inserts it.
     */
    @NonNull
    @ColumnInfo(name = "mifare_card_id")
    @PrimaryKey
    private String mifare_card_id;

    private String card_valid;
    private String flag_position;
    private String swipe_type;

    public String getSwipe_type() {
        return swipe_type;
    }

    public void setSwipe_type(String swipe_type) {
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
