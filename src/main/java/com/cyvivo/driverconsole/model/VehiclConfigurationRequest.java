/*
 * Collects the values of a vehicle configuration request: identification numbers, model data, seat
 * capacity, fuel and mode, a start date, insurance, permit and tax date ranges, status, odometer,
 * SIM numbers, imei, and the customer id and key string. Every field is a String with a plain
 * getter and setter. Nothing is validated or converted, so numbers and dates pass through exactly
 * as the caller formats them. Several fields are declared between or after the methods that use
 * them, which Java allows because a method may refer to any field of its class.
 */
package com.cyvivo.driverconsole.model;

import java.io.Serializable;

/**
 * Instances are Serializable, and because every field is a String, serializing one needs no other
 * class to be serializable.
 */
public class VehiclConfigurationRequest implements Serializable {

    private String vehicle_type;
    private String vehicle_number;
    private String vehicle_reg_no;
    private String chaise_no;
    private String engine_no;
    private String model_no;
    private String model_make;
    /**
     * Seat capacity is text here. Turning it into a count needs Integer.parseInt or similar at the
     * point of use, with handling for empty or non-numeric input.
     */
    private String seat_capacity;
    /**
     * Each start and end date is an independent string, and any ordering between the two dates of
     * a range is left to callers.
     */
    private String start_date;
    private String vehicle_mode;
    private String fuel_type;
    private String insurance_start_date;
    private String insurance_end_date;
    private String permit_start_date;
    private String permit_end_date;
    private String tax_start_date;
    private String tax_end_date;
    private String customer_id;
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

    private String api_key;
    public String getTax_start_date() {
        return tax_start_date;
    }

    public void setTax_start_date(String tax_start_date) {
        this.tax_start_date = tax_start_date;
    }
    /**
     * status and odometer have no default values, so a request built without them carries null for
     * both.
     */
    private String status;
    private String odometer;

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    private String imei;

    public String getVehicle_type() {
        return vehicle_type;
    }

    public void setVehicle_type(String vehicle_type) {
        this.vehicle_type = vehicle_type;
    }

    public String getVehicle_number() {
        return vehicle_number;
    }

    public void setVehicle_number(String vehicle_number) {
        this.vehicle_number = vehicle_number;
    }

    public String getVehicle_reg_no() {
        return vehicle_reg_no;
    }

    public void setVehicle_reg_no(String vehicle_reg_no) {
        this.vehicle_reg_no = vehicle_reg_no;
    }

    public String getChaise_no() {
        return chaise_no;
    }

    public void setChaise_no(String chaise_no) {
        this.chaise_no = chaise_no;
    }

    public String getEngine_no() {
        return engine_no;
    }

    public void setEngine_no(String engine_no) {
        this.engine_no = engine_no;
    }

    public String getModel_no() {
        return model_no;
    }

    public void setModel_no(String model_no) {
        this.model_no = model_no;
    }

    public String getModel_make() {
        return model_make;
    }

    public void setModel_make(String model_make) {
        this.model_make = model_make;
    }

    public String getSeat_capacity() {
        return seat_capacity;
    }

    public void setSeat_capacity(String seat_capacity) {
        this.seat_capacity = seat_capacity;
    }

    public String getStart_date() {
        return start_date;
    }

    public void setStart_date(String start_date) {
        this.start_date = start_date;
    }

    public String getVehicle_mode() {
        return vehicle_mode;
    }

    public void setVehicle_mode(String vehicle_mode) {
        this.vehicle_mode = vehicle_mode;
    }

    public String getFuel_type() {
        return fuel_type;
    }

    public void setFuel_type(String fuel_type) {
        this.fuel_type = fuel_type;
    }

    public String getInsurance_start_date() {
        return insurance_start_date;
    }

    public void setInsurance_start_date(String insurance_start_date) {
        this.insurance_start_date = insurance_start_date;
    }

    public String getInsurance_end_date() {
        return insurance_end_date;
    }

    public void setInsurance_end_date(String insurance_end_date) {
        this.insurance_end_date = insurance_end_date;
    }

    public String getPermit_start_date() {
        return permit_start_date;
    }

    public void setPermit_start_date(String permit_start_date) {
        this.permit_start_date = permit_start_date;
    }

    public String getPermit_end_date() {
        return permit_end_date;
    }

    public void setPermit_end_date(String permit_end_date) {
        this.permit_end_date = permit_end_date;
    }

    public String getTax_end_date() {
        return tax_end_date;
    }

    public void setTax_end_date(String tax_end_date) {
        this.tax_end_date = tax_end_date;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getOdometer() {
        return odometer;
    }

    public void setOdometer(String odometer) {
        this.odometer = odometer;
    }


    public String getSim_card_no() {
        return sim_card_no;
    }

    public void setSim_card_no(String sim_card_no) {
        this.sim_card_no = sim_card_no;
    }

    public String getSim_telephone_no() {
        return sim_telephone_no;
    }

    public void setSim_telephone_no(String sim_telephone_no) {
        this.sim_telephone_no = sim_telephone_no;
    }

    /**
     * The SIM fields sit at the end of the class but are read and written by the two accessor
     * pairs just above them.
     */
    private String sim_card_no;
    private String sim_telephone_no;

}
