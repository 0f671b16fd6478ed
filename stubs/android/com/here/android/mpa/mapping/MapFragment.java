// Stand-in for the outside map SDK, written from the app's calls.
package com.here.android.mpa.mapping;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.here.android.mpa.common.ApplicationContext;
import com.here.android.mpa.common.MapEngine;
import com.here.android.mpa.common.OnEngineInitListener;

/** A platform fragment a layout's <fragment> can hold; its view is blank. */
public class MapFragment extends Fragment {
    private final Map map = new Map();
    private final MapGesture mapGesture = new MapGesture();
    private final PositionIndicator positionIndicator = new PositionIndicator();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new View(inflater.getContext());
    }

    public void init(OnEngineInitListener listener) {
        MapEngine.getInstance().init(new ApplicationContext(getActivity()), listener);
    }

    public Map getMap() {
        return map;
    }

    public MapGesture getMapGesture() {
        return mapGesture;
    }

    public PositionIndicator getPositionIndicator() {
        return positionIndicator;
    }

    /**
     * The listener is dropped and never called, unlike the SDK, which calls it around each frame
     * it draws.
     */
    public void addOnMapRenderListener(OnMapRenderListener listener) {
    }
}
