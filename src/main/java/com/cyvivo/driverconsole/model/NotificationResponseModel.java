/*
 * Holds one notification page: result, message, the entries as a list returned without copying,
 * and next_page. next_page is kept as a String, so any paging logic must interpret that text
 * itself.
 */
package com.cyvivo.driverconsole.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Reply of one page of the notification list.
 */
public class NotificationResponseModel implements Serializable {

    private boolean result;
    private String message;
    private String next_page;
    private ArrayList<NotificationListModel> notification_list;

    public boolean isResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }

    public String getNext_page() {
        return next_page;
    }

    public ArrayList<NotificationListModel> getNotification_list() {
        return notification_list;
    }
}
