/*
 * Wraps a profile-update reply: result and message report the outcome, and getUserData returns the
 * profile as a DriverInfoModel, or null when none was assigned.
 */
package com.cyvivo.driverconsole.model;

import java.io.Serializable;

/**
 * Reply of the driver profile update.
 */
public class DriverProfileResponse implements Serializable {

    private boolean result;
    private String message;
    private DriverInfoModel userData;

    public boolean isResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }

    public DriverInfoModel getUserData() {
        return userData;
    }
}
