/*
 * Holds a driver's id, mail address and mobile number as strings.
 */
package com.cyvivo.driverconsole.model;

import java.io.Serializable;

public class SyncDriverDataModel implements Serializable {

    /**
     * Only the mail and mobile fields start as empty strings, while driver_id starts null. Callers
     * therefore see null for an unset id but an empty string for unset contact values.
     */
    String driver_id, driver_mail_id = "", driver_mobile = "";

    public String getDriver_id() {
        return driver_id;
    }

    public void setDriver_id(String driver_id) {
        this.driver_id = driver_id;
    }

    public String getDriver_mail_id() {
        return driver_mail_id;
    }

    public void setDriver_mail_id(String driver_mail_id) {
        this.driver_mail_id = driver_mail_id;
    }

    public String getDriver_mobile() {
        return driver_mobile;
    }

    public void setDriver_mobile(String driver_mobile) {
        this.driver_mobile = driver_mobile;
    }
}
