/*
 * Read-only reply: result flags success, message carries the server's text, and list holds the
 * chat's messages as ChatMessageListModel rows, returned without copying.
 */
package com.cyvivo.driverconsole.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Reply of the message list of one chat.
 */
public class ChatMessageResponseModel implements Serializable {

    private boolean result;
    private String message;
    private ArrayList<ChatMessageListModel> list;

    public boolean isResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<ChatMessageListModel> getList() {
        return list;
    }
}
