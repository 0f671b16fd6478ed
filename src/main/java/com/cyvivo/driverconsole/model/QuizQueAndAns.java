/*
 * Holds one assessment as received: its id, descriptive text, scheduling values and the list of
 * its questions. The dates, times and duration stay as raw strings, so any comparison or timing
 * must parse them first. The nested questions and their options also implement Serializable, so
 * the whole object graph can go through Java serialization.
 */
package com.cyvivo.driverconsole.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class QuizQueAndAns implements Serializable {

    /**
     * The id is an int, unlike the long ids used in StudentLeaveList.
     */
    private int assessment_id;
    private String assessment_title;
    private String assessment_description;
    private String assessment_created_by;
    private String assessment_created_date;
    /**
     * Kept as text, not a number; nothing here checks its unit or format.
     */
    private String assessment_duration;
    /**
     * Start and end are split into separate date and time strings, so a full point in time needs
     * both halves of each pair.
     */
    private String assessment_start_date;
    private String assessment_end_date;
    /**
     * An int, so an absent key reads as 0, the same as an explicit zero.
     */
    private int assessment_improvement;
    private String assessment_start_time;
    private String assessment_end_time;
    private String assessment_type;

    /**
     * Filled from the JSON key questions. If the key is missing, the list stays null rather than
     * empty, so callers need to check it before iterating.
     */
    @SerializedName("questions")
    private ArrayList<QuizQuestionsModel> questions_list;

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

    /**
     * Returns the stored list itself, not a copy, so adding or removing items through it changes
     * this assessment.
     */
    public ArrayList<QuizQuestionsModel> getQuestions_list() {
        return questions_list;
    }

    public void setQuestions_list(ArrayList<QuizQuestionsModel> questions_list) {
        this.questions_list = questions_list;
    }
}
