/*
 * Read-only notification entry with getters only. Every field is a String, with date and time kept
 * apart, and is null when absent.
 */
package com.cyvivo.driverconsole.model;

import java.io.Serializable;

/**
 * One notification; notification_type is emergency, info, announcement or alert.
 */
public class NotificationListModel implements Serializable {

    private String notification_id;
    private String notification_text;
    private String notification_date;
    private String notification_time;
    /**
     * The type is plain text with no check against the four expected values, so callers must
     * handle an unknown or null type themselves.
     */
    private String notification_type;
    private String notification_android_link;

    public String getNotification_id() {
        return notification_id;
    }

    public String getNotification_text() {
        return notification_text;
    }

    public String getNotification_date() {
        return notification_date;
    }

    public String getNotification_time() {
        return notification_time;
    }

    public String getNotification_type() {
        return notification_type;
    }

    public String getNotification_android_link() {
        return notification_android_link;
    }
}
