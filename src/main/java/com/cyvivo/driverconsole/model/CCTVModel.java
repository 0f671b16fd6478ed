/*
 * Holds the connection settings for a CCTV source: IP, port, username, password and an SDK value,
 * all Strings with a plain getter and setter each. Nothing is parsed or validated here, so whoever
 * uses the port must convert it to a number.
 */
package com.cyvivo.driverconsole.model;

import java.io.Serializable;

/*
* cctv connection details object class
* */
public class CCTVModel implements Serializable {

    /**
     * All five fields, the password included, are non-transient Strings, so each of them is part
     * of any Java-serialized copy of this object.
     */
    private String settings_cctv_ip;
    private String settings_cctv_port;
    private String settings_cctv_username;
    private String settings_cctv_password;
    private String settings_cctv_sdk;

    public String getSettings_cctv_ip() {
        return settings_cctv_ip;
    }

    public void setSettings_cctv_ip(String settings_cctv_ip) {
        this.settings_cctv_ip = settings_cctv_ip;
    }

    public String getSettings_cctv_port() {
        return settings_cctv_port;
    }

    public void setSettings_cctv_port(String settings_cctv_port) {
        this.settings_cctv_port = settings_cctv_port;
    }

    public String getSettings_cctv_username() {
        return settings_cctv_username;
    }

    public void setSettings_cctv_username(String settings_cctv_username) {
        this.settings_cctv_username = settings_cctv_username;
    }

    public String getSettings_cctv_password() {
        return settings_cctv_password;
    }

    public void setSettings_cctv_password(String settings_cctv_password) {
        this.settings_cctv_password = settings_cctv_password;
    }

    public String getSettings_cctv_sdk() {
        return settings_cctv_sdk;
    }

    public void setSettings_cctv_sdk(String settings_cctv_sdk) {
        this.settings_cctv_sdk = settings_cctv_sdk;
    }
}
