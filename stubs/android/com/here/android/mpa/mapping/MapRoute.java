// Stand-in for the outside map SDK, written from the app's calls.
package com.here.android.mpa.mapping;

import com.here.android.mpa.routing.Route;

public class MapRoute extends MapObject {
    private final Route route;

    public MapRoute(Route route) {
        this.route = route;
    }

    public Route getRoute() {
        return route;
    }

    public void setColor(int color) {
    }

    public void setTraveledColor(int color) {
    }

    public void setManeuverNumberVisible(boolean visible) {
    }
}
