// Stand-in for the outside map SDK, written from the app's calls.
package com.here.android.mpa.guidance;

import com.here.android.mpa.common.GeoCoordinate;
import com.here.android.mpa.common.GeoPosition;
import com.here.android.mpa.common.Image;
import com.here.android.mpa.mapping.Map;
import com.here.android.mpa.routing.Maneuver;
import com.here.android.mpa.routing.Route;
import com.here.android.mpa.routing.RouteResult;
import com.here.android.mpa.routing.RouteTta;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/** Keeps the route and modes it is given; no guidance runs, so only start and stop call back. */
public class NavigationManager {
    public enum AspectRatio { AR_4x3 }

    public enum Error { NONE }

    public enum MapUpdateMode { NONE, ROADVIEW }

    public enum NavigationMode { NONE, NAVIGATION, TRACKING }

    public enum NavigationState { IDLE, RUNNING }

    public enum RealisticViewMode { DAY }

    public abstract static class GpsSignalListener {
        public void onGpsLost() {
        }

        public void onGpsRestored() {
        }
    }

    public abstract static class NavigationManagerEventListener {
        public void onRunningStateChanged() {
        }

        public void onRouteUpdated(Route route) {
        }

        public void onEnded(NavigationMode mode) {
        }
    }

    public interface NewInstructionEventListener {
        void onNewInstructionEvent();
    }

    public interface PositionListener {
        void onPositionUpdated(GeoPosition position);
    }

    public abstract static class RealisticViewListener {
        public void onRealisticViewNextManeuver(AspectRatio aspectRatio, Image junction, Image signpost) {
        }

        public void onRealisticViewShow(AspectRatio aspectRatio, Image junction, Image signpost) {
        }

        public void onRealisticViewHide() {
        }
    }

    public abstract static class RerouteListener {
        public void onRerouteBegin() {
        }

        public void onRerouteEnd(RouteResult routeResult) {
        }
    }

    public abstract static class SafetySpotListener {
        public void onSafetySpot(SafetySpotNotification notification) {
        }
    }

    public static class RoadView {
        public interface Listener {
            void onPositionChanged(GeoCoordinate position);
        }

        public void addListener(WeakReference<Listener> listener) {
        }

        public void removeListener(Listener listener) {
        }
    }

    private static final NavigationManager instance = new NavigationManager();
    private final List<WeakReference<NavigationManagerEventListener>> eventListeners = new ArrayList<>();
    private final RoadView roadView = new RoadView();
    private MapUpdateMode mapUpdateMode = MapUpdateMode.NONE;
    private NavigationMode navigationMode = NavigationMode.NONE;
    private Route route;

    public static NavigationManager getInstance() {
        return instance;
    }

    /**
     * Ignores the map, while the SDK's manager keeps the given map following the position during
     * guidance.
     */
    public void setMap(Map map) {
    }

    public MapUpdateMode getMapUpdateMode() {
        return mapUpdateMode;
    }

    public void setMapUpdateMode(MapUpdateMode mode) {
        mapUpdateMode = mode;
    }

    public NavigationMode getNavigationMode() {
        return navigationMode;
    }

    public NavigationState getRunningState() {
        return navigationMode == NavigationMode.NONE ? NavigationState.IDLE : NavigationState.RUNNING;
    }

    public Route getRoute() {
        return route;
    }

    public void setRoute(Route route) {
        this.route = route;
    }

    public RoadView getRoadView() {
        return roadView;
    }

    /**
     * Always returns Error.NONE without checking the route, whereas the SDK can refuse to start
     * and return an error.
     */
    public Error startNavigation(Route route) {
        this.route = route;
        begin(NavigationMode.NAVIGATION);
        return Error.NONE;
    }

    public void startTracking() {
        begin(NavigationMode.TRACKING);
    }

    public void stop() {
        NavigationMode ended = navigationMode;
        if (ended == NavigationMode.NONE) {
            return;
        }
        navigationMode = NavigationMode.NONE;
        for (NavigationManagerEventListener listener : eventListeners()) {
            listener.onRunningStateChanged();
            listener.onEnded(ended);
        }
    }

    private void begin(NavigationMode mode) {
        navigationMode = mode;
        for (NavigationManagerEventListener listener : eventListeners()) {
            listener.onRunningStateChanged();
        }
    }

    private List<NavigationManagerEventListener> eventListeners() {
        List<NavigationManagerEventListener> live = new ArrayList<>();
        for (WeakReference<NavigationManagerEventListener> ref : eventListeners) {
            if (ref.get() != null) {
                live.add(ref.get());
            }
        }
        return live;
    }

    public void addNavigationManagerEventListener(WeakReference<NavigationManagerEventListener> listener) {
        eventListeners.add(listener);
    }

    /**
     * Gives the whole route length, where the SDK gives the distance left to the destination.
     */
    public long getDestinationDistance() {
        return route == null ? 0 : route.getLength();
    }

    public RouteTta getTta(Route.TrafficPenaltyMode mode, boolean wholeRoute) {
        return null;
    }

    /**
     * Always null, since no guidance runs; the SDK returns the next maneuver while navigating.
     */
    public Maneuver getNextManeuver() {
        return null;
    }

    public boolean isSpeedWarningEnabled() {
        return false;
    }

    public void setVoiceSkin(VoiceSkin voiceSkin) {
    }

    public void setRealisticViewMode(RealisticViewMode mode) {
    }

    public void addRealisticViewAspectRatio(AspectRatio aspectRatio) {
    }

    /**
     * This method and each add method after it drop their argument, so unlike the SDK these
     * listeners are never called.
     */
    public void addRealisticViewListener(WeakReference<RealisticViewListener> listener) {
    }

    public void addSafetySpotListener(WeakReference<SafetySpotListener> listener) {
    }

    public void addGpsSignalListener(WeakReference<GpsSignalListener> listener) {
    }

    public void addRerouteListener(WeakReference<RerouteListener> listener) {
    }

    public void addNewInstructionEventListener(WeakReference<NewInstructionEventListener> listener) {
    }

    public void addPositionListener(WeakReference<PositionListener> listener) {
    }
}
