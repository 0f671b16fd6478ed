/*
 * Stores the device's latest coordinates, speed and vehicle state as strings in the TSBAppSession
 * store, and supplies the location-update frequencies. The coordinate getters prefer the stored
 * value. Without one, they use the newest last-known fix from the GPS or network provider, and
 * then the string "0.0". The frequency getters return the configured strings, or fixed defaults
 * when no configuration or value is present.
 */
package com.cyvivo.driverconsole.utility;

import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;

import com.cyvivo.driverconsole.model.FrequencyConfigModel;
import com.cyvivo.driverconsole.sharepreference.TSBAppSession;

public class CommonLocation {

    /**
     * The value is stored as its decimal string, e.g. 12.5 becomes "12.5", so readers must parse
     * it back.
     */
    public static void setLattitude(Context context, double lattitude){
        TSBAppSession.getInstance().updateValue(context,"CUR_LATITUDE",String.valueOf(lattitude));
    }

    public static void setLongitude(Context context, double longitude){
        TSBAppSession.getInstance().updateValue(context,"CUR_LONGITUDE",String.valueOf(longitude));
    }

    public static void setSpeed(Context context, String speed){
        TSBAppSession.getInstance().updateValue(context,"VEHICLE_SPEED",speed);
    }

    public static void setVehicleState(Context context, String state){
        TSBAppSession.getInstance().updateValue(context,"VEHICLE_STATUS",state);
    }

    /**
     * Returns "10" when the frequency configuration or its moving value is null; no unit is
     * attached here.
     */
    public static String getVehicleMovingFrequency(Context context){
        FrequencyConfigModel frequencyConfigModel = TSBAppSession.getInstance().getFrequencyConfigurations(context);
        if(frequencyConfigModel != null && frequencyConfigModel.getLoc_update_moving_value() != null) {
            return frequencyConfigModel.getLoc_update_moving_value();
        }else
            return "10";
    }

    /**
     * Same fallback rule as the moving frequency, with "60" as the default.
     */
    public static String getVehicleNotMovingFrequency(Context context){
        FrequencyConfigModel frequencyConfigModel = TSBAppSession.getInstance().getFrequencyConfigurations(context);
        if(frequencyConfigModel != null && frequencyConfigModel.getLoc_update_not_moving_value() != null) {
            return frequencyConfigModel.getLoc_update_not_moving_value();
        }else
            return "60";
    }

    /**
     * An empty stored string counts as unset and moves on to the last known fix. With no fix, or
     * no location permission, the result is the string "0.0".
     */
    public static String getCurrentLattitude(Context context){
        if(!TSBAppSession.getInstance().getValue(context,"CUR_LATITUDE").isEmpty()){
           return TSBAppSession.getInstance().getValue(context,"CUR_LATITUDE");
        }else if(getLastBestLocation(context) != null){
            return String.valueOf(getLastBestLocation(context).getLatitude());
        }else {
            return "0.0";
        }
    }

    /**
     * Mirrors getCurrentLattitude for longitude, with the same fallback order.
     */
    public static String getCurrentLongitude(Context context){
        if(!TSBAppSession.getInstance().getValue(context,"CUR_LONGITUDE").isEmpty()){
            return TSBAppSession.getInstance().getValue(context,"CUR_LONGITUDE");
        }else if(getLastBestLocation(context) != null){
            return String.valueOf(getLastBestLocation(context).getLongitude());
        }else {
            return "0.0";
        }
    }

    /**
     * Returns whichever of the GPS and network last-known fixes has the later timestamp. A missing
     * fix counts as time 0. On API 23 and above it returns null when neither location permission
     * is granted.
     */
    public static Location getLastBestLocation(Context context) {
        LocationManager locationManager = (LocationManager)
                context.getSystemService(Context.LOCATION_SERVICE);
        // Runtime permission checks exist only from API 23; below that, the else branch queries
        // both providers directly without checking.
        if (Build.VERSION.SDK_INT >= 23){
            // Either fine or coarse permission is enough to go on; only when both are denied does
            // this return null.
            if (context.checkSelfPermission(android.Manifest.permission.ACCESS_FINE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED &&
                    context.checkSelfPermission(android.Manifest.permission.ACCESS_COARSE_LOCATION)
                            != PackageManager.PERMISSION_GRANTED) {
                return null;
            }
            Location locationGPS = null;
            try {
                locationGPS = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            } catch (SecurityException e) {
                // With only coarse location granted, older API levels refuse the GPS provider.
            }
            Location locationNet = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            long GPSLocationTime = 0;
            if (null != locationGPS) {
                GPSLocationTime = locationGPS.getTime();
            }
            long NetLocationTime = 0;
            if (null != locationNet) {
                NetLocationTime = locationNet.getTime();
            }
            // GPS wins only when strictly newer, so ties and a missing GPS fix return the network
            // fix, which may itself be null. Example: GPS time 5000 and network time 3000 give
            // 2000 > 0, so the GPS fix; both missing give 0 - 0 = 0, so locationNet, which is
            // null.
            if (0 < GPSLocationTime - NetLocationTime) {
                return locationGPS;
            } else {
                return locationNet;
            }
        }else {
            Location locationGPS = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            Location locationNet = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            long GPSLocationTime = 0;
            if (null != locationGPS) {
                GPSLocationTime = locationGPS.getTime();
            }
            long NetLocationTime = 0;
            if (null != locationNet) {
                NetLocationTime = locationNet.getTime();
            }
            if (0 < GPSLocationTime - NetLocationTime) {
                return locationGPS;
            } else {
                return locationNet;
            }
        }
    }
}
