// Stand-in for the outside map SDK, written from the app's calls.
package com.here.android.mpa.routing;

import java.util.ArrayList;
import java.util.List;

public class RoutePlan {
    private final List<RouteWaypoint> waypoints = new ArrayList<>();

    public void addWaypoint(RouteWaypoint waypoint) {
        waypoints.add(waypoint);
    }

    public void insertWaypoint(RouteWaypoint waypoint, int index) {
        waypoints.add(index, waypoint);
    }

    public RouteWaypoint getWaypoint(int index) {
        return waypoints.get(index);
    }

    public int getWaypointCount() {
        return waypoints.size();
    }

    /**
     * The options are dropped; the SDK keeps them for routing.
     */
    public void setRouteOptions(RouteOptions options) {
    }
}
