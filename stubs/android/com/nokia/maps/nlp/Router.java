// Stand-in for the outside map SDK, written from the app's calls.
package com.nokia.maps.nlp;

import java.util.ArrayList;
import java.util.List;

public class Router {
    private final List<NlpRoute> routes = new ArrayList<>();
    private final NlpRoute previousRoute;

    Router(NlpRoute previousRoute) {
        this.previousRoute = previousRoute;
    }

    List<NlpRoute> getRoutes() {
        return routes;
    }

    boolean hasPreviousRoute() {
        return previousRoute != null;
    }

    NlpRoute getPreviousRoute() {
        return previousRoute;
    }
}
