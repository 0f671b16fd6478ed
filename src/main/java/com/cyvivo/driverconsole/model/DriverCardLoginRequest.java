/*
 * Holds the fields sent for a card login and has setters only, so once a caller fills it the
 * values are reachable solely through field-reading serialization such as the Serializable
 * contract. Any field left unset stays null. It matches DriverLoginRequest field for field except
 * that it has no username, so the password value is the only credential it carries.
 */
package com.cyvivo.driverconsole.model;

import java.io.Serializable;

/**
 * Request body of the driver card login; the card id goes in password.
 */
public class DriverCardLoginRequest implements Serializable {

    private String api_key;
    private String app_type;
    private String app_version;
    private String customer_id;
    private String device_os;
    private String device_token;
    private String imei;
    private String password;

    public void setApi_key(String api_key) {
        this.api_key = api_key;
    }

    public void setApp_type(String app_type) {
        this.app_type = app_type;
    }

    public void setApp_version(String app_version) {
        this.app_version = app_version;
    }

    public void setCustomer_id(String customer_id) {
        this.customer_id = customer_id;
    }

    public void setDevice_os(String device_os) {
        this.device_os = device_os;
    }

    public void setDevice_token(String device_token) {
        this.device_token = device_token;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
