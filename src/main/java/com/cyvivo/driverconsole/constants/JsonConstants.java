/*
 * JSON key names for request and response bodies.
 */
package com.cyvivo.driverconsole.constants;

public class JsonConstants {

    /** Json keys for Post data */
    public static final String API_KEY = "api_key";
    public static final String DEVICE_ID = "device_id";
    public static final String DEVICE_TOKEN = "device_token";
    public static final String DEVICE_OS = "device_os";
    public static final String APP_TYPE = "app_type";
    public static final String USER_ID = "user_id";
    public static final String CUSTOMER_ID ="customer_id";
    public static final String PASSWORD ="password";
    public static final String USERNAME = "username";
    public static final String TRIP_ID ="trip_id";
    public static final String MIFARE_ID  = "mifare_card_id";
    public static final String RESULT = "result";
    public static final String MESSAGE = "message";
    public static final String LANG_CODE = "language";
    public static final String PARENT_ID  = "parent_id";

    /**
     * These keys are instance fields, not static, so they are read through a JsonConstants
     * instance and can be reassigned; several share text with static keys, such as RESULT_STATUS
     * and RESULT both being "result", DRIVER_ID and USER_ID both "user_id", so either writes the
     * same JSON field.
     */
    public String CURRENT_LAT ="latitude",CURRENT_LNG ="longitude";
    public String CURRENT_PICKUP_POINT ="currentpickuppoint";
    public String LAST_PICKUP_POINT ="lastpickuppoint";
    public String ROUTE_ID="routeid";
    public String RESULT_STATUS="result";
    public String MESSAGE_STATUS="message";
    public String TM_LOGIN_EMAIL="email";
    public String TM_LOGIN_PASSWORD="password";
    public String DRIVER_ID="user_id";
    public String PAGE = "page";
    public String Port_key = "customer_port";
    public String NOTIFICATION_ID = "notification_ids";
    public String TRIP_TYPE="trip_type";

    /**
     * Static but not final, so an assignment anywhere changes the value every reader sees.
     */
    public static String TOAST_MESSAGE = "message";
    public static final String IMEI = "imei";


}
