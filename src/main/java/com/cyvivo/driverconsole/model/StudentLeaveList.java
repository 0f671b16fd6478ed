/*
 * Holds one student leave entry joined with the student's details, pickup point, shift, vehicle
 * and trip. Text fields stay strings, while the ids and the IMEI are longs, so absent numeric keys
 * read as 0 instead of null. The type implements Serializable, and every field is a String or a
 * primitive, so an instance can go through Java serialization as it is.
 */
package com.cyvivo.driverconsole.model;

import java.io.Serializable;

public class StudentLeaveList implements Serializable {

    private String student_name;
    /**
     * Stored as a plain string; nothing here loads or validates it.
     */
    private String student_profilepicture;
    private String student_address;
    private String student_mobile;
    private String student_admission_num;
    /**
     * The card id is kept as text, so any leading zeros or letters in it survive unchanged.
     */
    private String student_mifare_card_id;
    private String shift_name;
    /**
     * A long id, where 0 can mean an absent key or a real zero, and the two cannot be told apart.
     */
    private long leave_student_id;
    private long pickup_point_id;
    private String pickup_point_name;
    /**
     * The status is free text; no set of allowed values is enforced here.
     */
    private String leave_status;
    /**
     * The class is an int, so a class name containing letters cannot be stored.
     */
    private int student_class;
    private String vehicle_number;
    private long vehicle_id;
    /**
     * Here trip_id is a long, while StudentLeaveRequest sends trip_id as a String; moving a value
     * between them needs Long.parseLong or String.valueOf.
     */
    private long trip_id;
    /**
     * The IMEI is a long here but a String in StudentLeaveRequest; as a number it keeps no leading
     * zeros.
     */
    private long vehicle_imei;

    public String getShift_name() {
        return shift_name;
    }

    public void setShift_name(String shift_name) {
        this.shift_name = shift_name;
    }

    public String getStudent_name() {
        return student_name;
    }

    public void setStudent_name(String student_name) {
        this.student_name = student_name;
    }

    public String getStudent_profilepicture() {
        return student_profilepicture;
    }

    public void setStudent_profilepicture(String student_profilepicture) {
        this.student_profilepicture = student_profilepicture;
    }

    public String getStudent_admission_num() {
        return student_admission_num;
    }

    public void setStudent_admission_num(String student_admission_num) {
        this.student_admission_num = student_admission_num;
    }

    public int getStudent_class() {
        return student_class;
    }

    public void setStudent_class(int student_class) {
        this.student_class = student_class;
    }

    public String getStudent_mifare_card_id() {
        return student_mifare_card_id;
    }

    public void setStudent_mifare_card_id(String student_mifare_card_id) {
        this.student_mifare_card_id = student_mifare_card_id;
    }

    public String getStudent_address() {
        return student_address;
    }

    public void setStudent_address(String student_address) {
        this.student_address = student_address;
    }

    public String getStudent_mobile() {
        return student_mobile;
    }

    public void setStudent_mobile(String student_mobile) {
        this.student_mobile = student_mobile;
    }

    public String getLeave_status() {
        return leave_status;
    }

    public void setLeave_status(String leave_status) {
        this.leave_status = leave_status;
    }

    public long getLeave_student_id() {
        return leave_student_id;
    }

    public void setLeave_student_id(long leave_student_id) {
        this.leave_student_id = leave_student_id;
    }

    public String getPickup_point_name() {
        return pickup_point_name;
    }

    public void setPickup_point_name(String pickup_point_name) {
        this.pickup_point_name = pickup_point_name;
    }

    public long getPickup_point_id() {
        return pickup_point_id;
    }

    public void setPickup_point_id(long pickup_point_id) {
        this.pickup_point_id = pickup_point_id;
    }

    public String getVehicle_number() {
        return vehicle_number;
    }

    public void setVehicle_number(String vehicle_number) {
        this.vehicle_number = vehicle_number;
    }

    public long getVehicle_id() {
        return vehicle_id;
    }

    public void setVehicle_id(long vehicle_id) {
        this.vehicle_id = vehicle_id;
    }

    public long getVehicle_imei() {
        return vehicle_imei;
    }

    public void setVehicle_imei(long vehicle_imei) {
        this.vehicle_imei = vehicle_imei;
    }

    public long getTrip_id() {
        return trip_id;
    }

    public void setTrip_id(long trip_id) {
        this.trip_id = trip_id;
    }
}
