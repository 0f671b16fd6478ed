// Stand-in for the outside map SDK, written from the app's calls.
package com.here.android.mpa.mapping;

public abstract class TrafficEvent {
    public abstract String getEventText();
}
