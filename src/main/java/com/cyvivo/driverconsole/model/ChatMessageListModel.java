/*
 * Holds one chat message. All five fields have setters, so a reply sent from the app can be built
 * like a server message, but only sender, time and content have getters. message_id and
 * message_to_id are written and never read back through this class.
 */
package com.cyvivo.driverconsole.model;

import java.io.Serializable;

/**
 * One message of a chat, from the server or added locally after a reply.
 */
public class ChatMessageListModel implements Serializable {

    private String message_id;
    private String message_from_id;
    private String message_to_id;
    private String message_date_time;
    private String message_content;

    public void setMessage_id(String message_id) {
        this.message_id = message_id;
    }

    public String getMessage_from_id() {
        return message_from_id;
    }

    public void setMessage_from_id(String message_from_id) {
        this.message_from_id = message_from_id;
    }

    public void setMessage_to_id(String message_to_id) {
        this.message_to_id = message_to_id;
    }

    /**
     * The date and time are kept as the raw string; any parsing or formatting is left to the
     * caller.
     */
    public String getMessage_date_time() {
        return message_date_time;
    }

    public void setMessage_date_time(String message_date_time) {
        this.message_date_time = message_date_time;
    }

    public String getMessage_content() {
        return message_content;
    }

    public void setMessage_content(String message_content) {
        this.message_content = message_content;
    }
}
