/*
 * Groups the values for a request that updates a student's profile picture: the customer id, a key
 * string, the student id and the picture itself.
 */
package com.cyvivo.driverconsole.model;

import java.io.Serializable;

public class UpdateStudProfilePicRequest implements Serializable{

    private String customer_id;
    private String api_key;
    private String student_id;
    /**
     * The picture is held as a String, so binary image data must already be turned into text
     * before it is passed to the setter.
     */
    private String profile_pic;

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

    public String getStudent_id() {
        return student_id;
    }

    public void setStudent_id(String student_id) {
        this.student_id = student_id;
    }

    public String getProfile_pic() {
        return profile_pic;
    }

    public void setProfile_pic(String profile_pic) {
        this.profile_pic = profile_pic;
    }
}
