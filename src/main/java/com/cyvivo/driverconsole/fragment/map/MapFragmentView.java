/*
 * Shows the driver's map and drives turn-by-turn guidance with the HERE SDK. The constructor picks
 * online or offline mode and starts the map engine. Once the engine is ready, the map is styled, a
 * voice is chosen and the route is built. For a scheduled or instant trip, a RoutePlan is built
 * from session data and routed by CoreRouter, then drawn with markers and handed to
 * NavigationManager; otherwise free tracking starts. The routing, positioning, gesture and
 * navigation callbacks all share m_map, navigationManager, routePlan, pickup_point_names,
 * geoPosition and m_mapTransformCenter. Route drawing and recentering assume engine setup has
 * already completed.
 */
package com.cyvivo.driverconsole.fragment.map;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewAnimator;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.model.LatLng;
import com.here.android.mpa.cluster.ClusterLayer;
import com.here.android.mpa.common.GeoCoordinate;
import com.here.android.mpa.common.GeoPosition;
import com.here.android.mpa.common.Image;
import com.here.android.mpa.common.LocationDataSourceHERE;
import com.here.android.mpa.common.MapEngine;
import com.here.android.mpa.common.MapSettings;
import com.here.android.mpa.common.OnEngineInitListener;
import com.here.android.mpa.common.PositioningManager;
import com.here.android.mpa.common.ViewObject;
import com.here.android.mpa.guidance.NavigationManager;
import com.here.android.mpa.guidance.SafetySpotNotification;
import com.here.android.mpa.guidance.VoiceCatalog;
import com.here.android.mpa.guidance.VoicePackage;
import com.here.android.mpa.mapping.Map;
import com.here.android.mpa.mapping.MapCircle;
import com.here.android.mpa.mapping.MapGesture;
import com.here.android.mpa.mapping.MapLabeledMarker;
import com.here.android.mpa.mapping.MapMarker;
import com.here.android.mpa.mapping.MapProxyObject;
import com.here.android.mpa.mapping.MapRoute;
import com.here.android.mpa.mapping.MapState;
import com.here.android.mpa.mapping.OnMapRenderListener;
import com.here.android.mpa.mapping.PositionIndicator;
import com.here.android.mpa.mapping.TrafficEvent;
import com.here.android.mpa.mapping.TrafficEventObject;
import com.here.android.mpa.routing.CoreRouter;
import com.here.android.mpa.routing.Maneuver;
import com.here.android.mpa.routing.Route;
import com.here.android.mpa.routing.RouteOptions;
import com.here.android.mpa.routing.RoutePlan;
import com.here.android.mpa.routing.RouteResult;
import com.here.android.mpa.routing.RouteTta;
import com.here.android.mpa.routing.RouteWaypoint;
import com.here.android.mpa.routing.RoutingError;
import com.cyvivo.driverconsole.R;
import com.cyvivo.driverconsole.gps_update_location.LocationAddressGet;
import com.cyvivo.driverconsole.model.InstantRouteResponse;
import com.cyvivo.driverconsole.model.PickupPointsModel;
import com.cyvivo.driverconsole.model.PredefinedRouteResponse;
import com.cyvivo.driverconsole.model.TripDetailsModel;
import com.cyvivo.driverconsole.sharepreference.TSBAppSession;
import com.cyvivo.driverconsole.utility.CommonInfo;
import com.cyvivo.driverconsole.utility.CommonTrip;
import com.cyvivo.driverconsole.utility.Utils;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Needs an activity whose layout holds the R.id.mapfragment fragment and the R.id.btn_recenter and
 * R.id.compass_img views. All listener fields below refer back to this instance's map and
 * navigation state.
 */
public class MapFragmentView
{
    //map
    private PositioningManager positioningManager;
    private com.here.android.mpa.mapping.MapFragment m_mapFragment;
    /**
     * Stays null until engine initialization reports success, so every map call in this class
     * relies on that callback having run.
     */
    private Map m_map;
    /**
     * The driver's last known position. It is seeded from the device's last best location at
     * engine init, otherwise filled by the first positioning update. It is the start waypoint and
     * the recenter target.
     */
    private GeoPosition geoPosition;
    LocationDataSourceHERE m_hereDataSource;
    /**
     * The route object currently drawn on the map. Reroutes remove it and replace it with the new
     * route.
     */
    private MapRoute m_mapRouteInitial;

    //Navigation
    private PositionIndicator m_positionIndicatorFixed;
    public NavigationManager navigationManager;

    /**
     * When true, the next end of a map transform switches back to ROADVIEW, re-adds the road view
     * listener and clears this flag.
     */
    private boolean m_returningToRoadViewMode;
    private int mapOrientation;
    private boolean navigationSpeechBln;
    /**
     * Set once a voice skin has been applied. Engine init uses it to choose between a fresh
     * catalog download and reapplying the stored voice id.
     */
    private boolean navigationVoiceSetBln;
    private boolean predefinedRouteShowBln;
    /**
     * Cleared when a reroute finishes.
     */
    private boolean reRoutedBln;
    private boolean insufficientMapDataBln = false;

    //routing
    RoutePlan routePlan;
    private Route route;
    private Dialog realisticViewDialog;
    private Dialog alertDialogNavigation;
    private Dialog speedAlertDialog;
    /**
     * Non-null once CoreRouter has returned a route. Both display methods then skip routing and
     * redraw this cached route through DrawMapAfterLoaded.
     */
    private Route navigationRoute;
    private RouteTta routeTta;
    private MapMarker mapMarker;
    private ArrayList<LatLng> markerPoints;
    private double currentSpeed;
    /**
     * Cleared together with the route plan whenever trip details are rebuilt.
     */
    List<RouteWaypoint> routeWaypointList = new ArrayList<>();
    /**
     * Label for each waypoint, kept index-aligned with routePlan. Every waypoint insert or append
     * adds a name at the same position, because AddMarkers reads name i for waypoint i.
     */
    private ArrayList<String> pickup_point_names = new ArrayList<>();

    //navigation
    private boolean navigationStartedBln;
    /**
     * Guards the reroute and instruction listeners so they are registered with NavigationManager
     * only once, however often AddNavigationListeners runs.
     */
    private boolean navigationVoiceOverAddedBln;

    private boolean navDialogShown;
    /**
     * Distance to destination as reported by NavigationManager, refreshed on every navigation
     * position update.
     */
    private long navDistance;
    private String trip_Type;
    /**
     * Zoom level saved when road view is paused or a route is shown. Recentering restores it.
     */
    private double m_lastZoomLevelInRoadViewMode;
    private long voiceSkinId;
    /**
     * Screen pixel the map pivots around. Road view keeps it on the vehicle's projected position.
     */
    private PointF m_mapTransformCenter;
    private boolean mapRoadviewModeBln;
    private boolean mapInTransformBln;
    private VoiceCatalog voiceCatalog;
    /**
     * Activity callback that receives load progress, success and error for trip routes.
     */
    private MapLoaded mapLoaded;
    Context context;
    /**
     * Set by the posted start-tracking runnable and cleared by the next layout change. The layout
     * callback repeats the road view setup only when this is false.
     */
    boolean isStartTracked = false;
    /**
     * True while a 60-second return-to-road-view timer from a pan is pending, so further pans do
     * not start extra timers.
     */
    boolean isMapDragged = false;

    private AppCompatActivity m_activity;

    /**
     * Order matters: online mode is set before the fragment initializes the engine, and trip type
     * is read before any route or marker work in the init callback.
     */
    public MapFragmentView(AppCompatActivity activity, MapLoaded mapCallBack)
    {
        m_activity = activity;
        mapLoaded = mapCallBack;
        context = m_activity;
        // The progress indicator is only shown for trips, because only trips later report success
        // or error through mapLoaded.
        if (CommonTrip.isScheduledTrip(context) || CommonTrip.isInstantTrip(context))
        {
            mapLoaded.showMapLoadProgress();
        }

        // Chooses MapEngine connectivity from the stored offline flag before init, so tiles and
        // routing use the matching data source.
        if (CommonInfo.isMapOffline(context))
            MapEngine.setOnline(false);
        else
            MapEngine.setOnline(true);
        // Binds the recenter button before init, because the pan timer hides it later.
        setUI();
        // Trip type string from session storage. AddMarkers compares it case-insensitively with
        // "scheduled" to choose the marker style.
        trip_Type = TSBAppSession.getInstance().getValue(m_activity, "TRIP_TYPE");
        initMapFragment();
    }


    /**
     * Caches the recenter button. onPanStart shows it and the 60-second pan timer hides it again.
     */
    private void setUI()
    {
        recenterBtn = m_activity.findViewById(R.id.btn_recenter);
    }

    /**
     * Looks the map up through the platform FragmentManager, not the support one, and casts it to
     * the HERE MapFragment type.
     */
    private com.here.android.mpa.mapping.MapFragment getMapFragment()
    {
        return (com.here.android.mpa.mapping.MapFragment) m_activity.getFragmentManager().findFragmentById(R.id.mapfragment);
    }

