/*
 * Carries a profile update through setters only. Its user_* fields use the same names as
 * DriverInfoModel, so values read from a profile can be copied across one to one, while joining
 * date, role, email verification and internal number have no counterpart here and cannot be sent.
 * Every value, including user_id and the birth date, is a String, so any number or date conversion
 * happens before the setter is called.
 */
package com.cyvivo.driverconsole.model;

import java.io.Serializable;

/**
 * Request body of the driver profile update.
 */
public class DriverProfileRequest implements Serializable {

    private String api_key;
    private String customer_id;
    private String language;
    private String user_address;
    private String user_city;
    private String user_dob;
    private String user_email;
    private String user_gender;
    private String user_id;
    private String user_last_name;
    private String user_mobile;
    private String user_name;
    private String user_nationality;
    /**
     * The profile picture travels as text like every other field; the class itself neither encodes
     * nor loads image data.
     */
    private String user_profile_pic;

    public void setApi_key(String api_key) {
        this.api_key = api_key;
    }

    public void setCustomer_id(String customer_id) {
        this.customer_id = customer_id;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setUser_address(String user_address) {
        this.user_address = user_address;
    }

    public void setUser_city(String user_city) {
        this.user_city = user_city;
    }

    public void setUser_dob(String user_dob) {
        this.user_dob = user_dob;
    }

    public void setUser_email(String user_email) {
        this.user_email = user_email;
    }

    public void setUser_gender(String user_gender) {
        this.user_gender = user_gender;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setUser_last_name(String user_last_name) {
        this.user_last_name = user_last_name;
    }

    public void setUser_mobile(String user_mobile) {
        this.user_mobile = user_mobile;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public void setUser_nationality(String user_nationality) {
        this.user_nationality = user_nationality;
    }

    public void setUser_profile_pic(String user_profile_pic) {
        this.user_profile_pic = user_profile_pic;
    }
}
