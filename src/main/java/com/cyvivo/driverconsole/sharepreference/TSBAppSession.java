/*
 * Wraps one app-wide SharedPreferences file behind typed getters and setters, plus Gson helpers
 * that store and restore model objects as JSON strings. The file is opened lazily from whatever
 * Context reaches the first call that checks for it. The preferences handle and a single editor
 * are static and shared, and every setter puts a value and commits it synchronously on that
 * editor. Getters return fixed defaults for absent keys, the JSON helpers yield null when nothing
 * is stored, and sessionLogout clears the entire file.
 */
package com.cyvivo.driverconsole.sharepreference;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyvivo.driverconsole.model.AlertSignal;
import com.cyvivo.driverconsole.model.AssessmentListBasedOnCatResponse;
import com.cyvivo.driverconsole.model.DriverLoginResponse;
import com.cyvivo.driverconsole.model.DriverTripList;
import com.cyvivo.driverconsole.model.DriversListResponse;
import com.cyvivo.driverconsole.model.FrequencyConfigModel;
import com.cyvivo.driverconsole.model.InstantRouteResponse;
import com.cyvivo.driverconsole.model.LocationSignal;
import com.cyvivo.driverconsole.model.PredefinedRouteResponse;
import com.cyvivo.driverconsole.model.StudentListModel;
import com.cyvivo.driverconsole.model.TransporterLoginResponse;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class TSBAppSession {

    //Shared Preference
    private static SharedPreferences mSharedPreference;
    /**
     * The one editor is reused for every write; because each setter commits right after its put,
     * pending edits never carry over from one call to the next.
     */
    private static SharedPreferences.Editor mShEditor;

    private static TSBAppSession ourInstance;

    /**
     * The instance carries no state of its own, since both preference fields are static.
     */
    public static TSBAppSession getInstance() {

        if (ourInstance == null)
            ourInstance = new TSBAppSession();

        return ourInstance;
    }

    @SuppressLint("CommitPrefEdits")
    private void init(Context context) {

        mSharedPreference = context.getSharedPreferences(SessionConstants.KEY_PROJECT_NAME, Context.MODE_PRIVATE);
        mShEditor = mSharedPreference.edit();
    }
    public String getValue(Context context, String key) {

        // Every accessor that repeats this null check can safely be the first call made on the
        // session.
        if (mSharedPreference == null)
            init(context);

        // A missing key yields an empty string.
        return mSharedPreference.getString(key, "");
    }

    public boolean getValueBoolean(Context context, String key) {

        if (mSharedPreference == null)
            init(context);

        return mSharedPreference.getBoolean(key, false);
    }


    /**
     * Unlike getValueBoolean, an absent key reads as true.
     */
    public boolean getValueDefaultTrueBoolean(Context context, String key) {

        if (mSharedPreference == null)
            init(context);

        return mSharedPreference.getBoolean(key, true);
    }

    public int getValueInt(Context context, String key) {

        if (mSharedPreference == null)
            init(context);

        // -1 marks an absent key, so callers cannot tell a stored -1 from no value; the float and
        // long getters below use the same default.
        return mSharedPreference.getInt(key, -1);
    }

    public float getValueFloat(Context context, String key) {

        if (mSharedPreference == null)
            init(context);

        return mSharedPreference.getFloat(key, -1);
    }

    public long getValueLong(Context context, String key) {

        if (mSharedPreference == null)
            init(context);

        return mSharedPreference.getLong(key, -1);
    }

    public Set<String> getValueStringSet(Context context, String key) {

        if (mSharedPreference == null)
            init(context);

        // An absent key returns a new empty HashSet; by the SharedPreferences contract, a set that
        // was read back must not be modified in place.
        return mSharedPreference.getStringSet(key, new HashSet<String>());
    }


    public void updateValue(Context context, String key, String val) {

        if (mSharedPreference == null)
            init(context);

        mShEditor.putString(key, val);
        // commit writes to storage synchronously and blocks the calling thread until it finishes,
        // unlike apply.
        mShEditor.commit();
    }

    public void updateValue(Context context, String key, Float val) {
        if (mSharedPreference == null)
            init(context);

        mShEditor.putFloat(key, val);
        mShEditor.commit();

    }

    public void updateValue(Context context, String key, long val) {
        if (mSharedPreference == null)
            init(context);

        mShEditor.putLong(key, val);
        mShEditor.commit();
    }

    public void updateValue(Context context, String key, int val) {

        if (mSharedPreference == null)
            init(context);

        mShEditor.putInt(key, val);
        mShEditor.commit();
    }

    public void updateValue(Context context, String key, boolean val) {

        if (mSharedPreference == null)
            init(context);

        mShEditor.putBoolean(key, val);
        mShEditor.commit();
    }

    public void updateValue(Context context, String key, Set<String> val) {

        if (mSharedPreference == null)
            init(context);

        mShEditor.putStringSet(key, val);
        mShEditor.commit();
    }


//-----------------------custom functions------------------------------------------------------------------

    /*
     * return login details of the user
     * */

    public TransporterLoginResponse getTransporterDetails(Context context) {
        // Reads mSharedPreference without the lazy init and ignores context, so an earlier call
        // with the null check must already have opened the file, or this throws
        // NullPointerException; the same holds for the frequency, route, driver, instant-trip,
        // pick-up and trip readers below.
        Gson gson = new Gson();
        String json = mSharedPreference.getString(SessionConstants.TRANSPORTER, "");
        // Gson returns null for an empty string, so a never-saved key gives null rather than an
        // empty object.
        return gson.fromJson(json, TransporterLoginResponse.class);
    }

    public FrequencyConfigModel getFrequencyConfigurations(Context context) {
        Gson gson = new Gson();
        String json = mSharedPreference.getString(SessionConstants.FREQUENCY_CONFIGURATION, "");
        return gson.fromJson(json, FrequencyConfigModel.class);
    }

    public PredefinedRouteResponse getPredefinedRouteDetails(Context context) {
        Gson gson = new Gson();
        String json = mSharedPreference.getString(SessionConstants.PREDEFINED_ROUTE, "");
        return gson.fromJson(json, PredefinedRouteResponse.class);
    }

    public DriverLoginResponse getDriverLoginResponse() {
        Gson gson = new Gson();
        String json = mSharedPreference.getString(SessionConstants.DRIVER_LOGIN_RESPONSE, "");
        if (!json.equals("")) {
            return gson.fromJson(json, DriverLoginResponse.class);
        } else {
            return null;
        }
    }


    public DriversListResponse getDriverListResponse() {
        Gson gson = new Gson();
        String json = mSharedPreference.getString(SessionConstants.DRIVER_LIST_RESPONSE, "");
        if (!json.equals("")) {
            return gson.fromJson(json, DriversListResponse.class);
        } else {
            return null;
        }
    }

    public InstantRouteResponse getInstantTripDetails(Context context) {
        Gson gson = new Gson();
        String json = mSharedPreference.getString(SessionConstants.INSTANT_TRIP_RESPONSE, "");
        return gson.fromJson(json, InstantRouteResponse.class);
    }


    public ArrayList<StudentListModel> getPickUpPointList(Context context) {
        // The TypeToken keeps the generic List<StudentListModel> type that erasure would lose;
        // Gson builds an ArrayList for a List target, which matches the ArrayList return type.
        Type type = new TypeToken<List<StudentListModel>>(){}.getType();
        Gson gson = new Gson();
        String stud = mSharedPreference.getString(SessionConstants.PICK_UP_POINT_LIST, "");
        return  gson.fromJson(mSharedPreference.getString(SessionConstants.PICK_UP_POINT_LIST, ""),type);
    }

    public void updateValueArrayList(Context context, ArrayList<StudentListModel> val) {
        if (mSharedPreference == null)
            init(context);

        Gson gson = new Gson();
        // Serialises the whole list into one JSON string under PICK_UP_POINT_LIST, replacing any
        // earlier list; getPickUpPointList reads it back.
        String gsonList = gson.toJson(val);
        mShEditor.putString(SessionConstants.PICK_UP_POINT_LIST,gsonList);
        mShEditor.commit();
    }

    public DriverTripList getTripDetails(Context context) {
        Gson gson = new Gson();
        String json = mSharedPreference.getString(SessionConstants.TRIP, "");
        return gson.fromJson(json, DriverTripList.class);
    }

    public AssessmentListBasedOnCatResponse getAssessmentListDetails(Context context) {
        // Unlike the readers above, this reader and the ones below open the file themselves when
        // it is not yet open.
        if (mSharedPreference == null)
            init(context);

        Gson gson = new Gson();
        String json = mSharedPreference.getString(SessionConstants.ASSESSMENT_LIST, "");
        return gson.fromJson(json, AssessmentListBasedOnCatResponse.class);
    }


    public LocationSignal getLocationContent(Context context) {
        if (mSharedPreference == null)
            init(context);

        Gson gson = new Gson();
        String json = mSharedPreference.getString(SessionConstants.LOCATION_CONTENT, "");
        if (!json.equals("")) {
            return gson.fromJson(json, LocationSignal.class);
        } else {
            return null;
        }
    }

    public void removeLocationContent(Context context) {
        if (mSharedPreference == null)
            init(context);
        // Removes only LOCATION_CONTENT, so the next getLocationContent returns null.
        mShEditor.remove(SessionConstants.LOCATION_CONTENT);
        mShEditor.commit();
    }

    public AlertSignal getAlertContent(Context context) {
        if (mSharedPreference == null)
            init(context);

        Gson gson = new Gson();
        String json = mSharedPreference.getString(SessionConstants.ALERT_CONTENT, "");
        if (!json.equals("")) {
            return gson.fromJson(json, AlertSignal.class);
        } else {
            return null;
        }
    }

    public void sessionLogout(Context context) {
        if (mSharedPreference == null)
            init(context);
        // clear drops every key in the file, including settings unrelated to login; the handle and
        // editor stay open for later calls.
        mShEditor.clear();
        mShEditor.commit();
    }
}
