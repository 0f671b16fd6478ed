/*
 * Builds one fuel expense entry through setters only. Amount, quantity and odometer reading are
 * all Strings, so no numeric check or rounding happens here; a caller that has an amount of 12.50
 * must format and validate it before passing it in.
 */
package com.cyvivo.driverconsole.model;

import java.io.Serializable;

/**
 * Request body of a fuel expense entry.
 */
public class FuelExpenseRequest implements Serializable {

    private String amount;
    private String api_key;
    private String current_odometer_reading;
    private String customer_id;
    private String language;
    private String quantity;
    private String vehicle_id;

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setApi_key(String api_key) {
        this.api_key = api_key;
    }

    public void setCurrent_odometer_reading(String current_odometer_reading) {
        this.current_odometer_reading = current_odometer_reading;
    }

    public void setCustomer_id(String customer_id) {
        this.customer_id = customer_id;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public void setVehicle_id(String vehicle_id) {
        this.vehicle_id = vehicle_id;
    }
}
