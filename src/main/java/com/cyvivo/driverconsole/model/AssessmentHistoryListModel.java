/*
 * Holds one past assessment for the history list: title, type, duration and attended date as
 * strings, plus question and correct-answer counts as ints. Values are stored exactly as set, with
 * no validation.
 */
package com.cyvivo.driverconsole.model;

import java.io.Serializable;

/*
 * Object for assessment history list display
 * */
public class AssessmentHistoryListModel implements Serializable
{
    private String assessment_title;
    private String assessment_type;
    private String assessment_duration;
    /**
     * Kept as a String, so no date parsing or format check happens in this class.
     */
    private String assessment_attended_date;
    /**
     * Both counts read 0 until set, and nothing here ties them together, so a score such as 7 of
     * 10 is only as consistent as the caller makes it.
     */
    private int no_of_questions;
    private int correct_answers;

    public String getAssessment_title() {
        return assessment_title;
    }

    public void setAssessment_title(String assessment_title) {
        this.assessment_title = assessment_title;
    }

    public String getAssessment_type() {
        return assessment_type;
    }

    public void setAssessment_type(String assessment_type) {
        this.assessment_type = assessment_type;
    }

    public String getAssessment_duration() {
        return assessment_duration;
    }

    public void setAssessment_duration(String assessment_duration) {
        this.assessment_duration = assessment_duration;
    }

    public String getAssessment_attended_date() {
        return assessment_attended_date;
    }

    public void setAssessment_attended_date(String assessment_attended_date) {
        this.assessment_attended_date = assessment_attended_date;
    }

    public int getNo_of_questions() {
        return no_of_questions;
    }

    public void setNo_of_questions(int no_of_questions) {
        this.no_of_questions = no_of_questions;
    }

    public int getCorrect_answers() {
        return correct_answers;
    }

    public void setCorrect_answers(int correct_answers) {
        this.correct_answers = correct_answers;
    }

}
