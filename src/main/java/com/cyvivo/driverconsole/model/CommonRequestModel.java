/*
 * Set-only request body with the api key, customer, language and user id, plus app_type. One class
 * serves both list calls, so a change to its fields changes both requests.
 */
package com.cyvivo.driverconsole.model;

import java.io.Serializable;

/**
 * Request body shared by the message thread list and the recipient list.
 */
public class CommonRequestModel implements Serializable {

    private String api_key;
    private String app_type;
    private String customer_id;
    private String language;
    private String user_id;

    public void setApi_key(String api_key) {
        this.api_key = api_key;
    }

    public void setApp_type(String app_type) {
        this.app_type = app_type;
    }

    public void setCustomer_id(String customer_id) {
        this.customer_id = customer_id;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
