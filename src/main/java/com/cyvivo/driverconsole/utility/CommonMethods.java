/*
 * Formats the current local date and time as compact strings. Also writes debug output to the
 * Android log at error level, with request and response objects serialized to JSON by Gson.
 */
package com.cyvivo.driverconsole.utility;

import android.util.Log;

import com.google.gson.Gson;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class CommonMethods {

    public static String getCurrentTimeLocation() {
        Calendar currDate = Calendar.getInstance();
        // Pattern "HHmmss" gives 24-hour time without separators, e.g. 2:05:09 PM becomes
        // "140509".
        DateFormat timeInFormat = new SimpleDateFormat("HHmmss");
        String actualTime = timeInFormat.format(currDate.getTime());
        return actualTime;
    }

    public static String getCurrentDateLocation() {
        Calendar currDate = Calendar.getInstance();
        // Day, month and two-digit year with no separators, each zero-padded to two digits.
        DateFormat dateInFormat = new SimpleDateFormat("ddMMyy");
        String actualDate = dateInFormat.format(currDate.getTime());
        return actualDate;
    }

    public static void showSignals(String key,String value){
        Log.e("Signals", key + " : "+ value);
    }

    /**
     * The object is serialized by Gson before logging, so every field Gson writes appears in the
     * log entry.
     */
    public static void showInput(String url, Object object){
        String inputString = new Gson().toJson(object);
        Log.e("Credentials", "url : "+ url);
        Log.e("Credentials", "input : "+ inputString);
    }

    public static void showOutput(Object object){
        String outputString = new Gson().toJson(object);
        Log.e("Credentials", "output : "+ outputString);
    }

    /**
     * Logs the message, localized message, cause and full stack trace as four separate entries
     * under the same tag.
     */
    public static void showError(Throwable throwable){
        Log.e("Credentials", "message : " + throwable.getMessage());
        Log.e("Credentials", "localizedMessage : "+ throwable.getLocalizedMessage());
        Log.e("Credentials", "cause : "+ throwable.getCause());
        Log.e("Credentials", "stackTrace : "+ Log.getStackTraceString(throwable));
    }
}
