// Stand-in for the outside map SDK, written from the app's calls.
package com.nokia.maps.nlp;

import com.here.android.mpa.common.GeoCoordinate;

public class Place {
    private final String name;
    private final GeoCoordinate coordinate;

    Place(String name, GeoCoordinate coordinate) {
        this.name = name;
        this.coordinate = coordinate;
    }

    GeoCoordinate getCoordinate() {
        return coordinate;
    }

    boolean isValid() {
        return name != null && NlpUtils.isValidCoordinate(coordinate);
    }

    boolean matchesName(String other) {
        return other != null && other.equalsIgnoreCase(name);
    }
}
