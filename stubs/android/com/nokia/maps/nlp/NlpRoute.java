// Stand-in for the outside map SDK, written from the app's calls.
package com.nokia.maps.nlp;

import com.here.android.mpa.routing.Route;

public class NlpRoute {
    private final Route route;
    boolean active = true;

    NlpRoute(Route route) {
        this.route = route;
    }

    boolean isValid() {
        return route != null;
    }

    boolean isActive() {
        return active;
    }

    boolean matchesRoute(Route other) {
        return route == other;
    }
}
