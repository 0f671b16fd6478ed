// Stand-in for the outside map SDK, written from the app's calls.
package com.here.android.mpa.routing;

public abstract class Maneuver {
    public enum Action { STOPOVER, END }

    public abstract Action getAction();

    public abstract int getMapOrientation();

    public abstract String getTurn();
}
