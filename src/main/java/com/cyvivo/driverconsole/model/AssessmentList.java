/*
 * Holds one assessment entry for the assessment list display: id, title, description and creator,
 * then status, type, dates, times, duration, an improvement figure and a total mark. Every field
 * has a plain getter and setter with no validation, and each is a String or an int, so a
 * Java-serialized copy needs no extra handling. No serialVersionUID is declared, so the serial
 * form is computed from the class shape, and adding or renaming a field changes it.
 */
package com.cyvivo.driverconsole.model;

import java.io.Serializable;

/*
 * Object for assessment list display
 * */
public class AssessmentList implements Serializable
{
    /**
     * The id, improvement and total mark are ints and read 0 until set; the other fields are
     * Strings and read null until set.
     */
    private int assessment_id;
    /**
     * Stored as an int, so this class holds only whole numbers for the improvement figure.
     */
    private int assessment_improvement;
    private String assessment_title;
    private String assessment_description;
    private String assessment_created_by;
    private String assessment_status;
    private String assessment_created_date;
    private String assessment_duration;
    /**
     * Start and end dates and start and end times are four separate Strings; nothing here combines
     * them or checks that the end comes after the start.
     */
    private String assessment_start_date;
    private String assessment_end_date;
    private String assessment_start_time;
    private String assessment_end_time;
    private String assessment_type;
    /**
     * Stored as an int here, while AssesmentScore keeps its total_mark as a String, so moving a
     * value between the two needs a conversion.
     */
    private int total_mark;


    public int getAssessment_id() {
        return assessment_id;
    }

    public void setAssessment_id(int assessment_id) {
        this.assessment_id = assessment_id;
    }

    public String getAssessment_title() {
        return assessment_title;
    }

    public void setAssessment_title(String assessment_title) {
        this.assessment_title = assessment_title;
    }

    public String getAssessment_description() {
        return assessment_description;
    }

    public void setAssessment_description(String assessment_description) {
        this.assessment_description = assessment_description;
    }

    public String getAssessment_created_by() {
        return assessment_created_by;
    }

    public void setAssessment_created_by(String assessment_created_by) {
        this.assessment_created_by = assessment_created_by;
    }

    public String getAssessment_status() {
        return assessment_status;
    }

    public void setAssessment_status(String assessment_status) {
        this.assessment_status = assessment_status;
    }

    public String getAssessment_created_date() {
        return assessment_created_date;
    }

    public void setAssessment_created_date(String assessment_created_date) {
        this.assessment_created_date = assessment_created_date;
    }
    /**
     * The accessors follow a different order from the field declarations, which has no effect on
     * behaviour.
     */
    public String getAssessment_duration() {
        return assessment_duration;
    }

    public void setAssessment_duration(String assessment_duration) {
        this.assessment_duration = assessment_duration;
    }
    public String getAssessment_start_date() {
        return assessment_start_date;
    }

    public void setAssessment_start_date(String assessment_start_date) {
        this.assessment_start_date = assessment_start_date;
    }

    public String getAssessment_end_date() {
        return assessment_end_date;
    }

    public void setAssessment_end_date(String assessment_end_date) {
        this.assessment_end_date = assessment_end_date;
    }

    public int getAssessment_improvement() {
        return assessment_improvement;
    }

    public void setAssessment_improvement(int assessment_improvement) {
        this.assessment_improvement = assessment_improvement;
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

    public String getAssessment_type() {
        return assessment_type;
    }

    public void setAssessment_type(String assessment_type) {
        this.assessment_type = assessment_type;
    }

    public int getTotal_mark() {
        return total_mark;
    }

    public void setTotal_mark(int total_mark) {
        this.total_mark = total_mark;
    }
}
