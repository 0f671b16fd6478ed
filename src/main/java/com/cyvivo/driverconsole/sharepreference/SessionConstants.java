/*
 * Holds the SharedPreferences file name and the key strings that TSBAppSession and its callers
 * read and write. The string value of each constant, not its name, is what is stored on the
 * device. Renaming a constant is therefore harmless, but editing its string leaves previously
 * stored data under the old key, where the app no longer reads it.
 */
package com.cyvivo.driverconsole.sharepreference;

public class SessionConstants {

    //Constant for Shared Preference file name
    public static final String KEY_PROJECT_NAME = "TSB_DRIVER_CONSOLE";
    /**
     * KEY_PROJECT_NAME above is the file name passed to getSharedPreferences in
     * TSBAppSession.init, so every key from here down lives in that one private file, and
     * sessionLogout there wipes all of them at once, including language, tone and speech settings.
     */
    public static final String KEY_AUTH_TOKEN = "token";

    public static final String SCHOOL_IMAGE = "SCHOOL_IMAGE";
    public static final String SCHOOL_NAME = "SCHOOL_NAME";
    public static final String DRIVER_NAME = "DRIVER_NAME";
    public static final String DRIVER_LAST_NAME = "DRIVER_LAST_NAME";
    public static final String DRIVER_EMAIL = "DRIVER_EMAIL";
    public static final String DRIVER_MOBILE = "DRIVER_MOBILE";
    public static final String DEVICE_TOKEN = "DEVICE_TOKEN";

    public static final String USER_ID = "USER_ID";
    public static final String DRIVER_ID = "DRIVER_ID";
    public static final String DRIVER_PASSWORD = "DRIVER_PASSWORD";
    public static final String DRIVER_CARD_STATUS = "DRIVER_CARD_STATUS";
    public static final String TRIP_CARD_STATUS = "TRIP_CARD_STATUS";

    /**
     * IS_ONDUTY and IS_ON_DUTY further down are separate keys with different strings, so a flag
     * written under one is not seen when read under the other.
     */
    public static final String IS_LOGGEDIN = "IS_LOGGEDIN";
    public static final String IS_DRIVER_LOGGEDIN = "IS_DRIVER_LOGGEDIN";
    public static final String IS_DRIVER_CARD_LOGGEDIN = "IS_DRIVER_CARD_LOGGEDIN";
    public static final String IS_ONDUTY = "IS_ONDUTY";
    public static final String IS_TRIP_ALREADY_STARTED = "IS_TRIP_ALREADY_STARTED";
    public static final String CURRENT_TRIP_ID = "CURRENT_TRIP_ID";
    public static final String CUR_LATITUDE = "CUR_LATITUDE";
    public static final String CUR_LONGITUDE = "CUR_LONGITUDE";
    public static final String TRIP_START_DATE = "TRIP_START_DATE";
    public static final String TRIP_START_TIME = "TRIP_START_TIME";
    public static final String TRIP_END_TIME = "TRIP_END_TIME";
    public static final String TRIP_TYPE = "TRIP_TYPE";
    public static final String TRIP_DIRECTION = "TRIP_DIRECTION";


    public static final String CURRENT_APP_VERSION = "CURRENT_APP_VERSION";
    public static final String LANGUAGE_CODE = "LANGUAGE_CODE";


    public static final String IS_NAVIGATION_STARTED = "IS_NAVIGATION_STARTED";
    public static final String NAVIGATION_MODE = "NAVIGATION_MODE";
    public static final String TRANSFORM_X = "TRANSFORM_X";
    public static final String TRANSFORM_Y = "TRANSFORM_Y";
    /**
     * The stored string is spelled differently from the constant name, so anything that looks up
     * this entry must use this exact value rather than one rebuilt from the name.
     */
    public static final String UNSCHEDULED_TRANSFORM_X = "UNSHEDULED_TRANSFORM_X";
    public static final String UNSCHEDULED_TRANSFORM_Y = "UNSCHEDULED_TRANSFORM_Y";
    public static final String MAP_TILT = "MAP_TILT";


