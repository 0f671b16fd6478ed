// Stand-in for the outside map SDK, written from the app's calls.
package com.here.android.mpa.common;

public class GeoPosition {
    private final GeoCoordinate coordinate;

    public GeoPosition(GeoCoordinate coordinate) {
        this.coordinate = coordinate;
    }

    public GeoCoordinate getCoordinate() {
        return coordinate;
    }

    public double getHeading() {
        return 0;
    }
}
