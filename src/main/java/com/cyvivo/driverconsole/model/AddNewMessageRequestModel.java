/*
 * Request body with set-only fields: the caller sets each value, and the object is sent as it is.
 * Any field left unset keeps its null default.
 */
package com.cyvivo.driverconsole.model;

import java.io.Serializable;

/**
 * Request body of a new message thread and of a chat reply.
 */
public class AddNewMessageRequestModel implements Serializable {

    /**
     * There are no serialized-name annotations, so a converter that maps by reflection would use
     * these names as keys, and renaming a field would change the body.
     */
    private String api_key;
    private String customer_id;
    private String language;
    private String message_content;
    private String message_from_id;
    /**
     * The parent message id, with which a chat reply names the thread it belongs to.
     */
    private String message_parent_id;
    private String message_subject;
    private String message_to_id;

    public void setApi_key(String api_key) {
        this.api_key = api_key;
    }

    public void setCustomer_id(String customer_id) {
        this.customer_id = customer_id;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setMessage_content(String message_content) {
        this.message_content = message_content;
    }

    public void setMessage_from_id(String message_from_id) {
        this.message_from_id = message_from_id;
    }

    public void setMessage_parent_id(String message_parent_id) {
        this.message_parent_id = message_parent_id;
    }

    public void setMessage_subject(String message_subject) {
        this.message_subject = message_subject;
    }

    public void setMessage_to_id(String message_to_id) {
        this.message_to_id = message_to_id;
    }
}
