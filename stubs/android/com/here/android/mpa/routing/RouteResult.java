// Stand-in for the outside map SDK, written from the app's calls.
package com.here.android.mpa.routing;

public class RouteResult {
    private final Route route;

    RouteResult(Route route) {
        this.route = route;
    }

    public Route getRoute() {
        return route;
    }
}
