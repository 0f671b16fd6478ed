/*
 * Turns platform location, GPS status, cell signal and sensor callbacks into stored values and
 * app-wide broadcasts. The constructor registers this object for GPS status and location updates.
 * Each fix then flows through onLocationChanged, which saves speed, vehicle state and coordinates
 * through CommonLocation and sends GPS_FIX, SPEED_DISTANCE_BROADCAST and BROADCAST_ACTION_GET_LOC
 * intents. GPS status events refresh the satellite counts first, so later location broadcasts
 * carry the in-fix count from the latest status event. The previous fix in lat_old/lon_old and the
 * heading in degree are state kept between callbacks.
 */
package com.cyvivo.driverconsole.gps_update_location;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.location.GpsSatellite;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.cyvivo.driverconsole.R;
import com.cyvivo.driverconsole.database_modules.db_configuration.AppExecutors;
import com.cyvivo.driverconsole.utility.CommonLocation;
import com.cyvivo.driverconsole.utility.CommonTrip;
import com.cyvivo.driverconsole.utility.Utils;

public class DeviceLocationListener extends PhoneStateListener implements LocationListener, GpsStatus.Listener,SensorEventListener {
    public static final String GPS_FIX = "GPS_FIX";
    public static final String GPS_SEARCH="GPS_SEARCH";
    public static final String GPS_STOP="GPS_STOP";
    public static final String SATELLITE_COUNT="SATELLITE_COUNT";
    public static final String SPEED_DISTANCE_BROADCAST="SPEED_DISTANCE_BROADCAST";
    private Context mContext;
    public static final String BROADCAST_ACTION_GET_LOC = "BROADCAST_ACTION_GET_LOC";
    public static final String BROADCAST_ACTION_GSM_SIGNAL_STRENGTH = "BROADCAST_ACTION_GSM_SIGNAL_STRENGTH";
    private LocationManager locManager;
    /**
     * Previous fix used by getDistance; 0.0 in both means no fix yet, so the first distance
     * reported is 0.
     */
    double lat_old = 0.0;
    double lon_old = 0.0;
    private int satellites = 0;
    private int satellitesInFix = 0;
    /**
     * Latest rounded first sensor value, sent as Heading_Angle; it stays 0 until a sensor event
     * arrives.
     */
    int degree = 0;

    public DeviceLocationListener(Context context) {
        super();
        mContext=context;
        // Registration happens here, so creating the object starts location and GPS status updates
        // at once.
        setLocationListener();
    }

    public void setLocationListener() {
        locManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        // Without fine location permission the method returns before registering, so no location
        // or GPS status callbacks arrive, though locManager is still set.
        if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        locManager.addGpsStatusListener(this);
        // Minimum time 0 and minimum distance 1 metre, so a fix comes whenever the position moves
        // at least 1 m. The provider is chosen once here; enabling GPS later does not switch
        // providers, since onProviderEnabled does nothing.
        locManager.requestLocationUpdates(getLocationProvider(locManager), 0, 1, this);
    }

    /**
     * Prefers GPS, then network, then the passive provider (fixes requested by other apps).
     */
    public String getLocationProvider(LocationManager lms) {
        String provider;
        if (lms.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            provider = LocationManager.GPS_PROVIDER;
        } else if (lms.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            provider = LocationManager.NETWORK_PROVIDER;
        } else {
            provider = LocationManager.PASSIVE_PROVIDER;
        }
        return provider;
    }

    @Override
    public void onLocationChanged(Location loc) {
        // A null fix only shows a short toast; nothing is stored or broadcast.
        if (loc != null) {
            setGPSFixBroadCast();
            // Speed in m/s is converted to km/h, and anything below 5 km/h is stored as "0".
            CommonLocation.setSpeed(mContext,getSpeedKMPH(loc.getSpeed()));
            CommonLocation.setVehicleState(mContext,getVehicleStatus(getKMPH(loc.getSpeed())));
            // Sent before the coordinates are stored, and only while a trip is running.
            setSpeedDistanceBroadCast(loc);
            CommonLocation.setLattitude(mContext,loc.getLatitude());
            CommonLocation.setLongitude(mContext,loc.getLongitude());
            // Distance, quality, satellites, heading and vehicle state go out in one intent; see
            // setLocationBroadcast.
            setLocationBroadcast(loc);
        } else {
            showMessage(mContext.getResources().getString(R.string.device_not_connected_gps));
        }
    }

