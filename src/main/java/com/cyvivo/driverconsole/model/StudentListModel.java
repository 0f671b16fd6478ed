/*
 * Holds one student's record for a transport trip and serves both as a Room entity stored in the
 * student_list table and as a Gson-mapped object. Only a few fields carry explicit column names.
 * Every other persistent field becomes a column named after the field itself, so renaming a field
 * renames its column and changes the table schema. Room and callers reach each private field
 * through its getter and setter pair. The class implements Serializable, so a whole record can
 * pass through Java serialization.
 */
package com.cyvivo.driverconsole.model;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Room builds the student_list table from every persistent field below, not only the annotated
 * ones. Adding, removing or retyping a field therefore changes the schema Room expects for this
 * table.
 */
@Entity(tableName = "student_list")
public class StudentListModel implements Serializable {

    @PrimaryKey
    @ColumnInfo(name = "student_id")
    private long student_id;

    @ColumnInfo(name = "student_name")
    private String student_name;

    /**
     * Gson reads and writes this value under the JSON key flag_position, while Room keeps it in
     * the student_attendance_status column, so the two names differ. A JSON payload without
     * flag_position leaves the field at the int default 0, which looks the same as an explicit 0.
     */
    @SerializedName("flag_position")
    @ColumnInfo(name = "student_attendance_status")
    private int student_attendance_status;

    private String route_name;
    private String trip_date;
    private long pickup_trip_id;
    /**
     * id is separate from student_id. Only student_id is the primary key, so id may repeat across
     * rows without a conflict.
     */
    private long id;
    private long student_father_id;
    private long school_id;
    private long pickup_point_id;
    private String trip_name;
    private String pickup_point;
    private String drop_point;
    /**
     * Drop, school and pickup coordinates are kept as strings, so callers must parse them before
     * any numeric use. A missing coordinate stays null rather than 0.
     */
    private String drop_latitude;
    private String drop_longitude;
    private String school_name;
    private String school_latitude;
    private String school_longitude;
    private String student_class;
    private String student_dob;
    private String student_mobile;
    private String student_admission_num;

    @ColumnInfo(name = "pickup_point_name")
    private String pickup_point_name;

    @ColumnInfo(name = "pickup_point_latitude")
    private String pickup_point_latitude;

    @ColumnInfo(name = "pickup_point_longitude")
    private String pickup_point_longitude;

    @ColumnInfo(name = "pickup_point_priority")
    private String pickup_point_priority;

    private String vehicle_number;
    private String vehicle_id;
    private String vehicle_imei;
    /**
     * trip_id and pickup_route_id are int, while pickup_trip_id and the other ids above are long.
     * An incoming value beyond the int range cannot be held in these two fields.
     */
    private int trip_id;
    private int pickup_route_id;
    private String student_address;
    private String student_mifare_card_id;
    private String shift_name;
    private String student_parent_id;
    private String student_profilepicture;
    /**
     * boarding_time is a long column, while unboarding_time below is a String. The two times are
     * stored in different forms, so comparing them needs a conversion first.
     */
    @ColumnInfo(name = "boarding_time")
    private long boarding_time;

    private String attendance_type;

    private String unboarding_time;

    /**
     * logged_date and logged_time are kept as two separate strings. Nothing here combines or
     * checks them, so their format is whatever the caller stores.
     */
    @ColumnInfo(name = "logged_date")
    private String logged_date;

    @ColumnInfo(name = "logged_time")
    private String logged_time;

    public String getUnboarding_time() {
        return unboarding_time;
    }

    public void setUnboarding_time(String unboarding_time) {
        this.unboarding_time = unboarding_time;
    }

    public long getBoarding_time() {
        return boarding_time;
    }

    public void setBoarding_time(long boarding_time) {
        this.boarding_time = boarding_time;
    }

    public String getLogged_date() {
        return logged_date;
    }

    public void setLogged_date(String logged_date) {
        this.logged_date = logged_date;
    }

    public String getLogged_time() {
        return logged_time;
    }

    public void setLogged_time(String logged_time) {
        this.logged_time = logged_time;
    }

    public int getPickup_route_id() {
        return pickup_route_id;
    }

    public void setPickup_route_id(int pickup_route_id) {
        this.pickup_route_id = pickup_route_id;
    }

    public String getTrip_date() {
        return trip_date;
    }

    public void setTrip_date(String trip_date) {
        this.trip_date = trip_date;
    }

