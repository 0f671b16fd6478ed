/*
 * Reports a trip start: result and message give the outcome, and current_trip_id is an int that
 * stays 0 unless assigned. setResult lets a caller override the outcome.
 */
package com.cyvivo.driverconsole.model;

import java.io.Serializable;

/**
 * Reply of the trip start.
 */
public class StartTripResponse implements Serializable {

    private boolean result;
    private String message;
    private int current_trip_id;

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public String getMessage() {
        return message;
    }

    public int getCurrent_trip_id() {
        return current_trip_id;
    }
}
