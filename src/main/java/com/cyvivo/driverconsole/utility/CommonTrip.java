/*
 * Reads and writes the current trip's state in the TSBAppSession store: its type and direction,
 * scheduled start and end times, actual start date and time, and start coordinates. Time-window
 * checks parse "HH:mm" strings, so each comparison is between hours and minutes on one base day,
 * not between full dates. The allowed start is the scheduled start minus an allowance in minutes.
 * setTripStartDateTime and setTripStartLocation record the start, and distance travelled runs from
 * the stored start coordinates to the latest last-known fix.
 */
package com.cyvivo.driverconsole.utility;

import android.content.Context;

import com.cyvivo.driverconsole.R;
import com.cyvivo.driverconsole.gps_update_location.LocationAddressGet;
import com.cyvivo.driverconsole.sharepreference.TSBAppSession;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class CommonTrip {

    public static boolean isTripStarted(Context context){
        return TSBAppSession.getInstance().getValueBoolean(context,"TRIP_STARTED");
    }

    /**
     * Type and direction checks ignore case, so "Scheduled" and "SCHEDULED" both match.
     */
    public static boolean isScheduledTrip(Context context){
        return TSBAppSession.getInstance().getValue(context,"TRIP_TYPE").equalsIgnoreCase("scheduled");
    }

    public static boolean isInstantTrip(Context context){
        return TSBAppSession.getInstance().getValue(context,"TRIP_TYPE").equalsIgnoreCase("instant");
    }

    public static boolean isPickUpTrip(Context context){
        return TSBAppSession.getInstance().getValue(context,"TRIP_DIRECTION").equalsIgnoreCase("pickup");
    }

    public static boolean isDropTrip(Context context){
        return TSBAppSession.getInstance().getValue(context,"TRIP_DIRECTION").equalsIgnoreCase("drop");
    }

    public static boolean isUnscheduledTrip(Context context){
        return TSBAppSession.getInstance().getValue(context,"TRIP_TYPE").equalsIgnoreCase("unscheduled");
    }

    public static String getCurrentTripId(Context context){
        return TSBAppSession.getInstance().getValue(context,"CURRENT_TRIP_ID");
    }

    public static String getTripId(Context context){
        return TSBAppSession.getInstance().getValue(context,"TRIP_ID");
    }

    public static String getTripType(Context context){
        return TSBAppSession.getInstance().getValue(context,"TRIP_TYPE");
    }

    public static String getTripDirection(Context context){
        return TSBAppSession.getInstance().getValue(context,"TRIP_DIRECTION");
    }

    /**
     * An empty stored string yields 0.0; a non-empty value that is not a number makes
     * Double.parseDouble throw NumberFormatException.
     */
    public static double getTripStartLat(Context context){
        return !TSBAppSession.getInstance().getValue(context,"START_TRIP_LAT").isEmpty()?
                Double.parseDouble(TSBAppSession.getInstance().getValue(context,"START_TRIP_LAT")):0.0f;
    }

    public static double getTripStartLng(Context context){
        return !TSBAppSession.getInstance().getValue(context,"START_TRIP_LNG").isEmpty()?
                Double.parseDouble(TSBAppSession.getInstance().getValue(context,"START_TRIP_LNG")):0.0f;
    }

    /**
     * Falls back to 0.0 when Utils.getLastBestLocation returns null, calling it once for the check
     * and once for the value.
     */
    public static double getLastKnownLat(Context context){
        return Utils.getLastBestLocation(context)!=null? Utils.getLastBestLocation(context).getLatitude():0.0f;
    }

    public static double getLastKnownLng(Context context){
        return Utils.getLastBestLocation(context)!=null? Utils.getLastBestLocation(context).getLongitude():0.0f;
    }

    /**
     * Passes the stored start point first and the current last-known point second; a side that is
     * unset contributes 0.0 coordinates.
     */
    public static String getTravelledDistance(Context context){
        return String.valueOf(LocationAddressGet.getGeometricRadiusFromLatLong(getTripStartLat(context),
                getTripStartLng(context),getLastKnownLat(context),getLastKnownLng(context)));
    }

    /**
     * A stored allowance gets one extra minute, so 15 becomes 16. Zero or a missing key (-1) counts
     * as unset, and the default expression evaluates to 46.
     */
    public static int getTimeAllowedToStartTrip(Context context){
        int timeAllowedToStartTrip = TSBAppSession.getInstance().getValueInt(context, "DURATION_ALLOWED_TO_TRIP_START");
        if(timeAllowedToStartTrip > 0)
            return timeAllowedToStartTrip+1;
        else
            return 30 +15+60-59; // default allowance in minutes when none is stored
    }

    /**
     * Formatting then parsing with "HH:mm" drops the date, seconds and milliseconds. The result is
     * the current hour and minute on the formatter's base day, comparable with other "HH:mm"
     * parses. A parse failure returns null.
     */
    public static Date getCurrentTime(Context context){
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
        String time = simpleDateFormat.format(new Date());
        Date date = null;
        try {
            date = simpleDateFormat.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * Example: start "08:00" with a stored allowance of 15, which becomes 16 minutes, gives 07:44.
     * A start that fails to parse leaves tripStartDate null, and Calendar.setTime then throws
     * NullPointerException.
     */
    public static Calendar getAllowedTimeToStartTrip(Context context,String tripStartTime){
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
        Date tripStartDate = null;
        try {
            tripStartDate = simpleDateFormat.parse(tripStartTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar c = Calendar.getInstance();
        c.setTime(tripStartDate);
        c.add(Calendar.MINUTE, -getTimeAllowedToStartTrip(context));

        return c;
    }

    /**
     * Adding zero minutes leaves the parsed end unchanged, so the result is exactly the end time
     * on the base day.
     */
    public static Calendar getTimeToEndTrip(String tripEndTime){
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
        Date tripEndDate = null;
        try {
            tripEndDate = simpleDateFormat.parse(tripEndTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar c = Calendar.getInstance();
        c.setTime(tripEndDate);
        c.add(Calendar.MINUTE, +0);

        return c;
    }

    /**
     * Both bounds are exclusive. With start "08:00", allowance 16 and end "09:00", the trip may
     * continue from 07:45 through 08:59, because 07:44 and 09:00 both fail. All three times share
     * one base day, so an end earlier than the allowed start never gives true.
     */
    public static boolean isRightTimeToContinueTrip(Context context,String tripStartTime,String tripEndTime){
        Date now = getCurrentTime(context);
        Date tripStart = getAllowedTimeToStartTrip(context,tripStartTime).getTime();
        Date tripEnd = getTimeToEndTrip(tripEndTime).getTime();

        return now.after(tripStart) &&
                    now.before(tripEnd);
    }

    /**
     * Builds the message from the same bounds as isRightTimeToContinueTrip, moved inward by one
     * minute so they show the first and last passing minutes, e.g. 07:45 - 08:59. Any exception,
     * including a bad time string, returns an empty string.
     */
    public static String getTripContinuationErrorMsg(Context context,String tripStartTime,String tripEndTime){
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
            SimpleDateFormat ampmf = new SimpleDateFormat("h:mma");

            Calendar c = getAllowedTimeToStartTrip(context,tripStartTime);
            c.add(Calendar.MINUTE, +1);

            Calendar e = getTimeToEndTrip(tripEndTime);
            e.add(Calendar.MINUTE, -1);

            // Formatting and re-parsing drops the date part, so the "h:mma" output shows only
            // hour, minute and the AM or PM marker.
            String allowedStartTime = simpleDateFormat.format(c.getTime());
            String allowedEndTime = simpleDateFormat.format(e.getTime());

            Date tripStartTimeShow = simpleDateFormat.parse(tripStartTime);
            Date allowedStartTimeShow = simpleDateFormat.parse(allowedStartTime);
            Date allowedEndTimeShow = simpleDateFormat.parse(allowedEndTime);

            // Only the scheduled start is upper-cased; the window times keep the formatter's own
            // case for the AM or PM marker.
            String startTimeMsg1 = context.getString(R.string.trip_continuation_msg1) +" "+
                    ampmf.format(tripStartTimeShow).toUpperCase() +". "+context.getString(R.string.trip_continuation_msg2);
            String startTimeMsg = " "+ampmf.format(allowedStartTimeShow)+" - "+ampmf.format(allowedEndTimeShow);

            return startTimeMsg1+startTimeMsg;

        }catch (Exception e){
            e.printStackTrace();
            return "";
        }
    }

    public static String getTripStartTime(Context context){
        return TSBAppSession.getInstance().getValue(context,"TRIP_START_TIME");
    }

    public static String getTripEndTime(Context context){
        return TSBAppSession.getInstance().getValue(context,"TRIP_END_TIME");
    }

    public static String getTripActualStartTime(Context context){
        return TSBAppSession.getInstance().getValue(context,"TRIP_ACTUAL_START_TIME");
    }

    public static String getTripStartDate(Context context){
        return TSBAppSession.getInstance().getValue(context,"TRIP_START_DATE");
    }

    public static String getTripName(Context context){
        return TSBAppSession.getInstance().getValue(context,"ROUTE_NAME");
    }

    public static String getDriverName(Context context){
        return TSBAppSession.getInstance().getValue(context,"DRIVER_NAME");
    }

    public static void setTripStarted(Context context, boolean started){
        TSBAppSession.getInstance().updateValue(context, "TRIP_STARTED",started);
    }

    public static void setTripStartTime(Context context, String time){
        TSBAppSession.getInstance().updateValue(context, "TRIP_START_TIME",time);
    }

    public static void setTripEndTime(Context context, String time){
        TSBAppSession.getInstance().updateValue(context,"TRIP_END_TIME",time);
    }

    public static void setTripStartDate(Context context){
        TSBAppSession.getInstance().updateValue(context,"TRIP_START_DATE", Utils.getCurrentDate());
    }

    public static void setTripActualStartTime(Context context){
        TSBAppSession.getInstance().updateValue(context,"TRIP_ACTUAL_START_TIME", Utils.getHMACurrentTime());
    }

    /**
     * Stores the date first and then the actual time, each read from Utils separately.
     */
    public static void setTripStartDateTime(Context context){
        setTripStartDate(context);
        setTripActualStartTime(context);
    }

    /**
     * Copies the current coordinate strings, which are "0.0" when neither a stored value nor a fix
     * exists; getTripStartLat then reads 0.0.
     */
    public static void setTripStartLocation(Context context){
        TSBAppSession.getInstance().updateValue(context,"START_TRIP_LAT", CommonLocation.getCurrentLattitude(context));
        TSBAppSession.getInstance().updateValue(context,"START_TRIP_LNG", CommonLocation.getCurrentLongitude(context));
    }


    /**
     * An instance method, unlike the rest, so callers need a CommonTrip object. It leaves
     * TRIP_START_TIME, trip type, direction, ids and start coordinates as they are.
     */
    public void clearTrip(Context context){
        setTripStarted(context,false);
        TSBAppSession.getInstance().updateValue(context,"TRIP_START_DATE","");
        TSBAppSession.getInstance().updateValue(context,"TRIP_END_TIME","");
        TSBAppSession.getInstance().updateValue(context,"TRIP_ACTUAL_START_TIME","");
        LocationAddressGet.clearDistanceLatLng();
    }

    /**
     * Returns false when Utils.dateParser gives null for the stored end time. Otherwise it returns
     * true only once the current time is strictly after the end.
     */
    public static boolean isTripEndTimeOver(Context context){
        Date currentTime = Utils.dateParser(Utils.getHMCurrentTime());
        Date tripEndTime = Utils.dateParser(getTripEndTime(context));

        if(tripEndTime != null && currentTime.after(tripEndTime))
            return true;
        else
            return false;
    }

    /**
     * A day later than the stored trip start date returns true whatever the time. Otherwise the
     * end time from Utils.tripClearDateParser decides. A null parse of the start date or the end
     * time skips that check.
     */
    public static boolean isTripClearTimeOver(Context context){

        Date currentTime = Utils.dateParser(Utils.getHMCurrentTime());
        Date tripEndTime = Utils.tripClearDateParser(getTripEndTime(context));
        Date today = Utils.dParser(Utils.getCurrentDate());
        Date tripsCycleDate = Utils.dParser(getTripStartDate(context));

        if(tripsCycleDate != null && today.after(tripsCycleDate)){
            return true;
        }else if(tripEndTime != null && currentTime.after(tripEndTime)) {
            return true;
        }else {
            return false;
        }
    }

    /**
     * Computes the whole minutes from tripStartTime to currentTime, truncated toward zero.
     * Leftover seconds are not part of the result.
     */
    public static String getTripDuration(String currentTime,String tripStartTime){

        // Example: parses 45 minutes apart give 2,700,000 ms, then 2700 s, then "45 Mins"; a
        // current time before the start gives a negative count.
        Date now = Utils.dateParser(currentTime);
        Date startTime = Utils.dateParser(tripStartTime);

        long difference = now.getTime() - startTime.getTime();
        long diffSeconds = difference / 1000;
        long diffMinutes = diffSeconds / 60;

        return diffMinutes + " Mins";
    }
}