    /**
     * Sets an isolated disk cache under the app's external files directory, then initializes the
     * engine asynchronously. If the cache path cannot be set or the fragment is missing, init is
     * never called and m_map stays null.
     */
    private void initMapFragment()
    {
        /* Locate the mapFragment UI element */
        m_mapFragment = getMapFragment();

        // Set up disk cache path for the map service for this application
        boolean success = MapSettings.setIsolatedDiskCacheRootPath(
                m_activity.getExternalFilesDir(null) + File.separator + ".here-maps",
                "tsb_driverconsole");
        // Both conditions are required. Init only runs with a valid cache path and an existing
        // fragment.
        if (success && m_mapFragment != null)
        {
            m_mapFragment.init(new OnEngineInitListener()
            {
                @Override
                public void onEngineInitializationCompleted(final Error error)
                {
                    if (error == Error.NONE)
                    {
                        // From here on, m_map is the shared map used by every other method.
                        m_map = m_mapFragment.getMap();

                        // Registers the gesture listener with priority 100, so pans, pinches and
                        // taps drive the road view pause and resume logic below.
                        if (m_mapFragment.getMapGesture() != null)
                            m_mapFragment.getMapGesture().addOnGestureListener(gestureListener, 100, true);


                        // Throws if no last location is available. The exception is swallowed and
                        // geoPosition stays null, so the first positioning update fills it
                        // instead.
                        try
                        {
                            geoPosition = new GeoPosition(new GeoCoordinate(Utils.getLastBestLocation(m_activity).getLatitude(),
                                    Utils.getLastBestLocation(m_activity).getLongitude()));
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                        // Makes the SDK's position indicator visible and swaps its marker for a
                        // vehicle-specific icon chosen by getNaviagtionIcon.
                        m_positionIndicatorFixed = m_mapFragment.getPositionIndicator().setVisible(true);
                        Image indicatorImage = new Image();
                        try
                        {
                            indicatorImage.setImageResource(getNaviagtionIcon(context));
                            m_positionIndicatorFixed.setMarker(indicatorImage);
                        }
                        catch (IOException e1)
                        {
                            e1.printStackTrace();
                        }
                        Log.v("m_map", String.valueOf(m_map) + String.valueOf(geoPosition));
                        // Centering is skipped when no last location was found, leaving the map at
                        // its default center until a fix arrives.
                        if (geoPosition != null)
                        {
                            m_map.setCenter(geoPosition.getCoordinate(), Map.Animation.NONE);
                        }
                        // Starts close and steeply tilted. The tilt of 80 is also saved as
                        // MAP_TILT, which later tilt restores read back.
                        m_map.setZoomLevel(19);
                        m_map.setTilt(80);
                        TSBAppSession.getInstance().updateValue(m_activity, "MAP_TILT", 80);
                        m_map.setLandmarksVisible(true);
                        m_map.setTrafficInfoVisible(true);
                        m_map.setMapScheme("terrain.day");
                        Log.v("m_map", String.valueOf(m_map) + String.valueOf(geoPosition));
                        // The transform listener is what finishes a pending return to road view
                        // when a map animation ends.
                        m_map.addTransformListener(onTransformListener);
                        m_map.setTrafficInfoVisible(true);
                        // These shared singletons are used throughout the routing and tracking
                        // code and must be fetched before any route is shown.
                        m_hereDataSource = LocationDataSourceHERE.getInstance();
                        navigationManager = NavigationManager.getInstance();
                        positioningManager = PositioningManager.getInstance();
                        // Voice setup. Online, a voice is downloaded or reapplied from the stored
                        // id. Offline with an installed offline voice, the stored voice is used.
                        // Offline without one, the driver gets a toast to configure it.
                        if (!navigationVoiceSetBln)
                        {
                            if (!CommonInfo.isMapOffline(context))
                            {
                                NavigationSpeechListener();
                            }
                            else if (CommonInfo.isMapOffline(context) && isVoiceOffline())
                            {
                                setInstalledVoice();
                            }
                            else if (CommonInfo.isMapOffline(context) && !isVoiceOffline())
                            {
                                Toast.makeText(m_activity, R.string.please_configure_offline_voice_txt, Toast.LENGTH_LONG).show();
                            }
                        }
                        else
                        {
                            if (!CommonInfo.isMapOffline(context))
                            {
                                // Reapplies the voice id saved by FindDesiredVoicePackage. This
                                // only happens when the catalog instance from an earlier download
                                // is still held.
                                long voiceSkin = TSBAppSession.getInstance().getValueLong(m_activity, "NAVIGATE_VOICE_ID");
                                if (navigationManager != null && voiceCatalog != null)
                                    navigationManager.setVoiceSkin(voiceCatalog.getLocalVoiceSkin(voiceSkin));

                            }
                            else if (CommonInfo.isMapOffline(context) && isVoiceOffline())
                            {
                                setInstalledVoice();
                            }
                            else if (CommonInfo.isMapOffline(context) && !isVoiceOffline())
                            {
                                Toast.makeText(m_activity, R.string.please_configure_offline_voice_txt, Toast.LENGTH_LONG).show();
                            }
                        }
                        // Scheduled and instant trips build a route plan and route it. Any other
                        // mode only tracks the driver in road view without a route.
                        if (CommonTrip.isScheduledTrip(context))
                        {
                            fetchScheduleTripDetails();
                        }
                        else if (CommonTrip.isInstantTrip(context))
                        {
                            fetchInstantTripDetails();
                        }
                        else
                        {
                            startTracking();
                        }

                    }
                    else
                    {
                        // Engine failure shows the error name and details. Cancel closes the
                        // activity, since nothing here works without the map.
                        new AlertDialog.Builder(m_activity).setMessage("Error : " + error.name() + "\n\n" + error.getDetails()).setTitle(R.string.engine_init_error).setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener()
                        {
                            @Override
                            public void onClick(final DialogInterface dialog, final int which)
                            {
                                m_activity.finish();
                            }
                        }).create().show();
                    }
                }
            });
        }

    }

    /**
     * Tracks whether the map is animating. At the end of a transform it completes any pending
     * switch back to road view.
     */
    private final Map.OnTransformListener onTransformListener = new Map.OnTransformListener()
    {
        @Override
        public void onMapTransformStart()
        {
            mapInTransformBln = true;
        }

        @Override
        public void onMapTransformEnd(MapState mapState)
        {
            // Resume road view once a pending return to it has finished transforming
            if (m_returningToRoadViewMode)
            {
                // The road view listener is re-added because pauseRoadView removed it when road
                // view was left.
                navigationManager.setMapUpdateMode(NavigationManager.MapUpdateMode.ROADVIEW);
                navigationManager.getRoadView().addListener(new WeakReference<NavigationManager.RoadView.Listener>(roadViewListener));
                m_returningToRoadViewMode = false;
            }
        }
    };

    /**
     * Registers render callbacks on the fragment. Only onPreDraw does any checks: that the
     * indicator and manager exist, road view is active and no return to it is pending.
     */
    private void CallMapRenderListener()
    {
        m_mapFragment.addOnMapRenderListener(new OnMapRenderListener()
        {
            @Override
            public void onPreDraw()
            {
                if (m_positionIndicatorFixed != null && navigationManager != null && navigationManager.getMapUpdateMode().equals(NavigationManager.MapUpdateMode.ROADVIEW) && !m_returningToRoadViewMode)
                {
                    PointF transformCenter = m_mapTransformCenter;
                }
            }

            @Override
            public void onPostDraw(boolean invalidated, long renderTime)
            {
            }

            @Override
            public void onSizeChanged(int width, int height)
            {
            }

            @Override
            public void onGraphicsDetached()
            {
            }

            @Override
            public void onRenderBufferCreated()
            {
            }
        });
    }

    /**
     * Reads the stored flag that says an offline voice package was configured. Engine init and
     * voice setup branch on it.
     */
    private boolean isVoiceOffline()
    {
        return TSBAppSession.getInstance().getValueBoolean(m_activity, "IS_VOICE_OFFLINE");
    }

