package com.cyvivo.driverconsole.model;

import java.io.Serializable;

/**
 * The plain result and message reply of many calls.
 */
public class CommonResponse implements Serializable {

    private boolean result;
    private String message;

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public String getMessage() {
        return message;
    }
}
