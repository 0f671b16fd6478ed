// Stand-in for the outside map SDK, written from the app's calls.
package com.here.android.mpa.common;

public class LocationDataSourceHERE {
    private static final LocationDataSourceHERE instance = new LocationDataSourceHERE();

    public static LocationDataSourceHERE getInstance() {
        return instance;
    }
}
