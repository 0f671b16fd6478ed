/*
 * Carries the four values sent when asking for the driver list. There are only setters, so a
 * caller fills every field it needs before handing the object on, and unset fields stay null.
 */
package com.cyvivo.driverconsole.model;

import java.io.Serializable;

/**
 * Request body of the driver list.
 */
public class DriverListRequest implements Serializable {

    private String api_key;
    private String customer_id;
    private String imei;
    private String language;

    public void setApi_key(String api_key) {
        this.api_key = api_key;
    }

    public void setCustomer_id(String customer_id) {
        this.customer_id = customer_id;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setLanguage(String language) {
        this.language = language;
    }
}
