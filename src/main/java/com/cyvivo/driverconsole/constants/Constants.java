/*
 * Shared string keys, messages, request codes and type names used across the app's screens and
 * intents.
 */
package com.cyvivo.driverconsole.constants;

public class Constants {

    public static final String DRIVER_LOGIN="DRIVER_LOGIN";
    public static final String ERROR_NETWORK="We regret for the inconvenience. Please try after some time";


    /*Key for Trip Card*/
    public static final String IS_TRIP_CARD_SWIPED="IS_TRIP_CARD";
    public static final String FROM_SCREEN="FROM_SCREEN";


    /**
     * Request codes are told apart by value in result callbacks, so each must differ from the
     * others; the shown codes are all distinct.
     */
    public static final int REQUEST_PERMISSIONS_CAMERA_STORAGE = 1001;
    public static final int REQUEST_PERMISSIONS_STORAGE = 1002;
    public static final int REQUEST_PERMISSIONS_CODE = 2500;
    public static final int PERMISSIONS_SET_TIME = 93;
    public static final int MY_PERMISSIONS_REQUEST_LOCATION = 1003;
    public static final int REQUEST_CODE = 2;
    public static final int MY_PERMISSIONS_REQUEST_PHONE_STATE = 1004;

    /** Intent Key Values */
    public static final String GALLERY = "gallery";
    public static final String CAMERA = "camera";

    /**
     * These trip type and direction values are lowercase, unlike the uppercase copies in
     * TripSelectionAdapter, which upper-cases incoming values before comparing.
     */
    public static final String PICKUP = "pickup";
    public static final String DROP = "drop";
    public static final String SCHEDULED = "scheduled";
    public static final String UNSCHEDULED = "unscheduled";
    public static final String INSTANT = "instant";
    public static final int MY_PERMISSIONS_REQUEST_PHONE_CALL = 1005;
    public static final int CAMERA_CAPTURE_CODE=2552;
    //open camera
    public static final int GALLERY_CAPTURE_IMAGE_REQUEST_CODE = 200;
    public static final int CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 100;

    /**
     * The two tone values are distinct integers, so code comparing a tone to them can tell
     * emergency from normal.
     */
    public static final int EMERGENCYTONE = 1;

    public static final int NORMALTONE = 2;
    public static final String COUNTRY_NAME="COUNTRY_NAME";
        public static final String COUNTRY_ISO="COUNTRY_ISO";
        public static final String COUNTRY_CODE="COUNTRY_CODE";


    /**
     * Vehicle type names are uppercase strings, so any comparison with them must match that case.
     */
    public static final String SCOOTER = "SCOOTER";
    public static final String BIKE = "BIKE";
    public static final String CAR = "CAR";
    public static final String VAN = "VAN";
    public static final String BUS = "BUS";
    public static final String HATCHBACK = "HATCHBACK";
    public static final String SUV = "SUV";
    public static final String TRUCK = "TRUCK";
    public static final String SEDAN = "SEDAN";
    public static final String SYNC_ALL = "SYNC_ALL";

   }
