/*
 * Holds the server base address and the full endpoint URLs built from it. Domain_Url is read once,
 * at class initialization, from the system property cyvivo.domain_url, with CyviVo_Url as the
 * fallback. Every endpoint constant is that base plus a fixed path, so the strings are absolute
 * and suit Retrofit @Url arguments.
 */
package com.cyvivo.driverconsole.retrofit;

public class ApiConstant {
    /**
     * A compile-time constant, so it already holds its value when Domain_Url's initializer runs.
     */
    public static final String CyviVo_Url ="https://app.fleetconsole.example/";
    /**
     * Not a compile-time constant: it is computed during class initialization, and static fields
     * initialize in textual order. Every endpoint below has to stay declared after this line; one
     * placed above it would concatenate "null".
     */
    public static final String Domain_Url = getDomainurl();

    /**
     * RetrofitClient also uses this as the Retrofit base URL. Retrofit requires a base URL to end
     * in "/". The setting "cyvivo.domain_url" (a system property) points it at another server.
     */
    static String getDomainurl() {
        // A later System.setProperty changes what this method returns, and so any Retrofit built
        // afterwards, but not Domain_Url or the endpoint constants, which are fixed at class load.
        return System.getProperty("cyvivo.domain_url", CyviVo_Url);
    }


    /**
     * DRIVER_LIST resolves to CyviVo_Url followed by
     * "api/driverconsole/driver/assigned_list".
     */
    public static final String DRIVER_LIST = Domain_Url +"api/driverconsole/driver/assigned_list";

    public static final String DRIVER_LOGIN = Domain_Url +"api/driverconsole/login/driver";

    public static final String DRIVER_CARD_LOGIN = Domain_Url +"api/driverconsole/login/driver_with_card";

    public static final String START_TRIP = Domain_Url +"api/driverconsole/triphistory/start";

    public static final String END_TRIP = Domain_Url +"api/driverconsole/triphistory/end";

    public static final String PREDEFINED_ROUTE = Domain_Url +"api/driverconsole/route/predefined";

    public static final String INSTANT_ROUTE_TRIP = Domain_Url +"api/driverconsole/route/instant";

    public static final String TRANSPORTER_LOGIN = Domain_Url +"api/driverconsole/login";
    public static final String CCTV_CONFIG_UPDATE = Domain_Url +"api/driverconsole/config/cctv";

    public static final String DRIVER_PROFILE_UPDATE = Domain_Url +"api/driverconsole/user/update";

    public static final String DRIVER_PROFILE_INFO = Domain_Url +"api/driverconsole/user/view";
    public static final String SEND_EMAIL_VERIFICATION_REQUEST = Domain_Url +"api/driverconsole/user/resend_verification_code";
    public static final String SEND_TOKEN_VERIFICATION_REQUEST = Domain_Url +"api/driverconsole/user/verify_email";
    public static final String CHAT_MESSAGES_REQUEST = Domain_Url +"api/driverconsole/message/detail";

    public static final String MESSAGE_REPLY_REQUEST = Domain_Url +"api/driverconsole/message/reply";

    public static final String FORGOT_PASS = Domain_Url +"api/driverconsole/user/forgotpassword";

    public static final String VEHICLE_CONFIG_UPDATE = Domain_Url +"api/driverconsole/vehicle/dc_update";
    public static final String FUEL_EXPENSE_UPDATE = Domain_Url +"api/driverconsole/fuelexpense/new";

    public static final String CHANGE_PASSWORD_URL = Domain_Url +"api/driverconsole/user/changepassword_by_id";

    public static final String RESET_PASSWORD_URL = Domain_Url +"api/driverconsole/user/resetpassword";
    public static final String NOTIFICATION_LIST = Domain_Url +"api/driverconsole/notification/user_history";

    public static final String DELETE_NOTIFICATION = Domain_Url +"api/driverconsole/notification/bulk_delete";
    public static final String MESSAGERS_LIST = Domain_Url +"api/driverconsole/message/list";

    public static final String MESSAGE_USER_LIST = Domain_Url +"api/driverconsole/user/list";
    public static final String ADD_NEW_MESSAGE = Domain_Url +"api/driverconsole/message/new";
    public static final String ANNOUNCEMENT_MP3_LIST =Domain_Url+ "api/driverconsole/audio/mp3list";
    public static final String OFFLINE_SIGNAL_SYNC =Domain_Url+ "api/driverconsole/signal/sync";
    /**
     * The only constant outside api/driverconsole/; it sits directly under the base address.
     */
    public static final String privacypolicy_url =Domain_Url+ "privacypolicy";
}
