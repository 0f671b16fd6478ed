/*
 * Stores one driver's profile as a row of the Room table driver_details: id, first and last name,
 * mobile number, profile picture, email, nationality, password and card id. Unlike DriverListModel
 * it doesn't implement Serializable, so it can't be passed where a Serializable is required. Each
 * field has a getter and a setter and is stored as given.
 */
package com.cyvivo.driverconsole.model;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "driver_details")
public class DriverDetailsModel
{
    @PrimaryKey
    private long driver_id;
    private String driver_name;
    private String driver_last_name;
    private String driver_mobile;
    private String driver_profile_pic;
    private String driver_email;
    private String driver_nationality;
    private String driver_password;
    private String driver_card_id;

    public long getDriver_id() {
        return driver_id;
    }

    public void setDriver_id(long driver_id) {
        this.driver_id = driver_id;
    }

    public String getDriver_name() {
        return driver_name;
    }

    public void setDriver_name(String driver_name) {
        this.driver_name = driver_name;
    }

    public String getDriver_last_name() {
        return driver_last_name;
    }

    public void setDriver_last_name(String driver_last_name) {
        this.driver_last_name = driver_last_name;
    }

    public String getDriver_mobile() {
        return driver_mobile;
    }

    public void setDriver_mobile(String driver_mobile) {
        this.driver_mobile = driver_mobile;
    }

    public String getDriver_profile_pic() {
        return driver_profile_pic;
    }

    public void setDriver_profile_pic(String driver_profile_pic) {
        this.driver_profile_pic = driver_profile_pic;
    }

    public String getDriver_email() {
        return driver_email;
    }

    public void setDriver_email(String driver_email) {
        this.driver_email = driver_email;
    }

    public String getDriver_nationality() {
        return driver_nationality;
    }

    public void setDriver_nationality(String driver_nationality) {
        this.driver_nationality = driver_nationality;
    }

    public String getDriver_password() {
        return driver_password;
    }

    public void setDriver_password(String driver_password) {
        this.driver_password = driver_password;
    }

    public String getDriver_card_id() {
        return driver_card_id;
    }

    public void setDriver_card_id(String driver_card_id) {
        this.driver_card_id = driver_card_id;
    }
}
