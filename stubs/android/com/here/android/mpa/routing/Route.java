// Stand-in for the outside map SDK, written from the app's calls.
package com.here.android.mpa.routing;

import com.here.android.mpa.common.GeoCoordinate;

import java.util.List;

public class Route {
    public enum TrafficPenaltyMode { DISABLED }

    private final List<GeoCoordinate> waypoints;

    Route(List<GeoCoordinate> waypoints) {
        this.waypoints = waypoints;
    }

    public List<GeoCoordinate> getRouteWaypoints() {
        return waypoints;
    }

    /** Sum of the great-circle legs between the waypoints, in metres. */
    public int getLength() {
        double metres = 0;
        for (int i = 1; i < waypoints.size(); i++) {
            metres += waypoints.get(i - 1).distanceTo(waypoints.get(i));
        }
        return (int) Math.round(metres);
    }
}
