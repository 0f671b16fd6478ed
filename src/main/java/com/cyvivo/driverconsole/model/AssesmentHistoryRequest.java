/*
 * Holds the API key and the customer, driver and assessment ids of an assessment history request
 * as four strings; it has setters but no getters, so code can fill an instance but can't read its
 * values back through methods.
 */
package com.cyvivo.driverconsole.model;

import java.io.Serializable;

/*
 * Object for assessment history list request
 * */
public class AssesmentHistoryRequest implements Serializable {
    private String api_key;
    private String customer_id;
    private String driver_id;
    private String assessment_id;

    public void setApi_key(String api_key) {
        this.api_key = api_key;
    }

    public void setCustomer_id(String customer_id) {
        this.customer_id = customer_id;
    }

    public void setDriver_id(String driver_id) {
        this.driver_id = driver_id;
    }

    public void setAssessment_id(String assessment_id) {
        this.assessment_id = assessment_id;
    }
}
