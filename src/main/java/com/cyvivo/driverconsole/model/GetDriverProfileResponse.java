/*
 * Wraps a profile-fetch reply; result and message give the outcome, and getDriver_info returns the
 * profile, or null if none was assigned.
 */
package com.cyvivo.driverconsole.model;

import java.io.Serializable;

/**
 * Reply of the driver profile data.
 */
public class GetDriverProfileResponse implements Serializable {

    private boolean result;
    private String message;
    private DriverInfoModel driver_info;

    public boolean isResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }

    public DriverInfoModel getDriver_info() {
        return driver_info;
    }
}
