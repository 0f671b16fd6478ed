// Stand-in for the outside map SDK, written from the app's calls.
package com.here.android.mpa.routing;

import android.os.Handler;
import android.os.Looper;

import com.here.android.mpa.common.GeoCoordinate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Routes straight through the plan's waypoints, in order; reports on the main looper. */
public class CoreRouter {
    public enum Connectivity { OFFLINE, ONLINE }

    public interface Listener {
        void onCalculateRouteFinished(List<RouteResult> results, RoutingError error);

        void onProgress(int percentage);
    }

    public void setConnectivity(Connectivity connectivity) {
    }

    public void calculateRoute(RoutePlan plan, final Listener listener) {
        List<GeoCoordinate> points = new ArrayList<>();
        for (int i = 0; i < plan.getWaypointCount(); i++) {
            points.add(plan.getWaypoint(i).getNavigablePosition());
        }
        final List<RouteResult> results = Collections.singletonList(new RouteResult(new Route(points)));
        new Handler(Looper.getMainLooper()).post(() -> listener.onCalculateRouteFinished(results, RoutingError.NONE));
    }
}
