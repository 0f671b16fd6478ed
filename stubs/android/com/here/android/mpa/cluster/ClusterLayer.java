// Stand-in for the outside map SDK, written from the app's calls.
package com.here.android.mpa.cluster;

import com.here.android.mpa.mapping.MapMarker;

import java.util.ArrayList;
import java.util.List;

public class ClusterLayer {
    private final List<MapMarker> markers = new ArrayList<>();

    public void addMarker(MapMarker marker) {
        markers.add(marker);
    }

    public List<MapMarker> getMarkers() {
        return markers;
    }
}