    public String getPickup_point() {
        return pickup_point;
    }

    public void setPickup_point(String pickup_point) {
        this.pickup_point = pickup_point;
    }

    public String getDrop_point() {
        return drop_point;
    }

    public void setDrop_point(String drop_point) {
        this.drop_point = drop_point;
    }

    public String getDrop_latitude() {
        return drop_latitude;
    }

    public void setDrop_latitude(String drop_latitude) {
        this.drop_latitude = drop_latitude;
    }

    public String getDrop_longitude() {
        return drop_longitude;
    }

    public void setDrop_longitude(String drop_longitude) {
        this.drop_longitude = drop_longitude;
    }

    public String getRoute_name() {
        return route_name;
    }

    public void setRoute_name(String route_name) {
        this.route_name = route_name;
    }

    public int getStudent_attendance_status() {
        return student_attendance_status;
    }

    public void setStudent_attendance_status(int student_attendance_status) {
        this.student_attendance_status = student_attendance_status;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getSchool_name() {
        return school_name;
    }

    public void setSchool_name(String school_name) {
        this.school_name = school_name;
    }

    public String getSchool_latitude() {
        return school_latitude;
    }

    public void setSchool_latitude(String school_latitude) {
        this.school_latitude = school_latitude;
    }

    public String getSchool_longitude() {
        return school_longitude;
    }

    public void setSchool_longitude(String school_longitude) {
        this.school_longitude = school_longitude;
    }

    public long getSchool_id() {
        return school_id;
    }

    public void setSchool_id(long school_id) {
        this.school_id = school_id;
    }

    public String getStudent_parent_id() {
        return student_parent_id;
    }

    public void setStudent_parent_id(String student_parent_id) {
        this.student_parent_id = student_parent_id;
    }

    public String getStudent_class() {
        return student_class;
    }

    public void setStudent_class(String student_class) {
        this.student_class = student_class;
    }

    public long getStudent_father_id() {
        return student_father_id;
    }

    public void setStudent_father_id(long student_father_id) {
        this.student_father_id = student_father_id;
    }

    public String getStudent_dob() {
        return student_dob;
    }

    public void setStudent_dob(String student_dob) {
        this.student_dob = student_dob;
    }

    public String getShift_name() {
        return shift_name;
    }

    public void setShift_name(String shift_name) {
        this.shift_name = shift_name;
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

    public long getPickup_trip_id() {
        return pickup_trip_id;
    }

    public void setPickup_trip_id(long pickup_trip_id) {
        this.pickup_trip_id = pickup_trip_id;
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

    public String getPickup_point_latitude() {
        return pickup_point_latitude;
    }

    public void setPickup_point_latitude(String pickup_point_latitude) {
        this.pickup_point_latitude = pickup_point_latitude;
    }

    public String getPickup_point_longitude() {
        return pickup_point_longitude;
    }

    public void setPickup_point_longitude(String pickup_point_longitude) {
        this.pickup_point_longitude = pickup_point_longitude;
    }

    public String getPickup_point_priority() {
        return pickup_point_priority;
    }

    public void setPickup_point_priority(String pickup_point_priority) {
        this.pickup_point_priority = pickup_point_priority;
    }

    public String getTrip_name() {
        return trip_name;
    }

    public void setTrip_name(String trip_name) {
        this.trip_name = trip_name;
    }

    public String getVehicle_number() {
        return vehicle_number;
    }

    public void setVehicle_number(String vehicle_number) {
        this.vehicle_number = vehicle_number;
    }

    public String getVehicle_id() {
        return vehicle_id;
    }

    public void setVehicle_id(String vehicle_id) {
        this.vehicle_id = vehicle_id;
    }

    public String getVehicle_imei() {
        return vehicle_imei;
    }

    public void setVehicle_imei(String vehicle_imei) {
        this.vehicle_imei = vehicle_imei;
    }

    public int getTrip_id() {
        return trip_id;
    }

    public void setTrip_id(int trip_id) {
        this.trip_id = trip_id;
    }

    public long getStudent_id() {
        return student_id;
    }

    /**
     * Changing student_id changes the primary key, so writing an already stored record back after
     * this call targets a different row.
     */
    public void setStudent_id(long student_id) {
        this.student_id = student_id;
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

    public String getAttendance_type() {
        return attendance_type;
    }

    public void setAttendance_type(String attendance_type) {
        this.attendance_type = attendance_type;
    }
}
