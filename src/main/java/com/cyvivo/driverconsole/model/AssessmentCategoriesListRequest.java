/*
 * Carries the API key and customer id of an assessment categories list request as plain strings,
 * each with a getter and a setter and no checks on the values.
 */
package com.cyvivo.driverconsole.model;

import java.io.Serializable;

public class AssessmentCategoriesListRequest implements Serializable {
    private String api_key;
    private String customer_id;

    public String getApi_key() {
        return api_key;
    }

    public void setApi_key(String api_key) {
        this.api_key = api_key;
    }

    public String getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(String customer_id) {
        this.customer_id = customer_id;
    }
}
