// Stand-in for the outside map SDK, written from the app's calls.
package com.here.android.mpa.common;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class PositioningManager {
    public enum LocationMethod { GPS_NETWORK_INDOOR }

    public enum LocationStatus { }

    public interface OnPositionChangedListener {
        void onPositionUpdated(LocationMethod method, GeoPosition position, boolean mapMatched);

        void onPositionFixChanged(LocationMethod method, LocationStatus status);
    }

    private static final PositioningManager instance = new PositioningManager();
    private final List<WeakReference<OnPositionChangedListener>> listeners = new ArrayList<>();

    public static PositioningManager getInstance() {
        return instance;
    }

    public void addListener(WeakReference<OnPositionChangedListener> listener) {
        listeners.add(listener);
    }

    /**
     * Always true and starts nothing, unlike the SDK's start, which begins position updates; here
     * updates come only from feedPosition.
     */
    public boolean start(LocationMethod method) {
        return true;
    }

    /** There is no receiver here: the positions come from this call (tests, runs). */
    public void feedPosition(GeoPosition position) {
        for (WeakReference<OnPositionChangedListener> ref : new ArrayList<>(listeners)) {
            OnPositionChangedListener listener = ref.get();
            if (listener != null) {
                listener.onPositionUpdated(LocationMethod.GPS_NETWORK_INDOOR, position, false);
            }
        }
    }
}
