/*
 * Holds one assessment's score row for display: an int id, the duration, the start and end dates
 * and times, a status and a total mark, each kept exactly as given with no parsing or checks.
 * Every value apart from the id is a String, so the format of dates, times and marks is whatever
 * the caller of each setter supplies.
 */
package com.cyvivo.driverconsole.model;

import java.io.Serializable;

/*
* Object class for driver assessment score display
* */
public class AssesmentScore implements Serializable {
    public String getAssessment_duration() {
        return assessment_duration;
    }

    public void setAssessment_duration(String assessment_duration) {
        this.assessment_duration = assessment_duration;
    }


    public String getAssessment_end_date() {
        return assessment_end_date;
    }

    public void setAssessment_end_date(String assessment_end_date) {
        this.assessment_end_date = assessment_end_date;
    }

    public String getAssessment_start_date() {
        return assessment_start_date;
    }

    public void setAssessment_start_date(String assessment_start_date) {
        this.assessment_start_date = assessment_start_date;
    }

    /**
     * Returns 0 when setAssessment_id was never called, since an unset int field keeps Java's
     * default value.
     */
    public int getAssessment_id() {
        return assessment_id;
    }

    public void setAssessment_id(int assessment_id) {
        this.assessment_id = assessment_id;
    }

    /**
     * These fields sit below the first accessors; where they are declared has no effect on how the
     * accessors behave.
     */
    private int assessment_id;
    private String assessment_duration;
    private String assessment_end_date;
    private String assessment_start_date;
    private String assessment_status;
    private String assessment_start_time;
    private String assessment_end_time;
    /**
     * The total mark is a String here, whereas AssessmentList stores its total_mark as an int.
     */
    private String total_mark;

    public String getAssessment_status() {
        return assessment_status;
    }

    public void setAssessment_status(String assessment_status) {
        this.assessment_status = assessment_status;
    }


    public String getAssessment_start_time() {
        return assessment_start_time;
    }

    public void setAssessment_start_time(String assessment_start_time) {
        this.assessment_start_time = assessment_start_time;
    }

    public String getAssessment_end_time() {
        return assessment_end_time;
    }

    public void setAssessment_end_time(String assessment_end_time) {
        this.assessment_end_time = assessment_end_time;
    }

    public String getTotal_mark() {
        return total_mark;
    }

    public void setTotal_mark(String total_mark) {
        this.total_mark = total_mark;
    }
}
