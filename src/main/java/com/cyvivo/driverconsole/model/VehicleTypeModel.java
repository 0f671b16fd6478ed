/*
 * Describes one vehicle type with an int id, a code, a description and a status string. The login
 * response holds a list of these.
 */
package com.cyvivo.driverconsole.model;

public class VehicleTypeModel {

    /**
     * The id is a primitive int, so a type entry whose id was never set reads as 0.
     */
    private int vehicle_type_id;
    private String vehicle_type_code;
    private String vehicle_type_description;
    /**
     * Status is free text, and nothing here restricts it to particular values.
     */
    private String vehicle_type_status;

    public int getVehicle_type_id() {
        return vehicle_type_id;
    }

    public void setVehicle_type_id(int vehicle_type_id) {
        this.vehicle_type_id = vehicle_type_id;
    }

    public String getVehicle_type_code() {
        return vehicle_type_code;
    }

    public void setVehicle_type_code(String vehicle_type_code) {
        this.vehicle_type_code = vehicle_type_code;
    }

    public String getVehicle_type_description() {
        return vehicle_type_description;
    }

    public void setVehicle_type_description(String vehicle_type_description) {
        this.vehicle_type_description = vehicle_type_description;
    }

    public String getVehicle_type_status() {
        return vehicle_type_status;
    }

    public void setVehicle_type_status(String vehicle_type_status) {
        this.vehicle_type_status = vehicle_type_status;
    }
}
