/*
 * Gives static access to settings and session values kept in TSBAppSession under fixed string
 * keys, along with some device and build details and external-storage paths. Setters write one key
 * and getters read it back, so a writer and a reader must use the same key literal. Some checks
 * combine several keys, such as CCTV availability and the offline map and tracking state. Voice
 * and push flags are read with getValueDefaultTrueBoolean, while the other flags use
 * getValueBoolean.
 */
package com.cyvivo.driverconsole.utility;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import com.cyvivo.driverconsole.sharepreference.TSBAppSession;

import java.util.HashSet;
import java.util.Set;

/**
 * Has no fields, so each call goes back to the session store and needs a Context.
 */
public class CommonInfo {

    /**
     * Writes IS_DRIVER_LOGGEDIN; this class has no reader for that key.
     */
    public static void setDriverLogged(Context context, boolean isDriverLoggedin) {
        TSBAppSession.getInstance().updateValue(context, "IS_DRIVER_LOGGEDIN", isDriverLoggedin);
    }

    /**
     * Pairs with isDriverCardLogged, which reads the same key.
     */
    public static void setDriverCardLogged(Context context, boolean isDriverCardLoggedin) {
        TSBAppSession.getInstance().updateValue(context, "IS_DRIVER_CARD_LOGGEDIN", isDriverCardLoggedin);
    }

    public static void setDriverPassword(Context context, String driverPassword) {
        TSBAppSession.getInstance().updateValue(context, "DRIVER_PASSWORD", driverPassword);
    }

    public static void setDriverName(Context context, String driverName) {
        TSBAppSession.getInstance().updateValue(context, "DRIVER_NAME", driverName);
    }

    public static void setDriverProfilePic(Context context, String profilePic) {
        TSBAppSession.getInstance().updateValue(context, "DRIVER_PROFILE_PIC", profilePic);
    }

    /**
     * This flag and the next three voice flags, plus the push flag, are read back through
     * getValueDefaultTrueBoolean.
     */
    public static void setBoardUnboardVoiceSettings(Context context, boolean isEnable) {
        TSBAppSession.getInstance().updateValue(context, "BOARDUNBOARD_SETTING", isEnable);
    }

    public static void setNavigationVoiceSettings(Context context, boolean isEnable) {
        TSBAppSession.getInstance().updateValue(context, "NAVIGATION_SETTING", isEnable);
    }

    public static void setNextDestinationVoiceSettings(Context context, boolean isEnable) {
        TSBAppSession.getInstance().updateValue(context, "NEXT_DESTINATION_SETTING", isEnable);
    }

    public static void setBirthdayVoiceSettings(Context context, boolean isEnable) {
        TSBAppSession.getInstance().updateValue(context, "BIRTHDAY_SETTING", isEnable);
    }

    public static void setPushNotificationSetting(Context context, boolean isEnable) {
        TSBAppSession.getInstance().updateValue(context, "IS_PUSH_NOTIFICATION", isEnable);
    }

    /**
     * isDriverCardEnabled treats only the exact string "1" as enabled.
     */
    public static void setDriverCardStatus(Context context, String cardStatus) {
        TSBAppSession.getInstance().updateValue(context, "DRIVER_CARD_STATUS", cardStatus);
    }

    public static void setTripCardStatus(Context context, String cardStatus) {
        TSBAppSession.getInstance().updateValue(context, "TRIP_CARD_STATUS", cardStatus);
    }

    /**
     * This class has no setter for this key or for the next few, so the values are written
     * elsewhere under the same names.
     */
    public static String getCustomerId(Context context) {
        return TSBAppSession.getInstance().getValue(context, "CUSTOMER_ID");
    }

    public static String getUserId(Context context) {
        return TSBAppSession.getInstance().getValue(context, "USER_ID");
    }

    public static String getApiKey(Context context) {
        return TSBAppSession.getInstance().getValue(context, "API_KEY");
    }

    public static String getDriverId(Context context) {
        return TSBAppSession.getInstance().getValue(context, "DRIVER_ID");
    }

    public static String getFCMToken(Context context) {
        return TSBAppSession.getInstance().getValue(context, "DEVICE_TOKEN");
    }

    /**
     * Delegates to Utils.getDeviceIdUnique and does not touch the session store.
     */
    public static String getIMEI(Context context) {
        return Utils.getDeviceIdUnique(context);
    }

