/*
 * Reports whether a chat reply went through: result carries success and message carries the
 * accompanying text.
 */
package com.cyvivo.driverconsole.model;

import java.io.Serializable;

/**
 * Reply of a chat reply.
 */
public class SendChatMessageResponseModel implements Serializable {

    private boolean result;
    private String message;

    public boolean isResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }
}
