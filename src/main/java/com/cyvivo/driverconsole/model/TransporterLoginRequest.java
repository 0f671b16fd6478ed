/*
 * Carries the transport-manager login through setters only. Unlike the driver login requests it
 * has no api_key, customer_id, app_version or imei; a device_id field takes the device's place,
 * and unset values remain null.
 */
package com.cyvivo.driverconsole.model;

import java.io.Serializable;

/**
 * Request body of the transport-manager login.
 */
public class TransporterLoginRequest implements Serializable {

    private String app_type;
    private String device_id;
    private String device_os;
    private String device_token;
    private String password;
    private String username;

    public void setApp_type(String app_type) {
        this.app_type = app_type;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public void setDevice_os(String device_os) {
        this.device_os = device_os;
    }

    public void setDevice_token(String device_token) {
        this.device_token = device_token;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
