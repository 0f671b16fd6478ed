// Stand-in for the outside map SDK, written from the app's calls.
package com.here.android.mpa.common;

public interface OnEngineInitListener {
    void onEngineInitializationCompleted(Error error);

    enum Error {
        NONE;

        public String getDetails() {
            return "";
        }
    }
}
