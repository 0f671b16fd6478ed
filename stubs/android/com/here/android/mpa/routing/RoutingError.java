// Stand-in for the outside map SDK, written from the app's calls.
package com.here.android.mpa.routing;

public enum RoutingError { NONE, INSUFFICIENT_MAP_DATA }
