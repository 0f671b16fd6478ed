// Stand-in for the outside map SDK, written from the app's calls.
package com.here.android.mpa.common;

import android.os.Handler;
import android.os.Looper;

public class MapEngine {
    private static final MapEngine instance = new MapEngine();

    public static MapEngine getInstance() {
        return instance;
    }

    public static void setOnline(boolean online) {
    }

    /** Reports success on the main looper, as an asynchronous start would. */
    public void init(ApplicationContext context, final OnEngineInitListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onEngineInitializationCompleted(OnEngineInitListener.Error.NONE));
    }
}
