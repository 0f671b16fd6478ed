// Stand-in for the outside map SDK, written from the app's calls.
package com.here.android.mpa.mapping;

public abstract class TrafficEventObject extends MapProxyObject {
    @Override
    public Type getType() {
        return Type.TRAFFIC_EVENT;
    }

    public abstract TrafficEvent getTrafficEvent();
}
