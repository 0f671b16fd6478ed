/*
 * Set-only request body naming a user and the notifications to delete, along with the api key,
 * customer and language fields.
 */
package com.cyvivo.driverconsole.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Request body of the notification delete call.
 */
public class DeleteNotificationRequest implements Serializable {

    private String api_key;
    private String customer_id;
    private String language;
    private String user_id;
    private ArrayList<String> notification_ids;

    public void setApi_key(String api_key) {
        this.api_key = api_key;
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

    /**
     * Keeps the caller's list itself, not a copy, so changing that list before the body is sent
     * changes which notifications are deleted.
     */
    public void setNotification_ids(ArrayList<String> notification_ids) {
        this.notification_ids = notification_ids;
    }
}
