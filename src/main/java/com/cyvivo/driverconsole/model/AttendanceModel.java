package com.cyvivo.driverconsole.model;

import java.io.Serializable;

/**
 * One row of the attendance status list.
 */
public class AttendanceModel implements Serializable {

    private String studentstatus;
    private boolean selected;

    public String getStudentstatus() {
        return studentstatus;
    }

    public boolean isSelected() {
        return selected;
    }
}
