/*
 * Holds the SQLite schema for the driver console: the database file name, the five table names,
 * the CREATE statements run when the database is first created, the DROP statements run on
 * upgrade, and one column list per table. DBHelper walks these column arrays to copy JSON fields
 * into rows and rows back into maps, so each array has to name exactly the columns created for its
 * table.
 */
package com.cyvivo.driverconsole.storage;

public class DBConstant {

    public static final String DATABASE_NAME = "DriverConsole.db";
    public static final String DRIVER_TABLE_NAME = "driver";
    public static final String TRIP_TABLE_NAME = "trip";
    public static final String STUDENT_TABLE_NAME = "student";
    public static final String TRIP_STATUS_TABLE_NAME = "tripstatus";
    public static final String NEXT_DESTINATION_TABLE_NAME = "nextdestination";

    /**
     * DBHelper.onCreate runs these statements in array order. They spell out the table names
     * literally rather than using the name constants, so renaming a constant also means editing
     * the matching statement. No table declares a primary key or unique constraint, so inserting
     * the same record twice stores two rows.
     */
    public static final String[] DB_CREATE_QUERY = {
            "create table driver (id integer,driver_name text,driver_last_name text,driver_mobile integer,driver_profile_pic text,driver_email text,"
                    + "driver_nationality text,driver_card_id text)",

            "create table trip (trip_id integer, trip_direction text,trip_time text,route_name text,"
                    + "shift_name text,shift_start_time text,shift_end_time text,route_id integer,"
                    + "trip_type text,trip_start_time text,trip_end_time text,trip_card_id text)",

            "create table student (student_name text, studentphoto text,admission_num text,shift_name text,"
                    + "mifare_card_id text,address text,mobile text,route_id integer,"
                    + "student_class_name text,pickup_point text,route_name text,vehicle_number text,imei text,trip_id integer,boardispresent integer,unboardispresent integer)",

            "create table tripstatus (trip_id integer,isstarted integer)",

            "create table nextdestination (trip_id integer,student_name text,admission_num text,"
                    + "mifare_card_id text,mobile text,student_class text,studentphoto text,isdisplay integer)"

    };

    /**
     * IF EXISTS lets the drops succeed even when a table is absent. The list must cover every
     * table in DB_CREATE_QUERY, because the CREATE statements lack IF NOT EXISTS and would fail on
     * a table left in place.
     */
    public static final String[] DB_DROP_QUERY = {
            "DROP TABLE IF EXISTS " + DRIVER_TABLE_NAME,
            "DROP TABLE IF EXISTS " + TRIP_TABLE_NAME,
            "DROP TABLE IF EXISTS " + STUDENT_TABLE_NAME,
            "DROP TABLE IF EXISTS " + TRIP_STATUS_TABLE_NAME,
            "DROP TABLE IF EXISTS " + NEXT_DESTINATION_TABLE_NAME
    };

    /**
     * Same order as the driver CREATE statement. DBHelper.insert reads each of these names as a
     * JSON key and stores an empty string when a key is missing.
     */
    public final static String[] DRIVER_TABLE_COLUMN_NAME = {"id", "driver_name", "driver_last_name", "driver_mobile", "driver_profile_pic",
            "driver_email", "driver_nationality", "driver_card_id"};


    /**
     * DBHelper.GetData reads every name here from the cursor, so each one must exist in the trip
     * table.
     */
    public static final String[] TRIP_TABLE_COLUMN_NAME = {"trip_id", "trip_direction", "trip_time", "route_name",
            "shift_name", "shift_start_time", "shift_end_time", "route_id", "trip_type",
            "trip_start_time", "trip_end_time", "trip_card_id"};


    /**
     * boardispresent and unboardispresent are the status flags filtered by
     * DBHelper.GetNotUnboardStudentsdata.
     */
    public static final String[] STUDENT_TABLE_COLUMN_NAME = {"student_name", "studentphoto", "admission_num", "shift_name",
            "mifare_card_id", "address", "mobile", "route_id", "student_class_name", "pickup_point", "route_name",
            "vehicle_number", "imei", "trip_id", "boardispresent","unboardispresent"};

    /**
     * A single flag per trip, stored as an integer.
     */
    public static final String[] TRIP_STATUS_TABLE_COLUMN_NAME = {"trip_id", "isstarted"};


    /**
     * Mirrors part of the student columns, although the class column here is named student_class
     * rather than student_class_name.
     */
    public static final String[] NEXT_DESTINATION_TABLE_COLUMN_NAME = {"trip_id", "student_name", "admission_num",
            "mifare_card_id", "mobile", "student_class", "studentphoto", "isdisplay"};
}
