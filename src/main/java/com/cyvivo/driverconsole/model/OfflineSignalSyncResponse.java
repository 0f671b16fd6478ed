package com.cyvivo.driverconsole.model;

import java.io.Serializable;

/**
 * Reply of an offline signal upload; signal_date names the uploaded row.
 */
public class OfflineSignalSyncResponse implements Serializable {

    private boolean result;
    private String message;
    private String signal_date;

    public boolean isResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }

    public String getSignal_date() {
        return signal_date;
    }
}