    /**
     * Draws one plain marker, each in its own cluster layer, plus one labeled marker per waypoint.
     * The label is pickup_point_names[i], so the list must have at least waypointsCount entries or
     * get(i) throws; callers catch that. Scheduled trips add geofence circles and a logo marker
     * for the customer stop.
     */
    private void AddMarkers(int waypointsCount, RoutePlan routePlan, ArrayList<String> pickup_point_names)
    {
        int marker_names_count = pickup_point_names.size();
        Log.v("waypointsCount", (waypointsCount + "," + marker_names_count + "," + routePlan.getWaypoint(0) + "\n" + pickup_point_names.toString()));

//		setting images
        Image img_title_logo = new Image();
        Image img_marker_waypoints = new Image();
        Image img_marker_transparent = new Image();
        Image img_navigator = new Image();
        try
        {
            img_title_logo.setImageResource(R.drawable.title_logo);
            img_marker_waypoints.setImageResource(R.drawable.marker_waypoints);
            img_marker_transparent.setImageResource(R.drawable.marker_transparent);
            img_navigator.setImageResource(getNaviagtionIcon(context));
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }

        // Uppercasing both sides makes the match case-insensitive, so "Scheduled" and "SCHEDULED"
        // also take this branch.
        if (trip_Type.toUpperCase().equals("scheduled".toUpperCase()))
        {
            double pickup_geofence_val = 0, customer_geofence_val = 0;
            String pickup_geofence = String.valueOf(TSBAppSession.getInstance().getValue(m_activity, "PICK_UP_GEOFENCE"));
            String customer_geofence = String.valueOf(TSBAppSession.getInstance().getValue(m_activity, "CUSTOMER_GEOFENCE"));
            if (pickup_geofence != null && customer_geofence != null)
            {
                // Geofence values are stored as strings and parsed here. A non-numeric value
                // throws NumberFormatException, which the callers' try blocks swallow, so no
                // markers are drawn.
                pickup_geofence_val = Double.parseDouble(pickup_geofence);
                customer_geofence_val = Double.parseDouble(customer_geofence);
            }
            // Each circle radius is half the stored geofence value, rounded. For example,
            // PICK_UP_GEOFENCE "150" gives Math.round(75.0) = 75, and "101" gives Math.round(50.5)
            // = 51.
            double geofenceval1 = Math.round((pickup_geofence_val / 2));
            double geofenceval2 = Math.round((customer_geofence_val / 2));

            // With four waypoints (start, pickup, customer, end): index 0 gets the transparent
            // marker; index 1 gets the waypoint icon and pickup circle; index 2 (count−2) gets the
            // logo and customer circle; index 3 gets the waypoint icon and pickup circle.
            for (int i = 0; i < waypointsCount; i++)
            {
                MapCircle mapCircle;
                Log.v("waypointsCount", "101" + routePlan.getWaypoint(i).getOriginalPosition());
                mapMarker = new MapMarker();
                mapCircle = new MapCircle();
                MapLabeledMarker mapLabelMarker = new MapLabeledMarker(routePlan.getWaypoint(i).getNavigablePosition());
                // The start waypoint keeps a transparent plain marker, so only its labeled marker
                // is visible at the start.
                if (i == 0)
                {
                    mapMarker.setIcon(img_marker_transparent);
                    mapLabelMarker.setIcon(img_marker_waypoints);
                }
                // Covers every index but the first, including the final end point. The i <
                // waypointsCount test always holds inside the loop.
                if (i != 0 && i < waypointsCount)
                {
                    mapMarker.setIcon(img_marker_waypoints);
                    mapLabelMarker.setIcon(img_marker_waypoints);

                    // A stored geofence of 0 or a missing value means no pickup circle is drawn.
                    if (pickup_geofence_val !=0)
                    {
                        mapCircle.setRadius(geofenceval1);
                        mapCircle.setFillColor(ContextCompat.getColor(context, R.color.geofence_color));
                        mapCircle.setCenter(routePlan.getWaypoint(i).getNavigablePosition());
                        m_map.addMapObject(mapCircle);

                    }
                }
                // The customer point sits second from last because fetchScheduleTripDetails
                // appends it just before the trip end. The pickup branch above also ran on this
                // same circle object, so the customer radius replaces the pickup radius here.
                if (i == waypointsCount - 2)
                {
                    mapMarker.setIcon(img_title_logo);
                    mapLabelMarker.setIcon(img_title_logo);
                    if (customer_geofence_val != 0)
                    {
                        mapCircle.setRadius(geofenceval2);
                        mapCircle.setFillColor(ContextCompat.getColor(context, R.color.geofence_color));
                        mapCircle.setCenter(routePlan.getWaypoint(i).getNavigablePosition());
                        m_map.addMapObject(mapCircle);
                    }
                }
                mapMarker.setCoordinate(routePlan.getWaypoint(i).getNavigablePosition());
                // A new ClusterLayer is made for every marker, so each plain marker sits alone in
                // its layer.
                ClusterLayer clusterLayer = new ClusterLayer();
                clusterLayer.addMarker(mapMarker);
                m_map.addClusterLayer(clusterLayer);
                // Labels are set for the "eng" language code and drawn at double font size.
                mapLabelMarker.setLabelText("eng", pickup_point_names.get(i));
                mapLabelMarker.setFontScalingFactor(2.0f);
                m_map.addMapObject(mapLabelMarker);
                Log.v("traffic11", String.valueOf(m_map.isTrafficInfoVisible()));
            }
        }
        else
        {
            // Non-scheduled trips use the same waypoint icon at every index and draw no geofence
            // circles.
            for (int i = 0; i < waypointsCount; i++)
            {
                mapMarker = new MapMarker();
                MapLabeledMarker mapLabelMarker = new MapLabeledMarker(routePlan.getWaypoint(i).getNavigablePosition());
                mapMarker.setIcon(img_marker_waypoints);
                mapLabelMarker.setIcon(img_marker_waypoints);

                mapMarker.setCoordinate(routePlan.getWaypoint(i).getNavigablePosition());
                ClusterLayer clusterLayer = new ClusterLayer();
                clusterLayer.addMarker(mapMarker);
                m_map.addClusterLayer(clusterLayer);
                mapLabelMarker.setLabelText("eng", pickup_point_names.get(i));
                mapLabelMarker.setFontScalingFactor(2.0f);
                m_map.addMapObject(mapLabelMarker);
            }
        }
    }

    /**
     * Only acts when road view is active. It switches updates off, drops the road view listener
     * and saves the zoom, so recenterMap can return to the same zoom later.
     */
    private void pauseRoadView()
    {
        if (navigationManager.getMapUpdateMode().equals(NavigationManager.MapUpdateMode.ROADVIEW))
        {
            navigationManager.setMapUpdateMode(NavigationManager.MapUpdateMode.NONE);
            navigationManager.getRoadView().removeListener(roadViewListener);
            m_lastZoomLevelInRoadViewMode = m_map.getZoomLevel();
        }
    }

