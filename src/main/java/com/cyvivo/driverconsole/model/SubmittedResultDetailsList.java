/*
 * Summarises the result of one submitted assessment as plain fields with no logic: improvement,
 * time, marks scored and total marks.
 */
package com.cyvivo.driverconsole.model;

import java.io.Serializable;

public class SubmittedResultDetailsList implements Serializable {

    private int improvement;
    private String time;
    /**
     * total_mark_scored is a String while total_mark is an int, so working out a percentage needs
     * parsing first. For example, "7" out of 10 gives 70.
     */
    private String total_mark_scored;
    private int total_mark;

    public String getTotal_mark_scored() {
        return total_mark_scored;
    }

    public void setTotal_mark_scored(String total_mark_scored) {
        this.total_mark_scored = total_mark_scored;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getImprovement() {
        return improvement;
    }

    public void setImprovement(int improvement) {
        this.improvement = improvement;
    }

    public int getTotal_mark() {
        return total_mark;
    }

    public void setTotal_mark(int total_mark) {
        this.total_mark = total_mark;
    }
}
