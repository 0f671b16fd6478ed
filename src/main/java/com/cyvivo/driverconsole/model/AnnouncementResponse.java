/*
 * Holds the reply's success flag, its message and the list of MP3 names, all with getters only;
 * getMp3_list returns the stored list, not a copy.
 */
package com.cyvivo.driverconsole.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Reply of the announcement MP3 list.
 */
public class AnnouncementResponse implements Serializable {

    private boolean result;
    private String message;
    private ArrayList<String> mp3_list;

    public boolean isResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<String> getMp3_list() {
        return mp3_list;
    }
}
