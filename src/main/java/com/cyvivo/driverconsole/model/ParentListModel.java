/*
 * Holds one guardian entry: a numeric id, name, contact, birth date, gender and image strings,
 * plus a boolean flag. Each accessor reads or writes one field, and because the class implements
 * Serializable, an instance can be passed whole through Java serialization.
 */
package com.cyvivo.driverconsole.model;

import java.io.Serializable;

public class ParentListModel implements Serializable
{
    /**
     * The id is a primitive long, so an entry whose id was never set reports 0.
     */
    private long gaurdian_id;
    private String gaurdian_first_name;
    private String gaurdian_last_name;
    private String gaurdian_mobile;
    private String gaurdian_email;
    /**
     * Birth date and image are plain strings, so no date parsing or image loading happens here;
     * their format depends on whoever sets them.
     */
    private String gaurdian_dob;
    private String gaurdian_gender;
    private String gaurdian_image;
    /**
     * A primitive boolean that starts false; nothing in this class sets it, so it changes only
     * when a caller uses setFlag.
     */
    private boolean flag;

    public boolean isFlag()
    {
        return flag;
    }

    public void setFlag(boolean flag)
    {
        this.flag = flag;
    }

    public long getGaurdian_id()
    {
        return gaurdian_id;
    }

    public void setGaurdian_id(long gaurdian_id)
    {
        this.gaurdian_id = gaurdian_id;
    }

    public String getGaurdian_first_name()
    {
        return gaurdian_first_name;
    }

    public void setGaurdian_first_name(String gaurdian_first_name)
    {
        this.gaurdian_first_name = gaurdian_first_name;
    }

    public String getGaurdian_last_name()
    {
        return gaurdian_last_name;
    }

    public void setGaurdian_last_name(String gaurdian_last_name)
    {
        this.gaurdian_last_name = gaurdian_last_name;
    }

    public String getGaurdian_mobile()
    {
        return gaurdian_mobile;
    }

    public void setGaurdian_mobile(String gaurdian_mobile)
    {
        this.gaurdian_mobile = gaurdian_mobile;
    }

    public String getGaurdian_email()
    {
        return gaurdian_email;
    }

    public void setGaurdian_email(String gaurdian_email)
    {
        this.gaurdian_email = gaurdian_email;
    }

    public String getGaurdian_dob()
    {
        return gaurdian_dob;
    }

    public void setGaurdian_dob(String gaurdian_dob)
    {
        this.gaurdian_dob = gaurdian_dob;
    }

    public String getGaurdian_gender()
    {
        return gaurdian_gender;
    }

    public void setGaurdian_gender(String gaurdian_gender)
    {
        this.gaurdian_gender = gaurdian_gender;
    }

    public String getGaurdian_image()
    {
        return gaurdian_image;
    }

    public void setGaurdian_image(String gaurdian_image)
    {
        this.gaurdian_image = gaurdian_image;
    }
}
