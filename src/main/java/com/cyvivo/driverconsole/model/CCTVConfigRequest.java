/*
 * Request body filled setter by setter with the camera's address, login and SDK name, plus the api
 * key, customer and device IMEI. It has no getters, so only serialization reads the values.
 */
package com.cyvivo.driverconsole.model;

import java.io.Serializable;

/**
 * Request body of the CCTV configuration update.
 */
public class CCTVConfigRequest implements Serializable {

    private String api_key;
    private String customer_id;
    private String imei;
    private String ip;
    private String password;
    private String port;
    private String sdk;
    private String username;

    public void setApi_key(String api_key) {
        this.api_key = api_key;
    }

    public void setCustomer_id(String customer_id) {
        this.customer_id = customer_id;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * port is a String, so callers pass it as text, e.g. "8000".
     */
    public void setPort(String port) {
        this.port = port;
    }

    public void setSdk(String sdk) {
        this.sdk = sdk;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
