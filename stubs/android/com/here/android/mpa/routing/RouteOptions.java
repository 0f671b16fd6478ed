// Stand-in for the outside map SDK, written from the app's calls.
package com.here.android.mpa.routing;

public class RouteOptions {
    public enum TransportMode { CAR }

    public enum Type { FASTEST }

    public void setTransportMode(TransportMode mode) {
    }

    public void setRouteType(Type type) {
    }
}