    public static final String IS_SERVER_CONNECTED = "IS_SERVER_CONNECTED";
    public static final String VEHICLE_STATUS = "VEHICLE_STATUS";
    public static final String IS_VEHICLE_CONFIGURED = "IS_VEHICLE_CONFIGURED";
    public static final String IS_VEHICLE_CONFIG_UPDATED ="IS_VEHICLE_CONFIG_UPDATED";
    public static final String VCEHICLE_IMEI = "VCEHICLE_IMEI";
    public static final String VCEHICLE_NUMBER = "VCEHICLE_NUMBER";
    public static final String ROUTE_ID = "ROUTE_ID";
    public static final String ROUTE_NAME = "ROUTE_NAME";
    public static final String SERVER_IP_ADDRESS = "SERVER_IP_ADDRESS";
    public static final String SERVER_PORT = "SERVER_PORT";
    public static final String VEHICLE_SPEED = "VEHICLE_SPEED";
    public static final String SOURCE_LATITUDE = "SOURCE_LATITUDE";
    public static final String SOURCE_LONGITUDE = "SOURCE_LONGITUDE";
    /**
     * CUSTOMER_LATTITUDE and CUSTOMER_LONGITUDE are distinct keys from CUST_LATTITUDE and
     * CUST_LONGITUDE further down, so values saved under one pair are not visible under the other.
     */
    public static final String CUSTOMER_LATTITUDE = "CUSTOMER_LATTITUDE";
    public static final String CUSTOMER_LATTITUDE_DIRECTION = "CUSTOMER_LATTITUDE_DIRECTION";
    public static final String CUSTOMER_LONGITUDE_DIRECTION = "CUSTOMER_LONGITUDE_DIRECTION";
    public static final String CUSTOMER_LONGITUDE = "CUSTOMER_LONGITUDE";
    public static final String CUSTOMER_GEOFENCE = "CUSTOMER_GEOFENCE";
    public static final String VEHICLE_ID = "VEHICLE_ID";
    public static final String IS_PUSH_NOTIFICATION = "IS_PUSH_NOTIFICATION";
    public static final String BIRTHDAY_SETTING = "BIRTHDAY_SETTING";
    public static final String BOARDUNBOARD_SETTING = "BOARDUNBOARD_SETTING";
    public static final String NAVIGATION_SETTING = "NAVIGATION_SETTING";
    /**
     * The constant name and its stored string differ; TSBAppSession.getFrequencyConfigurations
     * reads a JSON object under this string and turns it into a FrequencyConfigModel with Gson.
     */
    public static final String FREQUENCY_CONFIGURATION = "FREQUENCY_CONFIG";
    public static final String SPEED_LIMIT = "SPEED_LIMIT";
    public static final String DISTANCE_TRAVELLED = "DISTANCE_TRAVELLED";
    public static final String API_KEY = "API_KEY";
    public static final String CUST_LATTITUDE = "CUST_LATTITUDE";
    public static final String CUST_LONGITUDE = "CUST_LONGITUDE";
    public static final String TRIP_ACTUAL_START_TIME = "TRIP_ACTUAL_START_TIME";
    public static final String NAVIGATE_VOICE_ID = "NAVIGATE_VOICE_ID";
    public static final String LOGGED_TIME = "LOGGED_TIME";
    public static final String START_TRIP_LAT = "START_TRIP_LAT";
    public static final String START_TRIP_LNG = "START_TRIP_LNG";
    public static final String NEXT_DESTINATION_SETTING = "NEXT_DESTINATION_SETTING";
    public static final String DURATION_ALLOWED_TO_TRIP_START = "DURATION_ALLOWED_TO_TRIP_START";
    /**
     * The stored string drops the KEY_ prefix of the constant name.
     */
    public static final String KEY_FIREBASE_TOKEN_ID = "FIREBASE_TOKEN_ID";
    public static final String SHIFT_NAME = "SHIFT_NAME";
    /**
     * TRANSPORTER, INSTANT_TRIP_RESPONSE, DRIVER_LOGIN_RESPONSE, DRIVER_LIST_RESPONSE,
     * PICK_UP_POINT_LIST and PREDEFINED_ROUTE hold Gson JSON text that TSBAppSession turns back
     * into model objects; when the stored text is empty, those readers return null.
     */
    public static final String TRANSPORTER = "TRANSPORTER";
    public static final String INSTANT_TRIP_RESPONSE = "INSTANT_TRIP_RESPONSE";
    public static final String  DRIVER_LOGIN_RESPONSE = "DRIVER_LOGIN_RESPONSE";
    public static final String DRIVER_LIST_RESPONSE = "DRIVER_LIST_RESPONSE";
    public static final String PICK_UP_POINT_LIST = "PICK_UP_POINT_LIST";
    public static final String PREDEFINED_ROUTE = "PREDEFINED_ROUTE";
    public static final String STUDENT_IDS = "STUDENT_IDS";
    public static final String ASSESSMENT_ID = "ASSESSMENT_ID";
    public static final String IS_USE_MAP_OFFLINE = "IS_USE_MAP_OFFLINE";
    public static final String CCTV_USERNAME= "CCTV_USERNAME";
    public static final String CCTV_PASSWORD= "CCTV_PASSWORD";
    public static final String CCTV_IP= "CCTV_IP";
    public static final String CCTV_PORT= "CCTV_PORT";
    public static final String LAST_PICK_POINT_PRIORITY = "LAST_PICK_POINT_PRIORITY";
    public static final String IS_ON_DUTY = "IS_ON_DUTY";
    /**
     * TRIP stores the JSON for the DriverTripList read by getTripDetails, while TRIP_STARTED and
     * TRIP_ID are separate keys.
     */
    public static final String TRIP = "TRIP";
    public static final String VEHICLE_TYPE = "VEHICLE_TYPE";
    public static final String PIC_POINT_ANNOUNCEMENT = "PIC_POINT_ANNOUNCEMENT";
    public static final String DRIVER_PROFILE_PIC = "DRIVER_PROFILE_PIC";
    public static final String QUIZ_START_TIME = "QUIZ_START_TIME";
    public static final String QUIZ_END_TIME = "QUIZ_END_TIME";
    /**
     * Holds the JSON that getAssessmentListDetails reads back as AssessmentListBasedOnCatResponse.
     */
    public static final String ASSESSMENT_LIST = "ASSESSMENT_LIST";
    public static final String TRIP_STARTED = "TRIP_STARTED";
    public static final String NOTIFICATION_VIBRATION = "NOTIFICATION_VIBRATION";
    public static final String EMERGENCY_TONE = "EMERGENCY_TONE";
    public static final String NOTIFIVATION_TONE = "NOTIFIVATION_TONE";
    public static final String NOTIFICATION_TONE_SET = "NOTIFICATION_TONE_SET";
    public static final String EMERGENCY_TONE_SET = "EMERGENCY_TONE_SET";
    public static final String SUBSCRIPTION_PLAN = "SUBSCRIPTION_PLAN";
    public static final String CCTV_SDK = "CCTV_SDK";
    public static final String CATEGORY_ID = "CATEGORY_ID";
    /**
     * ALERT_CONTENT and LOCATION_CONTENT hold JSON for AlertSignal and LocationSignal;
     * TSBAppSession returns null for either when its stored text is empty, and
     * removeLocationContent deletes only the location entry.
     */
    public static final String ALERT_CONTENT = "ALERT_CONTENT";
    public static final String LOCATION_CONTENT = "LOCATION_CONTENT";
    public static final String IS_BOARD_UNBOARD_SPEECH_ON = "IS_BOARD_UNBOARD_SPEECH_ON";
    public static final String IS_BIRTHDAY_SPEECH_ON = "IS_BIRTHDAY_SPEECH_ON";
    public static final String IS_NEXT_DESTINATION_SPEECH_ON = "IS_NEXT_DESTINATION_SPEECH_ON";
    public static final String IS_NAVIGATON_SPEECH_ON = "IS_NAVIGATON_SPEECH_ON";
    public static final String CUSTOMER_ID = "CUSTOMER_ID";
    public static final String STUDENT_LIST_RESPONSE = "STUDENT_LIST_RESPONSE";
    public static final String PICK_UP_GEOFENCE = "PICK_UP_GEOFENCE";
    public static final String TRIP_ID = "TRIP_ID";
    public static final String TRIP_NAME = "TRIP_NAME";
    public static final String IS_VOICE_OFFLINE = "IS_VOICE_OFFLINE";
    public static final String OFFLINE_MAP_ID_LIST = "OFFLINE_MAP_ID_LIST";
    /**
     * Stored under a string spelled differently from the constant name, like
     * UNSCHEDULED_TRANSFORM_X, so the exact value must be reused when reading or migrating this
     * flag.
     */
    public static final String IS_OFFLINE_TRACKING = "IS_OFFLINE_TRAKKING";

}
