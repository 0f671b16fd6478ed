/*
 * Holds the outcome of a vehicle configuration update together with the vehicle id as text, which
 * is null if none was assigned.
 */
package com.cyvivo.driverconsole.model;

import java.io.Serializable;

/**
 * Reply of the vehicle configuration update.
 */
public class VehicleConfigResponse implements Serializable {

    private boolean result;
    private String message;
    private String vehicle_id;

    public boolean isResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }

    public String getVehicle_id() {
        return vehicle_id;
    }
}
