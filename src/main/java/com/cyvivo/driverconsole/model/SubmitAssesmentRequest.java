/*
 * Collects the values sent when a driver submits an assessment: customer, key, driver and
 * assessment identifiers, the list of answers and the time taken. It only stores values and,
 * unlike the neighbouring models, does not implement Serializable.
 */
package com.cyvivo.driverconsole.model;

import java.util.ArrayList;

public class SubmitAssesmentRequest {

    private String customer_id;
    private String api_key;
    private String driver_id;
    private String assessment_id;
    /**
     * The list field is named question although it holds every answer. Under Gson's default naming
     * it is written under the key question. The setter keeps the caller's list itself, so later
     * changes to that list show up here.
     */
    private ArrayList<SubmitAnswers> question;
    private String duration_in_seconds;

    public String getDuration_in_seconds() {
        return duration_in_seconds;
    }

    public void setDuration_in_seconds(String duration_in_seconds) {
        this.duration_in_seconds = duration_in_seconds;
    }

    public String getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(String customer_id) {
        this.customer_id = customer_id;
    }

    public String getApi_key() {
        return api_key;
    }

    public void setApi_key(String api_key) {
        this.api_key = api_key;
    }

    public String getDriver_id() {
        return driver_id;
    }

    public void setDriver_id(String driver_id) {
        this.driver_id = driver_id;
    }

    public String getAssessment_id() {
        return assessment_id;
    }

    public void setAssessment_id(String assessment_id) {
        this.assessment_id = assessment_id;
    }

    public ArrayList<SubmitAnswers> getQuestion() {
        return question;
    }

    public void setQuestion(ArrayList<SubmitAnswers> question) {
        this.question = question;
    }


}
