/*
 * Asks for one page of notifications for a user. The page number is a String, so a caller turns
 * its counter into text, for example page 2 set as "2", and any field left unset stays null.
 */
package com.cyvivo.driverconsole.model;

import java.io.Serializable;

/**
 * Request body of one page of the notification list.
 */
public class NotificationRequestModel implements Serializable {

    private String api_key;
    private String customer_id;
    private String language;
    private String page;
    private String user_id;

    public void setApi_key(String api_key) {
        this.api_key = api_key;
    }

    public void setCustomer_id(String customer_id) {
        this.customer_id = customer_id;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