    @Override
    public void onSignalStrengthsChanged(SignalStrength signalStrength) {
        super.onSignalStrengthsChanged(signalStrength);

        // Raw GSM strength value from SignalStrength, sent as a string extra.
        setGSMSignalStrengthBroadCast(String.valueOf(signalStrength.getGsmSignalStrength()));
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onProviderDisabled(String provider) {

    }

    @Override
    public void onGpsStatusChanged(int event) {
        // Counts refresh on every status event, including satellite updates, before the event type
        // is checked.
        setSatellitesCount();
        setGPSStatus(event);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Only values[0] is used, rounded to the nearest integer.
        degree=Math.round(event.values[0]);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }


    public void showMessage(String message) {
        final String messageTemp = message;
        // Posted to the main-thread executor so the Toast is built on the UI thread whatever
        // thread calls this.
        AppExecutors.getInstance().mainThread().execute(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(mContext, messageTemp, Toast.LENGTH_SHORT).show();

            }
        });
    }

    public  int getDistance(Location location){
        int distance=0;
        // Both old values must be nonzero; otherwise this fix only becomes the reference point and
        // 0 is returned. The result is whole kilometres truncated, so fixes under 1 km apart give
        // 0.
        if(lat_old!=0.0 &&
                lon_old!=0.0)
            distance=LocationAddressGet.getGeometricRadiusFromLatLong(lat_old,lon_old,location.getLatitude(),location.getLongitude());
        // The reference moves on every call, so a second call for the same fix would measure from
        // that fix itself and return 0.
        lat_old=location.getLatitude();
        lon_old=location.getLongitude();
        return distance;
    }

    public void setGPSStatus(int status){
        // Other event codes, such as satellite status updates, send no status broadcast.
        switch(status){
            case GpsStatus.GPS_EVENT_FIRST_FIX:
                setGPSFixBroadCast();
                break;
            case GpsStatus.GPS_EVENT_STARTED:
                setGPSSearchBroadCast();
                break;
            case GpsStatus.GPS_EVENT_STOPPED:
                setGPSStopBroadCast();
                break;
        }
    }

    public void setSatellitesCount(){
        // Reset before counting, so without a manager or permission the broadcast still reports 0.
        satellites = 0;
        satellitesInFix = 0;
        if (locManager != null) {
            if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }

            // getGpsStatus(null) builds a fresh status object on each call. satellites counts
            // every listed satellite and satellitesInFix only those used in the fix; only the
            // in-fix count is broadcast.
            for (GpsSatellite sat : locManager.getGpsStatus(null).getSatellites()) {
                if (sat.usedInFix()) {
                    satellitesInFix++;
                }
                satellites++;
            }
        }

        setSatelliteCountBroadCast(String.valueOf(satellitesInFix));
    }
    /**
     * Takes km/h. Below 5 it returns "e" during a trip and "A" otherwise; 5 and above returns "B".
     * Example: 4 km/h with no trip gives "A".
     */
    public String getVehicleStatus(int speed){
        String vehicle_moving = "";

        if(speed < 5) {

            if(CommonTrip.isTripStarted(mContext)){
                vehicle_moving="e";
            }else{
                vehicle_moving = "A";
            }

        } else {
            vehicle_moving = "B";
        }
        return vehicle_moving;
    }


    public int getKMPH(float speed){
        // Converts m/s to km/h, rounding up: 1.0 m/s is 3.6, giving 4; 1.2 m/s is 4.32, giving 5.
        return Double.valueOf(Math.ceil((3.6 * speed))).intValue();
    }

    public String getSpeedKMPH(float speed) {
        // Speeds under 5 km/h report "0", so 1.0 m/s gives "0" and 1.2 m/s gives "5".
        return getKMPH(speed)>=5?String.valueOf(getKMPH(speed)):"0";
    }


    public String getGPSQuality(Location location){
        // Accuracy in metres: under 10 gives "F", under 150 gives "E", over 150 gives "D"; exactly
        // 150 falls through to "C".
        if (location.getAccuracy() < 10) {
            //Very Good
            return "F";
        } else if(location.getAccuracy() < 150) {
            //Good
            return "E";
        }else if(location.getAccuracy() > 150) {
            //Not Good
            return "D";
        } else {
            return "C";
        }
    }

    public void setSpeedDistanceBroadCast(Location location){
        if(CommonTrip.isTripStarted(mContext)){
            // Same 5 km/h floor as getSpeedKMPH.
            int kmph=getKMPH(location.getSpeed());
            String currentSpeed=kmph>=5?String.valueOf(kmph):"0";
            // getOdometerReading advances static trip state in LocationAddressGet on every call,
            // so it runs once per fix here.
            String currentDistance=String.valueOf(LocationAddressGet.getOdometerReading(mContext,location.getLatitude(),location.getLongitude()));
            Intent intent = new Intent();
            intent.setAction(SPEED_DISTANCE_BROADCAST);
            intent.putExtra("currentSpeed", currentSpeed);
            intent.putExtra("currentDistance", currentDistance);
            mContext.sendBroadcast(intent);
        }
    }

    public void setLocationBroadcast(Location location){
        Intent intent = new Intent();
        intent.setAction(BROADCAST_ACTION_GET_LOC);
        // getDistance moves its reference point to this fix, so it must run only once per
        // location.
        intent.putExtra("Distance", String.valueOf(Math.abs(getDistance(location))));
        intent.putExtra("Gps_quality", getGPSQuality(location));
        intent.putExtra("Speed", getSpeedKMPH(location.getSpeed()));
        intent.putExtra("Network_State", String.valueOf(Utils.isConnected(mContext)));
        // Uses the count from the most recent GPS status event, not one taken from this fix.
        intent.putExtra("satellites", Integer.toString(satellitesInFix));
        intent.putExtra("Heading_Angle", String.valueOf(degree));
        intent.putExtra("vehicle_Moving", getVehicleStatus(getKMPH(location.getSpeed())));
        // Coordinates go out as magnitude plus hemisphere letter.
        intent.putExtra("Lattitude", getLattitude(location));
        intent.putExtra("Longitude", getLongitude(location));
        mContext.sendBroadcast(intent);

    }

    public String getLattitude(Location location){

        // A negative latitude becomes its magnitude with "S": -33.5 gives "33.5,S". Zero and above
        // keep the value with "N".
        if(location.getLatitude()<0){
            return Math.abs(location.getLatitude()*-1)+","+"S";
        }else{
            return location.getLatitude()+","+"N";
        }
    }

    public String getLongitude(Location location){
        // Same for longitude: -70.25 gives "70.25,W", otherwise the value with "E".
        if(location.getLongitude()<0){
            return Math.abs(location.getLongitude()*-1)+","+"W";
        }else{
            return location.getLongitude()+","+"E";
        }
    }

    public void setGSMSignalStrengthBroadCast(String gsmSignalStrength){
        Intent intent = new Intent();
        intent.setAction(BROADCAST_ACTION_GSM_SIGNAL_STRENGTH);
        intent.putExtra("GsmSignalStrength", gsmSignalStrength);
        mContext.sendBroadcast(intent);
    }

    public void setGPSFixBroadCast(){
        Intent intent = new Intent();
        intent.setAction(GPS_FIX);
        mContext.sendBroadcast(intent);
    }

    public void setGPSSearchBroadCast(){
        Intent intent = new Intent();
        intent.setAction(GPS_SEARCH);
        mContext.sendBroadcast(intent);
    }

    public void setGPSStopBroadCast(){
        Intent intent = new Intent();
        intent.setAction(GPS_STOP);
        mContext.sendBroadcast(intent);
    }

    public void setSatelliteCountBroadCast(String satFix){
        Intent intent = new Intent();
        intent.setAction(SATELLITE_COUNT);
        intent.putExtra("satellite_count", satFix);
        mContext.sendBroadcast(intent);
    }

}
