/*
 * Holds one driver entry of a driver list: two long ids, first and last name, mobile number,
 * profile picture, email and nationality, each with a plain getter and setter. It shares
 * DriverDetailsModel's driver fields except password and card id, adds a second id, implements
 * Serializable and is not a Room entity.
 */
package com.cyvivo.driverconsole.model;

import java.io.Serializable;

public class DriverListModel implements Serializable
{
    /**
     * Two separate ids, driver_id and id, are kept; nothing here relates them, and both read 0
     * until set.
     */
    private long driver_id;
    private long id;
    private String driver_name;
    private String driver_last_name;
    private String driver_mobile;
    private String driver_profile_pic;
    private String driver_email;
    private String driver_nationality;


    public long getDriver_id() {
        return driver_id;
    }

    public void setDriver_id(long driver_id) {
        this.driver_id = driver_id;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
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
}