    /**
     * Routes the scheduled trip's routePlan once and caches the result in navigationRoute. Later
     * calls skip routing and only redraw. A success sets up the map, positioning, listeners,
     * markers and route, then starts navigation. Insufficient map data retries the whole call
     * after 20 seconds. Any other error reports a load failure.
     */
    private void displayPredefinedMap()
    {
        Log.v("displayPredefined", "called");
        try
        {
            if (navigationRoute == null)
            {
                CoreRouter coreRouter = new CoreRouter();
                // Routing connectivity follows the same offline flag that set MapEngine online or
                // offline in the constructor.
                if (CommonInfo.isMapOffline(context))
                {
                    coreRouter.setConnectivity(CoreRouter.Connectivity.OFFLINE);
                }
                else
                {
                    coreRouter.setConnectivity(CoreRouter.Connectivity.ONLINE);
                }

                coreRouter.calculateRoute(routePlan, new CoreRouter.Listener()
                {
                    @Override
                    public void onCalculateRouteFinished(List<RouteResult> routeResults, RoutingError routingError)
                    {
                        try
                        {
                            if (routingError == RoutingError.NONE)
                            {
                                // Only the first result is used. Both route and navigationRoute
                                // point to it, so later calls take the cached branch.
                                route = routeResults.get(0).getRoute();
                                navigationRoute = route;
                                Log.v("here_route", "" + route);

                                m_map.setCenter(routePlan.getWaypoint(0).getNavigablePosition(), Map.Animation.NONE);
                                m_map.setTrafficInfoVisible(true);
                                m_map.setProjectionMode(Map.Projection.MERCATOR);

                                // The zoom before tilting is saved as the road view zoom, and tilt
                                // 10 gives a nearly flat view while the route loads.
                                m_lastZoomLevelInRoadViewMode = m_map.getZoomLevel();
                                m_map.setTilt(10);

                                // initialize our RoadView transform center
                                m_mapTransformCenter = getMapTransformCenter(m_map);
                                // The transform center is computed from the current one and
                                // persisted (see getMapTransformCenter), so road view pivots lower
                                // on screen.
                                m_map.setTransformCenter(m_mapTransformCenter);
                                isMapDragged = false;
                                // The SDK holds the listener only through a WeakReference. The
                                // mapPositionHandler field keeps it alive as long as this object.
                                positioningManager.addListener(new WeakReference<PositioningManager.OnPositionChangedListener>(mapPositionHandler));
                                positioningManager.start(PositioningManager.LocationMethod.GPS_NETWORK_INDOOR);
                                m_map.setSafetySpotsVisible(true);
                                mapLoaded.setMapLoadSuccess();
                                // Listeners, map and route are set on the manager before
                                // DrawRouteMap calls startNavigation with the same route.
                                AddNavigationListeners(route);
                                try
                                {
                                    // Marker failures are caught here, so the route line is still
                                    // drawn when labels or geofence values are bad.
                                    AddMarkers(routePlan.getWaypointCount(), routePlan, pickup_point_names);
                                }
                                catch (Exception e)
                                {
                                    e.printStackTrace();
                                }
                                DrawRouteMap(route);
                            }
                            else if (routingError == RoutingError.INSUFFICIENT_MAP_DATA)
                            {
                                // Retry the route calculation after a delay
                                final Handler handler = new Handler();
                                // The retry runs displayPredefinedMap again with the same
                                // routePlan. navigationRoute is still null, so routing is
                                // attempted again every 20 seconds until another result comes
                                // back.
                                handler.postDelayed(new Runnable()
                                {
                                    @Override
                                    public void run()
                                    {
                                        try
                                        {
                                            displayPredefinedMap();
                                        }
                                        catch (Exception e)
                                        {
                                            e.printStackTrace();
                                        }
                                    }
                                }, 20000);
                            }
                            else
                            {
                                // Routing errors other than insufficient map data are final: the
                                // activity is told the load failed and the error code is shown.
                                mapLoaded.setMapLoadError();
                                Toast.makeText(m_activity, "Error:route calculation returned error code: " + routingError, Toast.LENGTH_LONG).show();
                            }
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onProgress(int i)
                    {

                    }
                });
            }
            else
            {
                // A route already exists, so the map is redrawn from it without routing again.
                DrawMapAfterLoaded(navigationRoute);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Adds the route line to the map (blue ahead, green once traveled), marks the route as shown
     * and starts navigation. A null route does nothing.
     */
    private void DrawRouteMap(Route route)
    {
        if (route != null)
        {
            m_mapRouteInitial = new MapRoute(route);
            m_mapRouteInitial.setManeuverNumberVisible(true);
            m_map.addMapObject(m_mapRouteInitial);
            m_mapRouteInitial.setColor(Color.BLUE);
            m_mapRouteInitial.setTraveledColor(Color.GREEN);
            predefinedRouteShowBln = true;
            NavigationStartedFn(route);
        }

    }


    /**
     * Same flow as displayPredefinedMap, but for the instant trip's plan passed in. CoreRouter
     * connectivity is not set here, so the router's default applies. The 20-second retry passes
     * the same plan again.
     */
    private void displayPredefinedInstantRoute(final RoutePlan routePlan)
    {
        try
        {
            if (navigationRoute == null)
            {
                CoreRouter coreRouter = new CoreRouter();
                coreRouter.calculateRoute(routePlan, new CoreRouter.Listener()
                {
                    @Override
                    public void onCalculateRouteFinished(List<RouteResult> routeResults, RoutingError routingError)
                    {
                        try
                        {
                            if (routingError == RoutingError.NONE)
                            {
                                route = routeResults.get(0).getRoute();
                                // Caching the route makes later calls, including the one from the
                                // first position fix, go straight to DrawMapAfterLoaded.
                                navigationRoute = route;
                                Log.v("here_route", "" + route);

                                m_map.setCenter(routePlan.getWaypoint(0).getNavigablePosition(), Map.Animation.NONE);
                                m_map.setTrafficInfoVisible(true);
                                m_map.setProjectionMode(Map.Projection.MERCATOR);

                                m_lastZoomLevelInRoadViewMode = m_map.getZoomLevel();
                                m_map.setTilt(10);

                                // initialize our RoadView transform center
                                m_mapTransformCenter = getMapTransformCenter(m_map);
                                m_map.setTransformCenter(m_mapTransformCenter);
                                isMapDragged = false;
                                // Registered on success, so the first position fix can add the
                                // driver's location as a start waypoint.
                                positioningManager.addListener(new WeakReference<PositioningManager.OnPositionChangedListener>(mapPositionHandler));
                                positioningManager.start(PositioningManager.LocationMethod.GPS_NETWORK_INDOOR);
                                m_map.setSafetySpotsVisible(true);
                                mapLoaded.setMapLoadSuccess();
                                AddNavigationListeners(route);
                                try
                                {
                                    AddMarkers(routePlan.getWaypointCount(), routePlan, pickup_point_names);
                                }
                                catch (Exception e)
                                {
                                    e.printStackTrace();
                                }
                                DrawRouteMap(route);
                            }
                            else if (routingError == RoutingError.INSUFFICIENT_MAP_DATA)
                            {
                                // Retry the route calculation after a delay
                                final Handler handler = new Handler();
                                handler.postDelayed(new Runnable()
                                {
                                    @Override
                                    public void run()
                                    {
                                        try
                                        {
                                            displayPredefinedInstantRoute(routePlan);
                                        }
                                        catch (Exception e)
                                        {
                                            e.printStackTrace();
                                        }
                                    }
                                }, 20000);
                            }
                            else
                            {
                                mapLoaded.setMapLoadError();
                                Toast.makeText(m_activity, "Error:route calculation returned error code: " + routingError, Toast.LENGTH_LONG).show();
                            }
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onProgress(int i)
                    {

                    }
                });
            }
            else
            {
                DrawMapAfterLoaded(navigationRoute);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Redraws a cached route: recenters on the first waypoint at zoom 19, restores the saved tilt,
     * re-registers positioning and navigation listeners, redraws the markers from the current
     * routePlan, then draws the route and starts navigation again.
     */
    private void DrawMapAfterLoaded(Route route)
    {
        m_map.setCenter(routePlan.getWaypoint(0).getNavigablePosition(), Map.Animation.NONE);
        m_map.setTrafficInfoVisible(true);
        m_map.setZoomLevel(19);
        m_map.setProjectionMode(Map.Projection.MERCATOR);

        m_lastZoomLevelInRoadViewMode = m_map.getZoomLevel();
        //Setting Map Tilt from pref
        int map_tilt = TSBAppSession.getInstance().getValueInt(m_activity, "MAP_TILT");
        // MAP_TILT of 0 is treated as no saved tilt, so the view falls back to a flat 10. After
        // engine init it holds 80, so that value is used.
        if (map_tilt != 0)
            m_map.setTilt(map_tilt);
        else
            m_map.setTilt(10);

        // initialize our RoadView transform center
        {
            m_mapTransformCenter = getMapTransformCenter(m_map);
            m_map.setTransformCenter(m_mapTransformCenter);
        }
        Log.v("m_hereDataSource", "" + m_hereDataSource);
        // Positioning is started again here. The handler still only acts while geoPosition is
        // null.
        positioningManager.addListener(new WeakReference<PositioningManager.OnPositionChangedListener>(mapPositionHandler));
        positioningManager.start(PositioningManager.LocationMethod.GPS_NETWORK_INDOOR);

        m_map.setSafetySpotsVisible(true);
        AddNavigationListeners(route);
        try
        {
            AddMarkers(routePlan.getWaypointCount(), routePlan, pickup_point_names);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        // The waypoint count may have grown by one if the first position fix inserted the driver's
        // location at index 0.
        Log.v("Waypoint_count_after", "" + routePlan.getWaypointCount() + "," + pickup_point_names);
        DrawRouteMap(route);
    }

    /**
     * Wires the navigation manager to this map and route: road view mode, realistic junction
     * images (day mode, 4:3), safety spot, GPS signal, position and navigation event listeners.
     * The reroute and instruction listeners are added at most once, guarded by
     * navigationVoiceOverAddedBln.
     */
    private void AddNavigationListeners(Route route)
    {
        navigationManager.setMapUpdateMode(NavigationManager.MapUpdateMode.ROADVIEW);
        navigationManager.setMap(m_map);
        navigationManager.getRoadView().addListener(new WeakReference<NavigationManager.RoadView.Listener>(roadViewListener));
        navigationManager.setRoute(route);
        // Set up RealisticView
        navigationManager.setRealisticViewMode(NavigationManager.RealisticViewMode.DAY);
        navigationManager.addRealisticViewAspectRatio(NavigationManager.AspectRatio.AR_4x3);
        navigationManager.addRealisticViewListener(new WeakReference<NavigationManager.RealisticViewListener>(realisticViewListener));
        navigationManager.addSafetySpotListener(new WeakReference<NavigationManager.SafetySpotListener>(safetySpotListener));
        navigationManager.addGpsSignalListener(new WeakReference<NavigationManager.GpsSignalListener>(gpsSignalListener));
        Log.v("getRunningState", navigationManager.isSpeedWarningEnabled() + "\n" + navigationManager.getRunningState());
        if (!navigationVoiceOverAddedBln)
        {
            navigationManager.addRerouteListener(new WeakReference<NavigationManager.RerouteListener>(reRouteListener));
            // Spoken-instruction handling is only registered when navigationSpeechBln is true at
            // the time of the first call.
            if (navigationSpeechBln)
            {
                navigationManager.addNewInstructionEventListener(new WeakReference<NavigationManager.NewInstructionEventListener>(instructListener));
            }
            navigationVoiceOverAddedBln = true;
        }
        // Unlike the guarded listeners above, these two are registered again on every call.
        navigationManager.addPositionListener(new WeakReference<NavigationManager.PositionListener>(positionListener));
        navigationManager.addNavigationManagerEventListener(new WeakReference<NavigationManager.NavigationManagerEventListener>(m_navigationManagerEventListener));
    }

    /**
     * Starts guidance on the route. On success the started state is persisted as
     * IS_NAVIGATION_STARTED, road view is switched on and the transform center is recomputed. On
     * any other result a toast says navigation is not possible. Tilt is then restored from
     * MAP_TILT, with 80 when none is saved.
     */
    private void NavigationStartedFn(Route route)
    {
        // navDialogShown stays true only when startNavigation does not return NONE.
        navDialogShown = true;
        Log.v("navigation_route", "" + route);
        NavigationManager.Error error;
        try
        {
            error = navigationManager.startNavigation(route);
            if (error == NavigationManager.Error.NONE)
            {
                Log.v("navigation_start", "" + error);
                navDialogShown = false;
                navigationStartedBln = true;
                // Persisted so other screens can see that guidance is running, and so tilt
                // defaults choose 80 over 10.
                TSBAppSession.getInstance().updateValue(m_activity, "IS_NAVIGATION_STARTED", navigationStartedBln);

                navigationManager.setMapUpdateMode(NavigationManager.MapUpdateMode.ROADVIEW);
                m_mapTransformCenter = getMapTransformCenter(m_map);
                m_map.setTransformCenter(m_mapTransformCenter);
            }
            else
            {
                Toast toast = Toast.makeText(m_activity, "" + m_activity.getResources().getString(R.string.Navigation_instructions_not_possible), Toast.LENGTH_SHORT);
                toast.show();
            }

            //Setting Map Tilt from pref
            int map_tilt = TSBAppSession.getInstance().getValueInt(m_activity, "MAP_TILT");
            if (map_tilt != 0)
                m_map.setTilt(map_tilt);
            else
                m_map.setTilt(80);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    /**
     * Free-tracking mode without a route. The setup is posted to the fragment view, so it runs
     * after the view is laid out and the map's transform center reflects the real size.
     */
    public void startTracking()
    {

        m_mapFragment.getView().post(new Runnable()
        {
            @Override
            public void run()
            {
                m_lastZoomLevelInRoadViewMode = m_map.getZoomLevel();
                // Uses the unscheduled variant, which reads and writes its own persisted keys so
                // free tracking and trips keep separate pivot points.
                m_mapTransformCenter = getUnshceduledMapTransformCenter(m_map);
                m_map.setTransformCenter(m_mapTransformCenter);
                m_map.setTilt(80);

                navigationManager.setMap(m_map);
                navigationManager.startTracking();
                navigationManager.setMapUpdateMode(NavigationManager.MapUpdateMode.ROADVIEW);
                // Marks that the posted setup just ran, so the next layout change skips repeating
                // it.
                isStartTracked = true;
                isMapDragged = false;
            }
        });
        // Each later layout change repeats the road view setup, except the first one after the
        // posted runnable, which only clears the flag.
        m_mapFragment.getView().addOnLayoutChangeListener(new View.OnLayoutChangeListener()
        {
            @Override
            public void onLayoutChange(View view, int i, int i1, int i2, int i3, int i4, int i5, int i6, int i7)
            {
                if (!isStartTracked)
                {
                    m_lastZoomLevelInRoadViewMode = m_map.getZoomLevel();
                    m_mapTransformCenter = getUnshceduledMapTransformCenter(m_map);
                    m_map.setTransformCenter(m_mapTransformCenter);
                    m_map.setTilt(80);
                    navigationManager.setMap(m_map);
                    navigationManager.setMapUpdateMode(NavigationManager.MapUpdateMode.ROADVIEW);

                }
                isStartTracked = false;
            }
        });

    }

    // Listener used when in RoadView
    private final NavigationManager.RoadView.Listener roadViewListener = new NavigationManager.RoadView.Listener()
    {
        // Keeps m_mapTransformCenter at the screen pixel of the road view position on each update,
        // so transform centering and onPreDraw see the vehicle's current spot.
        @Override
        public void onPositionChanged(GeoCoordinate geoCoordinate)
        {
            m_mapTransformCenter = m_map.projectToPixel(geoCoordinate).getResult();
        }
    };

    /**
     * Derives the free-tracking pivot. When the map's current center is non-zero on both axes, x
     * is kept and y is scaled by 80/50. For example, (360, 640) gives (360, 1024), and both values
     * are saved. Otherwise the saved values are read, and if either is −1 a fixed fallback point
     * is used.
     */
    public PointF getUnshceduledMapTransformCenter(final Map m_map)
    {
        float xpos = 0;
        float ypos = 0;
        if (m_map.getTransformCenter().x != 0.0 && m_map.getTransformCenter().y != 0.0)
        {
            xpos = m_map.getTransformCenter().x;
            // Because the result becomes the new transform center, another call later scales y
            // again: 1024 becomes 1638.4.
            ypos = (m_map.getTransformCenter().y * 80 / 50);
            TSBAppSession.getInstance().updateValue(context, "UNSHEDULED_TRANSFORM_X", Float.valueOf(xpos));
            TSBAppSession.getInstance().updateValue(context, "UNSCHEDULED_TRANSFORM_Y", Float.valueOf(ypos));
        }
        else
        {
            xpos = TSBAppSession.getInstance().getValueFloat(context, "UNSHEDULED_TRANSFORM_X");
            ypos = TSBAppSession.getInstance().getValueFloat(context, "UNSCHEDULED_TRANSFORM_Y");
            // −1 is treated as no saved value. The hard-coded fallback coordinates are then used.
            if (xpos == -1 || ypos == -1)
            {
                xpos = Float.parseFloat("360");
                ypos = Float.parseFloat("1183.4551");
            }
        }
        return new PointF(xpos, ypos);
    }

    /**
     * Same computation as the unscheduled variant, but persisted under TRANSFORM_X and
     * TRANSFORM_Y. It is used for trip routes and when navigation starts.
     */
    public PointF getMapTransformCenter(final Map m_map)
    {
        float xpos = 0;
        float ypos = 0;
        if (m_map.getTransformCenter().x != 0.0 && m_map.getTransformCenter().y != 0.0)
        {
            xpos = m_map.getTransformCenter().x;
            ypos = (m_map.getTransformCenter().y * 80 / 50);
            TSBAppSession.getInstance().updateValue(context, "TRANSFORM_X", Float.valueOf(xpos));
            TSBAppSession.getInstance().updateValue(context, "TRANSFORM_Y", Float.valueOf(ypos));
        }
        else
        {
            xpos = TSBAppSession.getInstance().getValueFloat(context, "TRANSFORM_X");
            ypos = TSBAppSession.getInstance().getValueFloat(context, "TRANSFORM_Y");
            if (xpos == -1 || ypos == -1)
            {
                xpos = Float.parseFloat("360");
                ypos = Float.parseFloat("1183.4551");
            }
        }
        return new PointF(xpos, ypos);
    }

    /**
     * Handles map gestures. Panning, pinching and tilting leave road view. A pan also starts a
     * 60-second timer that returns to road view on its own. A double tap offers a choice of 2D or
     * 3D tilt, and taps on traffic events show their text.
     */
    private MapGesture.OnGestureListener gestureListener = new MapGesture.OnGestureListener()
    {

        // A pan shows the recenter button and, when the map is rotated, a compass turned against
        // the map orientation. It then leaves road view and starts at most one 60-second return
        // timer.
        @Override
        public void onPanStart()
        {
            Log.v("onPan", "Start");

            try
            {
                // View changes are posted to the UI thread, since gesture callbacks may not arrive
                // on it.
                m_activity.runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        ViewAnimator v = m_activity.findViewById(R.id.compass_img);
                        TextView tv_record = m_activity.findViewById(R.id.btn_recenter);
                        tv_record.setVisibility(View.VISIBLE);
                        // The compass only appears when the map is rotated. For example, an
                        // orientation of 90 rotates the compass to −90.
                        if (m_map.getOrientation() != 0)
                        {
                            v.setVisibility(View.VISIBLE);
                            v.animate().rotation(-m_map.getOrientation()).start();
                        }
                    }
                });
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
            }
            try
            {
                // pauseRoadView saves the zoom and removes the road view listener before updates
                // are set to NONE.
                pauseRoadView();
                mapRoadviewModeBln = false;
                navigationManager.setMapUpdateMode(NavigationManager.MapUpdateMode.NONE);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

            try
            {
                // isMapDragged stops repeated pans from queuing more timers. recenterMap clears
                // it, so a pan after a recenter can queue a second timer while the first is still
                // pending.
                if (isMapDragged == false)
                {
                    isMapDragged = true;

                    new Handler().postDelayed(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            // Return to road view a minute after the user started panning
                            isMapDragged = false;
                            // After 60 seconds (60000 ms) the map returns to road view, even if
                            // the driver never pressed recenter, and the recenter button is hidden
                            // again.
                            mapRoadviewModeBln = true;
                            recenterBtn.setVisibility(View.INVISIBLE);
                            if (navigationManager.getMapUpdateMode() != NavigationManager.MapUpdateMode.ROADVIEW)
                                navigationManager.setMapUpdateMode(NavigationManager.MapUpdateMode.ROADVIEW);
                        }
                    }, 60000);
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }

        @Override
        public void onPanEnd()
        {
            Log.v("onPan", "End");
        }

        @Override
        public void onMultiFingerManipulationStart()
        {

        }

        @Override
        public void onMultiFingerManipulationEnd()
        {

        }

        // Only traffic event proxy objects are handled, each shown as a long toast with its event
        // text. Other selected objects are ignored.
        @Override
        public boolean onMapObjectsSelected(List<ViewObject> list)
        {
            Log.v("onMapObjectsSelected", list.size() + ",," + list.toString());
            for (ViewObject viewObj : list)
            {
                if (viewObj.getBaseType() == ViewObject.Type.PROXY_OBJECT)
                {
                    MapProxyObject proxyObj = (MapProxyObject) viewObj;
                    if (proxyObj.getType() == MapProxyObject.Type.TRAFFIC_EVENT)
                    {
                        TrafficEvent trafficEvent = ((TrafficEventObject) proxyObj).getTrafficEvent();
                        // show info to end user on UI
                        Toast.makeText(m_activity, trafficEvent.getEventText(), Toast.LENGTH_LONG).show();
                    }
                }
            }
            return true;
        }

        @Override
        public boolean onTapEvent(PointF pointF)
        {
            Log.v("onTapEvent", "called");
            return true;
        }

        // Offers 3D (tilt 80) on the negative button and 2D (tilt 10) on the positive one. The
        // choice is saved as MAP_TILT, which every later tilt restore reads.
        @Override
        public boolean onDoubleTapEvent(PointF pointF)
        {
            AlertDialog.Builder builder = new AlertDialog.Builder(m_activity);
            builder.setTitle(m_activity.getResources().getString(R.string.MapView));
            String s = m_activity.getResources().getString(R.string.choose_your_mapview);
            builder.setMessage(s);
            builder.setNegativeButton(m_activity.getResources().getString(R.string.three_D), new DialogInterface.OnClickListener()
            {
                public void onClick(DialogInterface dialog, int id)
                {
                    m_map.setTilt(80);
                    TSBAppSession.getInstance().updateValue(m_activity, "MAP_TILT", 80);
                }
            });
            builder.setPositiveButton(m_activity.getResources().getString(R.string.two_D), new DialogInterface.OnClickListener()
            {
                public void onClick(DialogInterface dialog, int id)
                {
                    m_map.setTilt(10);
                    TSBAppSession.getInstance().updateValue(m_activity, "MAP_TILT", 10);
                }
            });
            // Create the AlertDialog
            try
            {
                AlertDialog dialog = builder.create();
                dialog.show();
                // Touching outside does not close the dialog, so the driver has to pick a view.
                dialog.setCanceledOnTouchOutside(false);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            return true;
        }

        @Override
        public void onPinchLocked()
        {

        }

        @Override
        public boolean onPinchZoomEvent(float v, PointF pointF)
        {
            // Zooming by hand leaves road view. The zoom saved there is the one recentering
            // returns to.
            pauseRoadView();
            Log.v("onPinchZoomEvent", "" + v + "," + pointF);
            return false;
        }

        @Override
        public void onRotateLocked()
        {
            Log.v("onRotateLocked", "called");
        }

        @Override
        public boolean onRotateEvent(float v)
        {
            Log.v("onRotateEvent", "" + v);
            return false;
        }

        @Override
        public boolean onTiltEvent(float v)
        {
            // Tilting by hand also leaves road view, so automatic updates do not fight the
            // gesture.
            pauseRoadView();
            return false;
        }

        @Override
        public boolean onTwoFingerTapEvent(PointF pointF)
        {
            Log.v("onTwoFingerTapEvent", "called");
            return false;
        }

        @Override
        public boolean onLongPressEvent(PointF pointF)
        {
            return false;
        }

        @Override
        public void onLongPressRelease()
        {

        }
    };

    /**
     * Bound in setUI. Shown on pan, hidden by the 60-second return timer.
     */
    TextView recenterBtn;

    /**
     * Acts only on the first fix, while geoPosition is still null. It centers the map on the fix,
     * reverse-geocodes an address, inserts the position as waypoint 0 with its name at index 0,
     * and triggers the route display once. Every registration of this handler follows a computed
     * route, so that display call takes the cached DrawMapAfterLoaded branch.
     */
    private PositioningManager.OnPositionChangedListener mapPositionHandler = new PositioningManager.OnPositionChangedListener()
    {
        @Override
        public void onPositionUpdated(PositioningManager.LocationMethod locationMethod, GeoPosition geoPosition, boolean b)
        {
            if (MapFragmentView.this.geoPosition == null)
            {
                MapFragmentView.this.geoPosition = geoPosition;
                m_map.setCenter(MapFragmentView.this.geoPosition.getCoordinate(), Map.Animation.NONE);

                String address = LocationAddressGet.getAddressFromLatLong(context, MapFragmentView.this.geoPosition.getCoordinate().getLatitude(), MapFragmentView.this.geoPosition.getCoordinate().getLongitude());
                // An empty, null or literal "null" address falls back to the label "Start
                // Location".
                if (address == null || address.equals("null") || address.equals(""))
                    address = "Start Location";
                /*START POINT*/
                routePlan.insertWaypoint(new RouteWaypoint(new GeoCoordinate(MapFragmentView.this.geoPosition.getCoordinate().getLatitude(), MapFragmentView.this.geoPosition.getCoordinate().getLongitude())), 0);
                // Inserting the name at index 0 keeps it aligned with the waypoint inserted at
                // index 0.
                pickup_point_names.add(0, address);
                // mapDrawnBln keeps the display from being triggered more than once, even if
                // geoPosition is reset later.
                if (!mapDrawnBln)
                {
                    if (CommonTrip.isScheduledTrip(context))
                    {
                        //Draw and Display the route map
                        displayPredefinedMap();
                    }
                    else if (CommonTrip.isInstantTrip(context))
                    {
                        displayPredefinedInstantRoute(routePlan);
                    }
                    mapDrawnBln = true;
                }


                // When navigation is running, the saved tilt is reapplied, with 80 when none is
                // saved.
                if (navigationStartedBln)
                {
                    int map_tilt = TSBAppSession.getInstance().getValueInt(m_activity, "MAP_TILT");
                    if (map_tilt != 0)
                        m_map.setTilt(map_tilt);
                    else
                        m_map.setTilt(80);
                }
            }
        }

        @Override
        public void onPositionFixChanged(PositioningManager.LocationMethod locationMethod, PositioningManager.LocationStatus locationStatus)
        {

        }


    };

    /**
     * Set after the first position fix has triggered the route display.
     */
    private boolean mapDrawnBln;

    /**
     * On every navigation position update, refreshes the arrival estimate (without traffic
     * penalty) and the remaining distance. The coordinate and heading getters here have no effect
     * on state.
     */
    private NavigationManager.PositionListener positionListener = new NavigationManager.PositionListener()
    {
        @Override
        public void onPositionUpdated(GeoPosition geoPosition)
        {
            geoPosition.getCoordinate();
            geoPosition.getHeading();
            routeTta = navigationManager.getTta(Route.TrafficPenaltyMode.DISABLED, true);
            navDistance = navigationManager.getDestinationDistance();
        }
    };

    // Receives realistic view updated events from NavigationManager
    private NavigationManager.RealisticViewListener realisticViewListener = new NavigationManager.RealisticViewListener()
    {

        // Realistic view callbacks. Images are shown at half size in a dialog, and the dialog
        // closes five seconds after the SDK hides the view.
        @Override
        public void onRealisticViewNextManeuver(NavigationManager.AspectRatio aspectRatio, Image image, Image nextImage)
        {
            super.onRealisticViewNextManeuver(aspectRatio, image, nextImage);

        }

        @Override
        public void onRealisticViewShow(final NavigationManager.AspectRatio aspectRatio, final Image image, Image nextImage)
        {
            // Show realistic view in a dialog at half the image size
            super.onRealisticViewShow(aspectRatio, image, nextImage);

            // Only SVG images are shown. They are rendered at half their size, so an 800×600 image
            // becomes a 400×300 bitmap.
            if (image.getType() == Image.Type.SVG)
            {
                double bitmapWidth = image.getWidth();
                double bitmapHeight = image.getHeight();
                double scaleFactor = 0.5d;
                int scaledBitmapWidth = (int) (bitmapWidth * scaleFactor);
                int scaledBitmapHeight = (int) (bitmapHeight * scaleFactor);
                final Bitmap bitmap = image.getBitmap(scaledBitmapWidth, scaledBitmapHeight);
                if (bitmap != null)
                {
                    try
                    {
                        showRealisticViewDialog(bitmap);
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
            }
        }

        @Override
        public void onRealisticViewHide()
        {
            super.onRealisticViewHide();
            Handler mHandler = new Handler();
            // The 5000 ms delay keeps the junction image on screen five seconds after the SDK
            // hides it.
            mHandler.postDelayed(new Runnable()
            {
                public void run()
                {
                    try
                    {
                        if (realisticViewDialog != null)
                            realisticViewDialog.dismiss();
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
            }, 5000);

        }
    };
    /**
     * Shows the first entry of the safety spot notification's info list as a short toast.
     */
    private NavigationManager.SafetySpotListener safetySpotListener = new NavigationManager.SafetySpotListener()
    {
        @Override
        public void onSafetySpot(SafetySpotNotification safetySpotNotification)
        {
            super.onSafetySpot(safetySpotNotification);
            Toast.makeText(m_activity, "" + safetySpotNotification.getSafetySpotNotificationInfos().get(0), Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * GPS loss and restoration are only reported to the driver as short toasts.
     */
    private NavigationManager.GpsSignalListener gpsSignalListener = new NavigationManager.GpsSignalListener()
    {
        @Override
        public void onGpsLost()
        {
            super.onGpsLost();
            Toast.makeText(m_activity, "GpsLost", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onGpsRestored()
        {
            super.onGpsRestored();
            Toast.makeText(m_activity, "GpsRestored", Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Replaces any open realistic view dialog with a new transparent one sized to 90% of the
     * screen width and 80% of its height. For example, a 1080×1920 display gives 972×1536.
     */
    private void showRealisticViewDialog(Bitmap bitmap)
    {
        try
        {
            if (realisticViewDialog != null && realisticViewDialog.isShowing())
                realisticViewDialog.dismiss();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        // A new dialog is created every time, so realisticViewDialog always refers to the latest
        // one, which the hide callback dismisses.
        realisticViewDialog = new Dialog(m_activity);
        realisticViewDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        realisticViewDialog.setContentView(realisticViewDialog.getLayoutInflater().inflate(R.layout.dialog_show_realisticview, null));
        realisticViewDialog.setCancelable(true);
        //re-size dialog
        WindowManager windowManager = (WindowManager) m_activity.getSystemService(Context.WINDOW_SERVICE);

        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);
        Double width = displayMetrics.widthPixels * 0.90;
        Double height = displayMetrics.heightPixels * 0.80;
        realisticViewDialog.getWindow().setLayout(width.intValue(), height.intValue());

        ImageView realisticview_iv = realisticViewDialog.findViewById(R.id.realisticview_iv);
        realisticview_iv.setImageBitmap(bitmap);
        realisticViewDialog.show();
    }

    /**
     * After a reroute, the old route line is removed. If navigation has started, the new route is
     * drawn in the same colors and given to the manager; otherwise nothing is drawn.
     */
    private NavigationManager.RerouteListener reRouteListener = new NavigationManager.RerouteListener()
    {
        @Override
        public void onRerouteBegin()
        {
            super.onRerouteBegin();
            Toast.makeText(m_activity, "Re-Routing...", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onRerouteEnd(RouteResult routeResult)
        {
            super.onRerouteEnd(routeResult);
            reRoutedBln = false;
            // Logs how many waypoints the new route has.
            Log.v("re-routed", "" + routeResult.getRoute().getRouteWaypoints().size());
            if (m_mapRouteInitial != null)
                m_map.removeMapObject(m_mapRouteInitial);

            if (navigationStartedBln)
            {
                m_mapRouteInitial = new MapRoute(routeResult.getRoute());
                m_mapRouteInitial.setManeuverNumberVisible(true);
                // Shows route on map
                m_map.addMapObject(m_mapRouteInitial);
                m_mapRouteInitial.setColor(Color.BLUE);
                m_mapRouteInitial.setTraveledColor(Color.GREEN);
                navigationManager.setRoute(routeResult.getRoute());
                predefinedRouteShowBln = true;
            }
            else
            {
                m_map.removeMapObject(m_mapRouteInitial);
            }
        }
    };

    /**
     * On each new instruction, turns the map to the next maneuver's orientation. An orientation of
     * 0 leaves the map as it is. Stopover and end maneuvers are told apart but nothing is done for
     * either.
     */
    private NavigationManager.NewInstructionEventListener instructListener = new NavigationManager.NewInstructionEventListener()
    {
        @Override
        public void onNewInstructionEvent()
        {
            // Interact with the next maneuver object
            Maneuver nextManeuver = navigationManager.getNextManeuver();
            if (nextManeuver != null)
            {
                mapOrientation = nextManeuver.getMapOrientation();
                Log.v("onNewInstruction", "" + nextManeuver.getTurn() + ",Map_Orientation : " + mapOrientation);
                if (mapOrientation != 0)
                    m_map.setOrientation(mapOrientation);
                if (nextManeuver.getAction() == Maneuver.Action.STOPOVER)
                {
                    //this manuver is Via Point
                }
                else if (nextManeuver.getAction() == Maneuver.Action.END)
                {
                    //this manuver is destination
                }
            }

        }
    };

    /**
     * Passes running-state changes, route updates and navigation end to the base handler. Only the
     * end is logged.
     */
    private NavigationManager.NavigationManagerEventListener m_navigationManagerEventListener = new NavigationManager.NavigationManagerEventListener()
    {
        @Override
        public void onRunningStateChanged()
        {
            super.onRunningStateChanged();
        }

        @Override
        public void onRouteUpdated(Route route)
        {
            super.onRouteUpdated(route);
        }

        @Override
        public void onEnded(NavigationManager.NavigationMode navigationMode)
        {
            super.onEnded(navigationMode);
            Log.v("navigationMode:" + navigationMode, "ended");
        }
    };

    /**
     * Rebuilds the scheduled route plan from the saved trip. The order is start (or the current
     * position), every pickup point, the first customer point, then the trip end, with names
     * appended in the same order. Three pickups give six waypoints, with the customer at index 4,
     * which is count−2, where AddMarkers puts the logo.
     */
    private void fetchScheduleTripDetails()
    {
        routeWaypointList.clear();
        routePlan = new RoutePlan();
        pickup_point_names.clear();
        PredefinedRouteResponse predefinedRouteResponse = TSBAppSession.getInstance().getPredefinedRouteDetails(m_activity);
        TripDetailsModel tripDetailsModel = predefinedRouteResponse.getTripDetailsModel();
        // Coordinates are stored as strings. A value that is not numeric throws here, before any
        // route is requested.
        addStartPoint(Double.parseDouble(tripDetailsModel.getTrip_start_latitude()), Double.parseDouble(tripDetailsModel.getTrip_start_longitude()), tripDetailsModel.getTrip_start_point());
        addWayPoints(predefinedRouteResponse.getPickup_points_list());
        // Only the first entry of the source point list is used as the customer stop.
        addCustomerPoint(Double.parseDouble(predefinedRouteResponse.getSource_point_list().get(0).getCustomer_latitude()), Double.parseDouble(predefinedRouteResponse.getSource_point_list().get(0).getCustomer_longitude()), predefinedRouteResponse.getSource_point_list().get(0).getCustomer_address());
        addEndPoint(Double.parseDouble(tripDetailsModel.getTrip_end_latitude()), Double.parseDouble(tripDetailsModel.getTrip_end_longitude()), tripDetailsModel.getTrip_end_point());
        setRouteOptions();
        displayPredefinedMap();
    }

    /**
     * When a position is already known, it replaces the trip's saved start point, and its
     * reverse-geocoded address replaces the saved label.
     */
    private void addStartPoint(Double latitude, Double longitude, String address_line)
    {
        if (geoPosition != null)
        {
            latitude = geoPosition.getCoordinate().getLatitude();
            longitude = geoPosition.getCoordinate().getLongitude();
            address_line = LocationAddressGet.getAddressFromLatLong(context, latitude, longitude);
            if (address_line == null || address_line.equals("null") || address_line.equals(""))
                address_line = "Start Location";
        }
        // Inserting at index 0 puts the start first, whatever is in the plan already.
        routePlan.insertWaypoint(new RouteWaypoint(new GeoCoordinate(latitude, longitude)), 0);
        pickup_point_names.add(0, address_line);
    }

    /**
     * Appends each pickup point in list order, with its name at the matching index. An empty list
     * adds none.
     */
    private void addWayPoints(ArrayList<PickupPointsModel> pickup_points_list)
    {
        for (int i = 0; i < pickup_points_list.size(); i++)
        {
            double latitude = Double.parseDouble(pickup_points_list.get(i).getPickup_point_latitude());
            double longitude = Double.parseDouble(pickup_points_list.get(i).getPickup_point_longitude());
            routePlan.addWaypoint(new RouteWaypoint(new GeoCoordinate(latitude, longitude)));
            pickup_point_names.add(pickup_points_list.get(i).getPickup_point_name());
        }
    }

    /**
     * Appended after the pickups, so the customer point comes before the trip end.
     */
    private void addCustomerPoint(Double latitude, Double longitude, String address_line)
    {
        routePlan.addWaypoint(new RouteWaypoint(new GeoCoordinate(latitude, longitude)));
        pickup_point_names.add(address_line);
    }

    /**
     * Appended last, so it is the final destination of the route.
     */
    private void addEndPoint(Double latitude, Double longitude, String address_line)
    {
        routePlan.addWaypoint(new RouteWaypoint(new GeoCoordinate(latitude, longitude)));
        pickup_point_names.add(address_line);
    }

    /**
     * Car routing, fastest route type. It is applied to the plan before the plan is routed.
     */
    private void setRouteOptions()
    {
        RouteOptions routeOptions = new RouteOptions();
        routeOptions.setTransportMode(RouteOptions.TransportMode.CAR);
        routeOptions.setRouteType(RouteOptions.Type.FASTEST);
        routePlan.setRouteOptions(routeOptions);
    }


    /**
     * Builds a two-point instant route from the first route point's pickup and drop coordinates,
     * records them as marker points, and routes the plan.
     */
    private void fetchInstantTripDetails()
    {
        routeWaypointList.clear();
        routePlan = new RoutePlan();
        pickup_point_names.clear();

        InstantRouteResponse instantRouteResponse = TSBAppSession.getInstance().getInstantTripDetails(m_activity);
        /*START POINT*/
        double startLat = Double.parseDouble(instantRouteResponse.getRoute_point_list().get(0).getInstant_pickup_latitude());
        double startLog = Double.parseDouble(instantRouteResponse.getRoute_point_list().get(0).getInstant_pickup_longitude());
        double endLat = Double.parseDouble(instantRouteResponse.getRoute_point_list().get(0).getInstant_drop_latitude());
        double endLog = Double.parseDouble(instantRouteResponse.getRoute_point_list().get(0).getInstant_drop_longitude());
        // Start goes in first, then end, so the plan has pickup at index 0 and drop at index 1
        // unless a position fix inserts another start.
        addStartPointInstant(startLat, startLog);
        addEndPointInstant(endLat, endLog);
        setMarkers(startLat, startLog, endLat, endLog);
        setRouteOptions();
        displayPredefinedInstantRoute(routePlan);
    }

    /**
     * Uses the current position when known, otherwise the trip pickup. Either way the address is
     * reverse-geocoded, with "Start Location" as the fallback, and inserted at index 0.
     */
    public void addStartPointInstant(double latitude, double longitude)
    {
        String address_line = "Start Location";
        if (geoPosition != null)
        {
            latitude = geoPosition.getCoordinate().getLatitude();
            longitude = geoPosition.getCoordinate().getLongitude();
            address_line = LocationAddressGet.getAddressFromLatLong(context, latitude, longitude);
            if (address_line == null || address_line.equals("null") || address_line.equals(""))
                address_line = "Start Location";
        }
        else
        {
            address_line = LocationAddressGet.getAddressFromLatLong(context, latitude, longitude);
            if (address_line == null || address_line.equals("null") || address_line.equals(""))
                address_line = "Start Location";
        }

        routePlan.insertWaypoint(new RouteWaypoint(new GeoCoordinate(latitude, longitude)), 0);
        pickup_point_names.add(0, address_line);
    }

    /**
     * Appends the drop point with its reverse-geocoded address, falling back to "Destination".
     */
    public void addEndPointInstant(double latitude, double longitude)
    {
        String address_line = LocationAddressGet.getAddressFromLatLong(context, latitude, longitude);
        if (address_line == null || address_line.equals("null") || address_line.equals(""))
            address_line = "Destination";
        routePlan.addWaypoint(new RouteWaypoint(new GeoCoordinate(latitude, longitude)));
        pickup_point_names.add(address_line);
    }

    /**
     * Keeps the pickup and drop as a new two-entry LatLng list, but only once the map exists. It
     * draws nothing itself.
     */
    private void setMarkers(double startLat, double startLog, Double endLat, double endLog)
    {
        LatLng startPoint = new LatLng(startLat, startLog);
        LatLng endPoint = new LatLng(endLat, endLog);
        markerPoints = new ArrayList<>();
        if (m_map != null)
        {
            if (markerPoints.size() > 1)
            {
                markerPoints.clear();
            }
            markerPoints.add(startPoint);
            markerPoints.add(endPoint);

            // Checks, whether start and end locations are captured
            if (markerPoints.size() >= 2)
            {
                LatLng src_marker = markerPoints.get(0);
                LatLng dest_marker = markerPoints.get(1);
                Log.v("RouteShownBlnMap", "" + (predefinedRouteShowBln));
            }
        }
    }

    /**
     * Downloads the voice catalog asynchronously. On success it selects an English voice; on
     * failure it shows a toast.
     */
    private void NavigationSpeechListener()
    {
        Log.v("NavigationSpeechList", "called");
        voiceCatalog = VoiceCatalog.getInstance();
        voiceCatalog.downloadCatalog(new VoiceCatalog.OnDownloadDoneListener()
        {
            @Override
            public void onDownloadDone(VoiceCatalog.Error error)
            {
                Log.v("NavigationSpeechList", "" + error.name());
                if (error == VoiceCatalog.Error.NONE)
                {
                    // Search for a TTS voice package for English language
                    FindDesiredVoicePackage(voiceCatalog);
                }
                else
                {
                    Toast.makeText(m_activity, "voice catalog can't download successful_1", Toast.LENGTH_SHORT).show();
                }
            }
        });


    }

    /**
     * Picks the first English TTS package in the catalog. If none matches, skinId stays −1. A
     * voice that is not on the device is downloaded first and applied when the download completes.
     * The chosen id is saved as NAVIGATE_VOICE_ID right away, and setInstalledVoice and later
     * inits read it back.
     */
    private void FindDesiredVoicePackage(VoiceCatalog voiceCatalog)
    {

        long skinId = -1;

        List<VoicePackage> voicePackages = voiceCatalog.getCatalogList();
        Log.v("NavigationSpeechList", "" + voicePackages.size());
        // Let's find desired voice package
        for (VoicePackage votePkg : voicePackages)
        {
            // The comparison ignores case, so "ENG" and "eng" both match. The package must also be
            // TTS.
            if ((votePkg.getMarcCode().compareToIgnoreCase("eng") == 0)
                    && votePkg.isTts())
            {
                skinId = votePkg.getId();
                voiceSkinId = skinId;
                break;
            }
        }

        Log.v("skinid", "voice:" + voiceCatalog.isLocalVoiceSkin(skinId));
        if (!voiceCatalog.isLocalVoiceSkin(skinId))
        {
            voiceCatalog.downloadVoice(skinId, new VoiceCatalog.OnDownloadDoneListener()
            {
                @Override
                public void onDownloadDone(VoiceCatalog.Error error)
                {
                    if (error == VoiceCatalog.Error.NONE)
                    {
                        // voiceSkinId holds the id chosen before the download started.
                        navigationManager.setVoiceSkin(voiceCatalog.getLocalVoiceSkin(voiceSkinId));
                        navigationVoiceSetBln = true;
                    }
                }
            });
        }
        else
        {
            Log.v(getClass().toString(),
                    "Voice skin is: " + voiceSkinId);
            navigationManager.setVoiceSkin(voiceCatalog.getLocalVoiceSkin(voiceSkinId));
            navigationVoiceSetBln = true;
        }
        // Saved before the download finishes, so the stored id may refer to a voice that is not
        // yet local.
        TSBAppSession.getInstance().updateValue(m_activity, "NAVIGATE_VOICE_ID", voiceSkinId);

    }


    /**
     * Offline voice setup. Applies the stored voice when the id is non-zero and the package is on
     * the device; otherwise asks the driver to configure an offline voice.
     */
    public void setInstalledVoice()
    {
        voiceSkinId = TSBAppSession.getInstance().getValueLong(m_activity, "NAVIGATE_VOICE_ID");
        voiceCatalog = VoiceCatalog.getInstance();
        if (voiceSkinId != 0 && voiceCatalog.isLocalVoiceSkin(voiceSkinId))
        {
            navigationManager.setVoiceSkin(voiceCatalog.getLocalVoiceSkin(voiceSkinId));
            navigationVoiceSetBln = true;
        }
        else
        {
            Toast.makeText(m_activity, R.string.please_configure_offline_voice_txt, Toast.LENGTH_LONG).show();
        }
    }

    /*Animation*/
    public void callCompassAnimatorView()
    {
        // Compass tap: turns the map north-up and flies to the last position with the saved road
        // view zoom. Tilt is MAP_TILT, or, when that is 0, 80 during navigation and 10 otherwise.
        m_map.setOrientation(360);
        int map_tilt = TSBAppSession.getInstance().getValueInt(m_activity, "MAP_TILT");
        if (map_tilt == 0)
        {
            if (navigationStartedBln)
                map_tilt = 80;
            else
                map_tilt = 10;
        }

        // Without a known position the orientation change still applies, but the map is not moved.
        if (m_map != null && geoPosition != null)
            m_map.setCenter(geoPosition.getCoordinate(), Map.Animation.LINEAR, m_lastZoomLevelInRoadViewMode, -1.0f, map_tilt);
    }

    /**
     * Returns to road view: clears pan state, enables ROADVIEW and animates back to the last known
     * position with the saved zoom. With no saved tilt, 80 is used during navigation and 10
     * otherwise. Without a map or position, it returns after switching the mode.
     */
    public void recenterMap()
    {
        mapInTransformBln = false;
        // Clearing isMapDragged lets the next pan start a new 60-second return timer.
        isMapDragged = false;
        mapRoadviewModeBln = true;
        if (navigationManager.getMapUpdateMode() != NavigationManager.MapUpdateMode.ROADVIEW)
        {
            navigationManager.setMapUpdateMode(NavigationManager.MapUpdateMode.ROADVIEW);
        }

        int map_tilt = TSBAppSession.getInstance().getValueInt(m_activity, "MAP_TILT");
        if (map_tilt == 0)
        {
            if (navigationStartedBln)
                map_tilt = 80;
            else
                map_tilt = 10;
        }

        if (m_map == null || geoPosition == null)
        {
            return;
        }
        else
        {
            Log.e("checking", "" + m_lastZoomLevelInRoadViewMode);
            Log.e("checking", "" + m_mapTransformCenter);
            m_map.setCenter(geoPosition.getCoordinate(), Map.Animation.LINEAR, m_lastZoomLevelInRoadViewMode, -1.0f, map_tilt);
        }
    }

    /**
     * Maps the stored vehicle type to an indicator icon by exact, case-sensitive match. Any other
     * value, such as "bike" in lowercase, gets the bus icon.
     */
    private int getNaviagtionIcon(Context context)
    {
        if (CommonInfo.getVehicleType(context).equals("BIKE"))
        {
            return R.drawable.navigation_bike;
        }
        else if (CommonInfo.getVehicleType(context).equals("CAR"))
        {
            return R.drawable.navigation_car;
        }

        else if (CommonInfo.getVehicleType(context).equals("VAN"))
        {
            return R.drawable.navigation_van;
        }

        else if (CommonInfo.getVehicleType(context).equals("BUS"))
        {
            return R.drawable.navigation_bus;
        }
        else if (CommonInfo.getVehicleType(context).equals("TRUCK"))
        {
            return R.drawable.navigation_truck;
        }
        else
        {
            return R.drawable.navigation_bus;
        }
    }
}
