/*
 * Read-only view of one thread entry with getters only and no setters, so its values come from
 * deserialization and a missing key yields null.
 */
package com.cyvivo.driverconsole.model;

import java.io.Serializable;

/**
 * One message thread of the message list.
 */
public class MessagelistModel implements Serializable {

    private String message_id;
    private String message_subject;
    private String message_to_id;
    /**
     * Date and time arrive as a single unparsed String; any sorting or formatting is left to
     * callers.
     */
    private String message_date_time;
    private String receiver_name;
    private String receiver_profile_pic;

    public String getMessage_id() {
        return message_id;
    }

    public String getMessage_subject() {
        return message_subject;
    }

    public String getMessage_to_id() {
        return message_to_id;
    }

    public String getMessage_date_time() {
        return message_date_time;
    }

    public String getReceiver_name() {
        return receiver_name;
    }

    public String getReceiver_profile_pic() {
        return receiver_profile_pic;
    }
}
