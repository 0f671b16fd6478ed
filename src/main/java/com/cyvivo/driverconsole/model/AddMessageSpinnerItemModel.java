/*
 * Holds one recipient as four strings: display name, profile image, user id and role. There are
 * getters only, so the values are set only when the object is filled from a reply.
 */
package com.cyvivo.driverconsole.model;

import java.io.Serializable;

/**
 * One recipient of the new-message dialog.
 */
public class AddMessageSpinnerItemModel implements Serializable {

    private String name;
    private String profile_image;
    private String user_id;
    private String user_role;

    public String getName() {
        return name;
    }

    public String getProfile_image() {
        return profile_image;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getUser_role() {
        return user_role;
    }
}
