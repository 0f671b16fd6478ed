/*
 * One class serves both password calls. It has setters only, and any field a caller doesn't set
 * stays null.
 */
package com.cyvivo.driverconsole.model;

import java.io.Serializable;

/**
 * Request body of the change-password and reset-password calls (also the reset reply).
 */
public class ChangeAndResetPasswordModel implements Serializable {

    private String api_key;
    private String current_password;
    private String customer_id;
    private String email;
    private String language;
    private String new_password;
    private String token;
    /**
     * Like every id here, a String, so an id is carried as text whatever it looks like.
     */
    private String user_id;

    public void setApi_key(String api_key) {
        this.api_key = api_key;
    }

    public void setCurrent_password(String current_password) {
        this.current_password = current_password;
    }

    public void setCustomer_id(String customer_id) {
        this.customer_id = customer_id;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setNew_password(String new_password) {
        this.new_password = new_password;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
