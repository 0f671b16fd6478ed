/*
 * Describes one assessment the driver has submitted, together with its result and the questions as
 * answered. The scalar fields hold the assessment's identity, category, author and schedule.
 * result_details holds one SubmittedResultDetailsList summary, and questions holds one
 * SubmittedQuestionsList per question. The class implements Serializable, as do both nested types
 * and ArrayList, so Java serialization can carry the assessment and its questions as one object
 * graph.
 */
package com.cyvivo.driverconsole.model;

import java.io.Serializable;
import java.util.ArrayList;

public class SubmittedAssessmentList implements Serializable {

    /**
     * assessment_id is an int here, whereas SubmitAssesmentRequest sends assessment_id as a
     * String, so matching a submission to its result needs a conversion.
     */
    private int assessment_id;
    private String assessment_title;
    private int category_id;
    private String category_name;
    private String assessment_description;
    private String assessment_created_by;
    private String assessment_created_date;
    /**
     * Duration, dates and times are all Strings, with the start and end dates kept apart from the
     * start and end times. Building a full start or end moment means joining and parsing a date
     * and time pair.
     */
    private String assessment_duration;
    private String assessment_start_date;
    private String assessment_end_date;
    private String assessment_start_time;
    private String assessment_end_time;
    private String assessment_type;
    /**
     * assessment_improvement is an int here, and result_details carries its own improvement int.
     * The two are separate fields, and nothing in this class keeps them equal.
     */
    private int assessment_improvement;
    private SubmittedResultDetailsList result_details;
    /**
     * questions and result_details stay null when they are never set, so callers check them before
     * iterating or reading the result.
     */
    private ArrayList<SubmittedQuestionsList> questions;

    public SubmittedResultDetailsList getResult_details() {
        return result_details;
    }

    public void setResult_details(SubmittedResultDetailsList result_details) {
        this.result_details = result_details;
    }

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

    public int getCategory_id() {
        return category_id;
    }

    public void setCategory_id(int category_id) {
        this.category_id = category_id;
    }

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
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

    public String getAssessment_created_date() {
        return assessment_created_date;
    }

    public void setAssessment_created_date(String assessment_created_date) {
        this.assessment_created_date = assessment_created_date;
    }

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

    public ArrayList<SubmittedQuestionsList> getQuestions() {
        return questions;
    }

    public void setQuestions(ArrayList<SubmittedQuestionsList> questions) {
        this.questions = questions;
    }
}
