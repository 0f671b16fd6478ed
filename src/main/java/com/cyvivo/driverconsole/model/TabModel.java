package com.cyvivo.driverconsole.model;

import java.io.Serializable;

/**
 * One tab of the configuration tab bars: title and drawable id.
 */
public class TabModel implements Serializable {

    private String title;
    private int icon;

    public String getTitle() {
        return title;
    }

    public int getIcon() {
        return icon;
    }
}