    public static String getDeviceOSVersion() {
        // The API level as text; for example, SDK_INT 26 gives "26".
        return String.valueOf(Build.VERSION.SDK_INT);
    }

    public static String  getAppType() {
        return "driver-console";
    }

    public static String  getDeviceOS() {
        return "android";
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String getDriverEmail(Context context) {
        return TSBAppSession.getInstance().getValue(context,"DRIVER_EMAIL");
    }

    public static String getDriverMobile(Context context) {
        return TSBAppSession.getInstance().getValue(context,"DRIVER_MOBILE");
    }

    public static String getDriverPassword(Context context) {
        return TSBAppSession.getInstance().getValue(context,"DRIVER_PASSWORD");
    }

    public static String getDriverName(Context context) {
        return TSBAppSession.getInstance().getValue(context,"DRIVER_NAME");
    }

    public static String getDriverProfilePic(Context context) {
        return TSBAppSession.getInstance().getValue(context,"DRIVER_PROFILE_PIC");
    }

    public static String getCurrentVersion(Context context) {
        try {
            // Returns the versionName of this app's own package.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // On NameNotFoundException the stack trace is printed and an empty string is returned,
            // not null.
            return "";
        }
    }

    /**
     * Reads DRIVER_ID, the same key as getDriverId, so both return the same stored value.
     */
    public static String getAssessmentId(Context context) {
        return TSBAppSession.getInstance().getValue(context,"DRIVER_ID");
    }

    public static String getLanguage() {
        // Fixed at "en" whatever is stored under LANGUAGE_CODE; getSelectedLanguage reads that
        // key.
        return "en";
    }

    public static boolean isDriverCardLogged(Context context) {
        return TSBAppSession.getInstance().getValueBoolean(context, "IS_DRIVER_CARD_LOGGEDIN");
    }

    public static boolean isVehicleConfigured(Context context) {
        return TSBAppSession.getInstance().getValueBoolean(context, "IS_VEHICLE_CONFIGURED");
    }

    public static boolean isVehicleOnDuty(Context context) {
        return TSBAppSession.getInstance().getValueBoolean(context, "IS_ON_DUTY");
    }

    /**
     * Uses getValueDefaultTrueBoolean, unlike the getValueBoolean calls above, and the setter
     * above writes this key.
     */
    public static boolean isBoardUnboardVoiceEnabled(Context context) {
        return TSBAppSession.getInstance().getValueDefaultTrueBoolean(context, "BOARDUNBOARD_SETTING");
    }

    public static boolean isNavigationVoiceEnabled(Context context) {
        return TSBAppSession.getInstance().getValueDefaultTrueBoolean(context, "NAVIGATION_SETTING");
    }

    public static boolean isNextDestinationVoiceEnabled(Context context) {
        return TSBAppSession.getInstance().getValueDefaultTrueBoolean(context, "NEXT_DESTINATION_SETTING");
    }

    public static boolean isBirthdayVoiceEnabled(Context context) {
        return TSBAppSession.getInstance().getValueDefaultTrueBoolean(context, "BIRTHDAY_SETTING");
    }

    public static boolean isPushNotificationEnabled(Context context) {
        return TSBAppSession.getInstance().getValueDefaultTrueBoolean(context, "IS_PUSH_NOTIFICATION");
    }

    public static boolean isDriverCardEnabled(Context context) {
        String driverCardStatus = TSBAppSession.getInstance().getValue(context, "DRIVER_CARD_STATUS");
        // Null is checked first, so a missing value counts as disabled; "0", "" or "true" also
        // give false.
        return driverCardStatus != null && driverCardStatus.equals("1");
    }

    public static boolean isTripCardEnabled(Context context) {
        String driverCardStatus = TSBAppSession.getInstance().getValue(context, "TRIP_CARD_STATUS");
        return driverCardStatus != null && driverCardStatus.equals("1");
    }

    public static String getIpAddress(Context context) {
        return TSBAppSession.getInstance().getValue(context, "SERVER_IP_ADDRESS");
    }

    public static String getPortAddress(Context context) {
        return TSBAppSession.getInstance().getValue(context, "SERVER_PORT");
    }

    public static String getCustomerLattitude(Context context) {
        return TSBAppSession.getInstance().getValue(context, "CUSTOMER_LATTITUDE");
    }

    public static String getCustomerLongitude(Context context) {
        return TSBAppSession.getInstance().getValue(context, "CUSTOMER_LONGITUDE");
    }

    public static String getCustomerLatDirection(Context context) {
        return TSBAppSession.getInstance().getValue(context, "CUSTOMER_LATTITUDE_DIRECTION");
    }

    public static String getCustomerLngDirection(Context context) {
        return TSBAppSession.getInstance().getValue(context, "CUSTOMER_LONGITUDE_DIRECTION");
    }

    public static String getCustomerLattitudeDirection(Context context) {
        // Joins the value and its direction with a comma, for example "12.9" and "N" give
        // "12.9,N". A null part becomes the text "null" through string concatenation.
        return getCustomerLattitude(context) +","+getCustomerLatDirection(context);
    }

    public static String getCustomerLongitudeDirection(Context context) {
        return getCustomerLongitude(context) +","+getCustomerLngDirection(context);
    }

    public static String getCCTVIP(Context context) {
        return TSBAppSession.getInstance().getValue(context, "CCTV_IP");
    }

    public static String getCCTVPort(Context context) {
        return TSBAppSession.getInstance().getValue(context, "CCTV_PORT");
    }

    public static String getCCTVUsername(Context context) {
        return TSBAppSession.getInstance().getValue(context, "CCTV_USERNAME");
    }

    public static String getCCTVPassword(Context context) {
        return TSBAppSession.getInstance().getValue(context, "CCTV_PASSWORD");
    }

    public static boolean isCCTV(Context context) {
        // CCTV counts as configured only when both IP and port are non-null and non-empty;
        // username and password are not checked. Each key is read twice.
        return (getCCTVIP(context) != null && !getCCTVIP(context).isEmpty()) && (getCCTVPort(context) != null && !getCCTVPort(context).isEmpty());
    }

    public static String getVehicleNumber(Context context) {
        // The key is spelled "VCEHICLE_NUMBER", and any writer must use exactly this spelling.
        return TSBAppSession.getInstance().getValue(context, "VCEHICLE_NUMBER");
    }

    public static String getSchoolLogo(Context context) {
        // isEmpty is called directly on the stored value, so getValue must not return null for
        // SCHOOL_IMAGE. An empty value comes back as null.
        if (!TSBAppSession.getInstance().getValue(context, "SCHOOL_IMAGE").isEmpty()) {
            return TSBAppSession.getInstance().getValue(context, "SCHOOL_IMAGE");
        } else {
            return null;
        }
    }

    public static String getSchoolName(Context context) {
        return TSBAppSession.getInstance().getValue(context, "SCHOOL_NAME");
    }

    public static void setVehicleOnDuty(Context context) {
        // isVehicleOnDuty reads this key; setVehicleOffDuty writes false to it.
        TSBAppSession.getInstance().updateValue(context, "IS_ON_DUTY", true);
    }

    public static void setVehicleOffDuty(Context context) {
        TSBAppSession.getInstance().updateValue(context, "IS_ON_DUTY", false);
    }

    public static boolean isPreOreo() {
        // True below API 26 (Android O).
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * The limit is stored as text and parsed back by getSpeedLimit.
     */
    public static void setSpeedLimit(Context context, String speedLimit) {
        TSBAppSession.getInstance().updateValue(context, "SPEED_LIMIT", speedLimit);
    }

    public static int getSpeedLimit(Context context) {
        String speedLimit = TSBAppSession.getInstance().getValue(context, "SPEED_LIMIT");
        // An empty value gives 100, while "60" gives 60. Text that is not a number makes parseInt
        // throw NumberFormatException.
        if(!speedLimit.isEmpty()){
            return Integer.parseInt(speedLimit);
        } else {
            return 100;
        }
    }

    public static void setCustomerGeofence(Context context, String geofence) {
        TSBAppSession.getInstance().updateValue(context, "CUSTOMER_GEOFENCE", geofence);
    }

    public static void setPickUpGeofence(Context context, String geofence) {
        TSBAppSession.getInstance().updateValue(context, "PICK_UP_GEOFENCE", geofence);
    }

    /**
     * Writes CUST_LATTITUDE, a different key from the CUSTOMER_LATTITUDE that getCustomerLattitude
     * reads. This setter and the next three have no reader in this class.
     */
    public static void setCustLattitude(Context context, String geofence) {
        TSBAppSession.getInstance().updateValue(context, "CUST_LATTITUDE", geofence);
    }

    public static void setCustLongitude(Context context, String geofence) {
        TSBAppSession.getInstance().updateValue(context, "CUST_LONGITUDE", geofence);
    }

    public static String getSelectedLanguage(Context context) {
        String language = "en";
        // Falls back to "en" when the stored code is empty, and the store is read twice.
        if(!TSBAppSession.getInstance().getValue(context, "LANGUAGE_CODE").isEmpty()) {
            language = TSBAppSession.getInstance().getValue(context, "LANGUAGE_CODE");
        }
        return language;
    }

    public static String getAnnouncementStorageLocation() {
        // All three paths sit under a dot-prefixed folder in the external storage root. This one
        // has no trailing slash while the other two do, so callers must add the separator before a
        // file name here.
        return Environment.getExternalStorageDirectory().toString() + "/.Driverconsole/Announcements";
    }

    public static String getDBStorageLocation() {
        return Environment.getExternalStorageDirectory().toString() + "/.Driverconsole/BackUp/";
    }

    public static String getJsonStorageLocation() {
        return Environment.getExternalStorageDirectory().toString() + "/.Driverconsole/OfflineUpload/";
    }

    /**
     * Reads the set, adds the id and writes the whole set back; adding an id that is already there
     * leaves it unchanged.
     */
    public static void saveOfflineMapId(Context context, String id) {
        Set < String> mapList = TSBAppSession.getInstance().getValueStringSet(context,"OFFLINE_MAP_ID_LIST");
        if(mapList ==  null) {
            mapList = new HashSet<>();
        }
        mapList.add(id);
        TSBAppSession.getInstance().updateValue(context, "OFFLINE_MAP_ID_LIST", mapList);
    }

    /**
     * Logs the count and returns true when at least one map id is stored.
     */
    public static boolean isOfflineMapsAvailable(Context context) {
        Set <String> mapList = TSBAppSession.getInstance().getValueStringSet(context,"OFFLINE_MAP_ID_LIST");
        Log.e("checking","downloaded map size : "+mapList.size());
        if(mapList != null && mapList.size() > 0) {
            return true;
        }
        return false;
    }

    public static void removeOfflineMapId(Context context, String id) {
        Set <String> mapList = TSBAppSession.getInstance().getValueStringSet(context,"OFFLINE_MAP_ID_LIST");
        // Writes back only when the stored set is non-empty; removing an id that is not there
        // writes the same set again.
        if(mapList != null && mapList.size() > 0) {
            if(mapList.contains(id)) {
                mapList.remove(id);
            }
            TSBAppSession.getInstance().updateValue(context,"OFFLINE_MAP_ID_LIST",mapList);
        }
    }

    public static void setUseMapOffline(Context context, boolean isOfflineEnabled) {
        TSBAppSession.getInstance().updateValue(context,"IS_USE_MAP_OFFLINE",isOfflineEnabled);
    }

    public static boolean isUseMapOffline(Context context) {
        return  TSBAppSession.getInstance().getValueBoolean(context,"IS_USE_MAP_OFFLINE");
    }

    public static boolean isMapOffline(Context context) {
        // Offline map mode needs both the user switch and at least one saved map id.
        return (isUseMapOffline(context) && isOfflineMapsAvailable(context));
    }

    public static void setOfflineTracking(Context context,boolean isOfflineEnabled){
        // The key is spelled "IS_OFFLINE_TRAKKING", and isTrackingOffline reads the same spelling.
        TSBAppSession.getInstance().updateValue(context, "IS_OFFLINE_TRAKKING", isOfflineEnabled);
    }

    public static  boolean isTrackingOffline(Context context) {
        return TSBAppSession.getInstance().getValueBoolean(context,"IS_OFFLINE_TRAKKING");
    }

    public static boolean isOffline(Context context) {
        // True only when offline maps are usable and offline tracking is switched on.
        return isMapOffline(context) && isTrackingOffline(context)  ;
    }

    public static void setVehicleType(Context context,String vehicleType) {
        TSBAppSession.getInstance().updateValue(context,"VEHICLE_TYPE",vehicleType);
    }

    public static String getVehicleType(Context context) {
        return TSBAppSession.getInstance().getValue(context,"VEHICLE_TYPE");
    }

}
