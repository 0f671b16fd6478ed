package com.cyvivo.driverconsole.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Reply of the message thread list; its result is read with getResult().
 */
public class MessagelistResponseModel implements Serializable {

    private boolean result;
    private ArrayList<MessagelistModel> messagelist;

    public boolean getResult() {
        return result;
    }

    public ArrayList<MessagelistModel> getMessagelist() {
        return messagelist;
    }
}
