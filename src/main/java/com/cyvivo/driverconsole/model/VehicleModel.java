/*
 * Holds one vehicle's details as text: id, type, imei, registration and other identification
 * numbers, model data, seat capacity, mode, fuel, status, device type, SIM numbers, odometer, next
 * inspection date, manager id, and tax, insurance and permit date ranges. The login response keeps
 * one of these as its nested vehicle, and this class is Serializable, so a response holding a
 * vehicle can be serialized with it. Each field has a plain getter and setter. No value is parsed,
 * trimmed or checked, so callers get back exactly what was stored, or null if nothing was.
 */
package com.cyvivo.driverconsole.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class structure. Adding,
 * removing or retyping a field changes that value, and copies written before the change then fail
 * to read back with InvalidClassException.
 */
public class VehicleModel implements Serializable {
    /**
     * The vehicle_ prefix sets these names apart from the configuration request's fields, for
     * example vehicle_chaise_no here versus chaise_no there. Copying between the two classes must
     * therefore pair the fields by hand.
     */
    private String vehicle_id;
    private String vehicle_type;
    private String vehicle_imei;
    private String vehicle_number;
    private String vehicle_reg_no;
    private String vehicle_chaise_no;
    private String vehicle_engine_no;
    private String vehicle_model_no;
    private String vehicle_model_make;
    /**
     * Seat capacity and odometer are strings, so a caller needing arithmetic must parse them and
     * decide what to do with null or non-numeric text.
     */
    private String vehicle_seat_capacity;
    /**
     * The tax start date is declared apart from the tax end date, but the two form one range, like
     * the insurance and permit pairs below.
     */
    private String vehicle_tax_start_date;
    private String vehicle_mode;
    private String vehicle_fuel_type;
    private String vehicle_insurance_start_date;
    private String vehicle_insurance_end_date;
    private String vehicle_permit_start_date;
    private String vehicle_permit_end_date;
    private String vehicle_tax_end_date;
    private String vehicle_status;
    private String vehicle_device_type;
    private String vehicle_simcard_no;
    private String vehicle_sim_telephone_no;
    private String vehicle_odometer;
    /**
     * The next inspection date is a single string with no paired end date, and its format is
     * whatever the source supplied.
     */
    private String vehicle_next_inspection_date;
    private String vehicle_manager_id;

    public String getVehicle_id() {
        return vehicle_id;
    }

    public String getVehicle_type() {
        return vehicle_type;
    }

    public String getVehicle_seat_capacity() {
        return vehicle_seat_capacity;
    }

    public void setVehicle_id(String vehicle_id) {
        this.vehicle_id = vehicle_id;
    }

    public void setVehicle_type(String vehicle_type) {
        this.vehicle_type = vehicle_type;
    }

    public void setVehicle_seat_capacity(String vehicle_seat_capacity) {
        this.vehicle_seat_capacity = vehicle_seat_capacity;
    }

    public String getVehicle_imei() {
        return vehicle_imei;
    }

    public void setVehicle_imei(String vehicle_imei) {
        this.vehicle_imei = vehicle_imei;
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

    public String getVehicle_chaise_no() {
        return vehicle_chaise_no;
    }

    public void setVehicle_chaise_no(String vehicle_chaise_no) {
        this.vehicle_chaise_no = vehicle_chaise_no;
    }

    public String getVehicle_engine_no() {
        return vehicle_engine_no;
    }

    public void setVehicle_engine_no(String vehicle_engine_no) {
        this.vehicle_engine_no = vehicle_engine_no;
    }

    public String getVehicle_model_no() {
        return vehicle_model_no;
    }

    public void setVehicle_model_no(String vehicle_model_no) {
        this.vehicle_model_no = vehicle_model_no;
    }

    public String getVehicle_model_make() {
        return vehicle_model_make;
    }

    public void setVehicle_model_make(String vehicle_model_make) {
        this.vehicle_model_make = vehicle_model_make;
    }

    public String getVehicle_tax_start_date() {
        return vehicle_tax_start_date;
    }

    public void setVehicle_tax_start_date(String vehicle_tax_start_date) {
        this.vehicle_tax_start_date = vehicle_tax_start_date;
    }

    public String getVehicle_mode() {
        return vehicle_mode;
    }

    public void setVehicle_mode(String vehicle_mode) {
        this.vehicle_mode = vehicle_mode;
    }

    public String getVehicle_fuel_type() {
        return vehicle_fuel_type;
    }

    public void setVehicle_fuel_type(String vehicle_fuel_type) {
        this.vehicle_fuel_type = vehicle_fuel_type;
    }

    public String getVehicle_insurance_start_date() {
        return vehicle_insurance_start_date;
    }

    public void setVehicle_insurance_start_date(String vehicle_insurance_start_date) {
        this.vehicle_insurance_start_date = vehicle_insurance_start_date;
    }

    public String getVehicle_insurance_end_date() {
        return vehicle_insurance_end_date;
    }

    public void setVehicle_insurance_end_date(String vehicle_insurance_end_date) {
        this.vehicle_insurance_end_date = vehicle_insurance_end_date;
    }

    public String getVehicle_permit_start_date() {
        return vehicle_permit_start_date;
    }

    public void setVehicle_permit_start_date(String vehicle_permit_start_date) {
        this.vehicle_permit_start_date = vehicle_permit_start_date;
    }

    public String getVehicle_permit_end_date() {
        return vehicle_permit_end_date;
    }

    public void setVehicle_permit_end_date(String vehicle_permit_end_date) {
        this.vehicle_permit_end_date = vehicle_permit_end_date;
    }

    public String getVehicle_tax_end_date() {
        return vehicle_tax_end_date;
    }

    public void setVehicle_tax_end_date(String vehicle_tax_end_date) {
        this.vehicle_tax_end_date = vehicle_tax_end_date;
    }

    public String getVehicle_status() {
        return vehicle_status;
    }

    public void setVehicle_status(String vehicle_status) {
        this.vehicle_status = vehicle_status;
    }

    public String getVehicle_device_type() {
        return vehicle_device_type;
    }

    public void setVehicle_device_type(String vehicle_device_type) {
        this.vehicle_device_type = vehicle_device_type;
    }

    public String getVehicle_simcard_no() {
        return vehicle_simcard_no;
    }

    public void setVehicle_simcard_no(String vehicle_simcard_no) {
        this.vehicle_simcard_no = vehicle_simcard_no;
    }

    public String getVehicle_sim_telephone_no() {
        return vehicle_sim_telephone_no;
    }

    public void setVehicle_sim_telephone_no(String vehicle_sim_telephone_no) {
        this.vehicle_sim_telephone_no = vehicle_sim_telephone_no;
    }

    public String getVehicle_odometer() {
        return vehicle_odometer;
    }

    public void setVehicle_odometer(String vehicle_odometer) {
        this.vehicle_odometer = vehicle_odometer;
    }

    public String getVehicle_next_inspection_date() {
        return vehicle_next_inspection_date;
    }

    public void setVehicle_next_inspection_date(String vehicle_next_inspection_date) {
        this.vehicle_next_inspection_date = vehicle_next_inspection_date;
    }

    public String getVehicle_manager_id() {
        return vehicle_manager_id;
    }

    public void setVehicle_manager_id(String vehicle_manager_id) {
        this.vehicle_manager_id = vehicle_manager_id;
    }
}
