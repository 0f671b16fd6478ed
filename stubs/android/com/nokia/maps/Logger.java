// Stand-in for the outside map SDK, written from the app's calls.
package com.nokia.maps;

import android.util.Log;

public class Logger {
    public static void d(String tag, String message) {
        Log.d(tag, message);
    }

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }
}
