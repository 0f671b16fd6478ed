/*
 * Static helpers for reverse geocoding and distance built on android.location, plus a trip
 * odometer. getOdometerReading keeps its progress in public static fields shared by every caller.
 * It measures straight-line distance from an anchor point and moves the anchor when the vehicle
 * starts getting closer again; clearDistanceLatLng resets it. Distances are in kilometres, rounded
 * to two decimals through roundTwoDecimals.
 */
package com.cyvivo.driverconsole.gps_update_location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.util.Log;

import com.cyvivo.driverconsole.utility.CommonTrip;

import java.io.IOException;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.List;
import java.util.Locale;

public class LocationAddressGet {

    /**
     * Odometer state: the anchor (latIntial, lngIntial), the farthest point so far (latTemp,
     * lngTemp), the distance accumulated up to the anchor (distanceIntial) and the best total
     * (distanceTemp). All zero means a fresh trip.
     */
    public static double latIntial=0.0,lngIntial=0.0,latTemp=0.0,lngTemp=0.0,distance=0.0,distanceIntial=0.0,distanceTemp=0.0;

    public static String getAddressFromLatLong(Context context,double lat, double lng) {

        String address = "";
        try {
            Geocoder geocoder = new Geocoder(context, Locale.getDefault());
            // Asks for at most one result; an IOException leaves the address empty.
            List<Address> addresses = geocoder.getFromLocation(lat, lng, 1);
            if (addresses != null) {
                if (addresses.size() > 0) {
                    Address returnAddress = addresses.get(0);
                    // Premises followed by a comma, then sub-locality; each part is skipped when
                    // null, empty or the text "null".
                    if (returnAddress.getPremises() != null  && !returnAddress.getPremises().equals("null") && !returnAddress.getPremises().isEmpty()) {
                        address += returnAddress.getPremises() + ",";
                    }
                    if (returnAddress.getSubLocality() != null && !returnAddress.getSubLocality().equals("null") && !returnAddress.getSubLocality().isEmpty()) {
                        address += returnAddress.getSubLocality();
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return address;
    }


    public static int getGeometricRadiusFromLatLong(double lat_old,double lon_old,double lat_new,double lng_new){
        Location locationA = new Location("locationA");
        locationA.setLatitude(lat_old);
        locationA.setLongitude(lon_old);
        Location locationB = new Location("locationB");
        locationB.setLatitude(lat_new);
        locationB.setLongitude(lng_new);
        // Metres to kilometres, then rounded and truncated to whole km: 850 m gives 0.85 and then
        // 0, and 1990 m gives 1.99 and then 1.
        double distance_temp=(locationA.distanceTo(locationB))/1000.0;
        try {
            return Double.valueOf(roundTwoDecimals(distance_temp)).intValue();
        }catch (NumberFormatException e){
            Log.e(e.getLocalizedMessage(),e.getMessage(),e);
        }
        return 0;
    }


    public static double distanceFromInKm(double lat1, double lon1, double lat2, double lon2) {

        Location locationA = new Location("point A");

        locationA.setLatitude(lat1);
        locationA.setLongitude(lon1);

        Location locationB = new Location("point B");

        locationB.setLatitude(lat2);
        locationB.setLongitude(lon2);

        double distance = locationA.distanceTo(locationB)/1000.0;
        distance=roundTwoDecimals(distance);
        // Results of 0.05 km or less count as 0, so 40 m gives 0.0 and 120 m gives 0.12.
        if(distance>0.05){
            return distance;
        }else{
            return 0.0;
        }

    }

    public static double getOdometerReading(Context context,double vLat, double vLong ){
        // Straight-line distance from the anchor, plus what was already travelled before reaching
        // it.
        distance=distanceFromInKm(getIntialLattitude(context),getIntialLongitude(context),vLat,vLong);
        distance+=distanceIntial;
        // Still moving farther: this point is remembered as the farthest, and its total becomes
        // the reading.
        if(distance>=distanceTemp){
            latTemp=vLat;
            lngTemp=vLong;
            distanceTemp=distance;
        }else{
            // The distance dropped, for example after turning back, so the farthest point becomes
            // the new anchor with its total as the base. Example: start to B is 2 km, reading 2; a
            // fix 1.5 km from start keeps the reading at 2 and anchors at B; a later fix 0.5 km
            // past B reads 2.5.
            latIntial=latTemp;
            lngIntial=lngTemp;
            distanceIntial=distanceTemp;
        }
        return  roundTwoDecimals(distanceTemp);
    }

    public static double getIntialLattitude(Context context){
        // 0.0 means no anchor yet, so the stored trip start is used.
        return  latIntial==0.0?CommonTrip.getTripStartLat(context):latIntial;
    }

    public static double getIntialLongitude(Context context){
        return  lngIntial==0.0?CommonTrip.getTripStartLng(context):lngIntial;
    }

    /**
     * Resets the odometer so the next trip measures from its own start point.
     */
    public static void clearDistanceLatLng(){
        latIntial=0.0;
        lngIntial=0.0;
        latTemp=0.0;
        lngTemp=0.0;
        distance=0.0;
        distanceIntial=0.0;
        distanceTemp=0.0;
    }

    public static double distance(double lat1, double lon1, double lat2, double lon2) {

        double theta = lon1 - lon2;
        double dist = Math.sin(deg2rad(lat1)) * Math.sin(deg2rad(lat2)) + Math.cos(deg2rad(lat1)) * Math.cos(deg2rad(lat2)) * Math.cos(deg2rad(theta));
        // Clamped to [-1, 1] because rounding can push the cosine just outside that range, where
        // acos would return NaN.
        dist = Math.acos(Math.max(-1.0, Math.min(1.0, dist)));
        dist = rad2deg(dist);
        // Degrees of arc times 60 gives nautical miles, and times 1.1515 gives statute miles.
        dist = dist * 60 * 1.1515;

        return (dist);

    }


    private static double roundTwoDecimals(double d) {
        DecimalFormat twoDForm = new DecimalFormat("0.00");
        double returnValue=0;
        try {
            // Formats with the default locale's symbols and parses back with the default number
            // format; a ParseException returns 0.
            returnValue = DecimalFormat.getNumberInstance().parse(twoDForm.format(d)).doubleValue();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return  returnValue;
    }

    private static double deg2rad(double deg) {
        return (deg * Math.PI / 180.0);
    }

    private static double rad2deg(double rad) {
        return (rad * 180 / Math.PI);
    }
}
