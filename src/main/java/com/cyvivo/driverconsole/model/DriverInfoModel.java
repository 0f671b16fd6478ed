/*
 * Read-only holder of one driver's profile. It has getters but no setters or constructor
 * arguments, so its fields are filled only by whatever deserializes it, and any key missing from
 * the source leaves the matching getter returning null.
 */
package com.cyvivo.driverconsole.model;

import java.io.Serializable;

/**
 * Driver profile data: driver_info of GetDriverProfileResponse and userData of DriverProfileResponse.
 */
public class DriverInfoModel implements Serializable {

    private String user_name;
    private String user_last_name;
    private String user_email;
    private String user_mobile;
    private String user_city;
    private String user_gender;
    private String user_nationality;
    private String user_address;
    /**
     * Birth date, like the joining date below, is kept as raw text; nothing here parses or checks
     * its format, so callers must handle whatever form arrives.
     */
    private String user_dob;
    private String user_joining_date;
    private String user_role;
    /**
     * Verification state is a String, not a boolean, so callers compare its text themselves.
     */
    private String user_email_verification;
    private String user_internal_no;
    private String user_profile_pic;

    public String getUser_name() {
        return user_name;
    }

    public String getUser_last_name() {
        return user_last_name;
    }

    public String getUser_email() {
        return user_email;
    }

    public String getUser_mobile() {
        return user_mobile;
    }

    public String getUser_city() {
        return user_city;
    }

    public String getUser_gender() {
        return user_gender;
    }

    public String getUser_nationality() {
        return user_nationality;
    }

    public String getUser_address() {
        return user_address;
    }

    public String getUser_dob() {
        return user_dob;
    }

    public String getUser_joining_date() {
        return user_joining_date;
    }

    public String getUser_role() {
        return user_role;
    }

    public String getUser_email_verification() {
        return user_email_verification;
    }

    public String getUser_internal_no() {
        return user_internal_no;
    }

    public String getUser_profile_pic() {
        return user_profile_pic;
    }
}
