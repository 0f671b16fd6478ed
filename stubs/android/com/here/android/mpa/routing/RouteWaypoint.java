// Stand-in for the outside map SDK, written from the app's calls.
package com.here.android.mpa.routing;

import com.here.android.mpa.common.GeoCoordinate;

public class RouteWaypoint {
    private final GeoCoordinate position;

    public RouteWaypoint(GeoCoordinate position) {
        this.position = position;
    }

    public GeoCoordinate getOriginalPosition() {
        return position;
    }

    /** No road network here: the navigable position is the given one. */
    public GeoCoordinate getNavigablePosition() {
        return position;
    }
}
