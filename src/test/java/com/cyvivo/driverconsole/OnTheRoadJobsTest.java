/*
 * Drives the driver app end to end under Robolectric, from the TM login through the driver login
 * and trip selection to the map screen. Each test feeds that screen GPS fixes, taps, dialog
 * answers, push messages and permission answers. It then checks the views, the session values, the
 * stored signal packets and the trip history held by AppTestSupport.rest. The map SDK's navigation
 * manager and map loader are singletons shared by all tests, so setUp resets them, and openTrip
 * relies on the navigation mode starting at NONE to know when the map has started. tearDown clears
 * the on-duty flag and stops the signal thread before the next test. The private helpers at the
 * end lay out lists, answer dialogs and permission requests, and run the main looper.
 */
package com.cyvivo.driverconsole;

import static com.cyvivo.driverconsole.AppTestSupport.text;
import static com.cyvivo.driverconsole.AppTestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PointF;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.nfc.NfcAdapter;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.cyvivo.driverconsole.activities.about_us.AboutUsActivity;
import com.cyvivo.driverconsole.activities.announcements.AnnouncementActivity;
import com.cyvivo.driverconsole.activities.driver_dashboard.DriverDashboardActivity;
import com.cyvivo.driverconsole.activities.driver_login.DriverLoginActivity;
import com.cyvivo.driverconsole.activities.driver_map_dashboard.DriverMapDashboardActivity;
import com.cyvivo.driverconsole.activities.fuel_expenses.FuelExpenseActivity;
import com.cyvivo.driverconsole.activities.main_login.MainLoginActivity;
import com.cyvivo.driverconsole.activities.messages.MessageActivity;
import com.cyvivo.driverconsole.activities.notifications.NotificationActivity;
import com.cyvivo.driverconsole.activities.signal_upload.SignalUploadActivity;
import com.cyvivo.driverconsole.constants.KeyConstants;
import com.cyvivo.driverconsole.customviews.SpeedWarningDialog;
import com.cyvivo.driverconsole.database_modules.db_configuration.AppDatabase;
import com.cyvivo.driverconsole.fragment.map.MapFragment;
import com.cyvivo.driverconsole.fragment.settings.SettingsFragment;
import com.cyvivo.driverconsole.services.FirebaseNotificationService;
import com.cyvivo.driverconsole.services.SignalGeneratorService;
import com.cyvivo.driverconsole.sharepreference.TSBAppSession;
import com.cyvivo.driverconsole.utility.CommonInfo;
import com.cyvivo.driverconsole.utility.CommonTrip;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.here.android.mpa.common.GeoCoordinate;
import com.here.android.mpa.guidance.NavigationManager;
import com.here.android.mpa.mapping.Map;
import com.here.android.mpa.mapping.MapCircle;
import com.here.android.mpa.mapping.MapGesture;
import com.here.android.mpa.mapping.MapLabeledMarker;
import com.here.android.mpa.odml.MapLoader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

/** On the road: the map screen a driver reaches once logged in with a trip chosen. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppTestSupport.GpsStatusLocationManager.class)
public class OnTheRoadJobsTest {
    /**
     * Row positions in the trip selection list that chooseTrip taps. Rows before the "Unscheduled
     * Trip" row are the trips the server lists, so row 3 being UNSCHEDULED means the server list
     * fills rows 0 to 2.
     */
    private static final int SCHEDULED = 0, INSTANT = 2, UNSCHEDULED = 3;
    /**
     * Set in setUp and used for system services, permissions, session values and the database in
     * every test.
     */
    private Application app;
    /**
     * NavigationManager.getInstance() returns the SDK's singleton, so this reference sees whatever
     * the previous test left unless setUp resets it.
     */
    private final NavigationManager nav = NavigationManager.getInstance();
    /**
     * Filled by the create listener in setUp in creation order, so the last element is the newest
     * MediaPlayer the app made.
     */
    private final List<ShadowMediaPlayer> players = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        app = AppTestSupport.setUp();
        // The map SDK's singletons outlive a test: drop the last test's map loader listeners and navigation.
        clearList(MapLoader.getInstance(), "listeners");
        // Stopping puts the navigation mode back to NONE, which is the state openTrip waits to see
        // change. Resetting the update mode means a ROADVIEW or NONE read later comes from this
        // test's screen.
        nav.stop();
        nav.setMapUpdateMode(NavigationManager.MapUpdateMode.NONE);
        // The beep is the one sound the device can play here.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + R.raw.beepsound),
                new ShadowMediaPlayer.MediaInfo(1000, 0));
        // Together with the source registered just above (1000 ms long, no preparation delay),
        // this lets the beep load. Every player created from now on adds its shadow to players.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
    }

    @After
    public void tearDown() throws Exception {
        // The signal service's packet loop runs while on duty (the TM login sets it).
        TSBAppSession.getInstance().updateValue(app, "IS_ON_DUTY", false);
        // The flag is cleared first so the loop has nothing left to do. The interrupt wakes it
        // from any wait, and join gives it up to 10 s to finish. If it outlives that, join returns
        // and the test still ends.
        Thread loop = KeyConstants.signalGeneratorThread;
        if (loop != null) {
            loop.interrupt();
            loop.join(10000);
        }
    }

    @Test
    public void theMapShowsTheRouteThroughThePickupPointsAndNavigates() throws Exception {
        // This fix is taken before the screen opens, so it becomes the route's first waypoint
        // (13.05) and the point Re-center returns to.
        fix(13.0500, 77.6000, 0);
        Activity screen = openTrip(SCHEDULED).get();
        Map map = sdkMap(screen).getMap();
        assertEquals(NavigationManager.NavigationMode.NAVIGATION, nav.getNavigationMode());
        assertTrue(TSBAppSession.getInstance().getValueBoolean(app, "IS_NAVIGATION_STARTED"));
        // From where the vehicle stands, through the pickups and the school, to the trip's end.
        List<GeoCoordinate> via = nav.getRoute().getRouteWaypoints();
        // Six waypoints: the vehicle at 13.05, three pickups, then 12.9716 twice, for the school
        // and for the trip's end, which share that latitude.
        assertEquals(List.of(13.05, 13.0354, 13.0141, 12.9763, 12.9716, 12.9716),
                via.stream().map(GeoCoordinate::getLatitude).collect(Collectors.toList()));
        assertEquals(List.of("Start Location", "Hebbal circle", "Mekhri circle", "Cubbon park gate",
                "Greenfield Public School, 12 Lake Road", "Greenfield Public School"), map.getMapObjects().stream()
                .filter(o -> o instanceof MapLabeledMarker).map(o -> ((MapLabeledMarker) o).getLabelText()).collect(Collectors.toList()));
        // Geofences: half the configured radius (pickup 100 m, school 200 m), in the geofence colour.
        List<MapCircle> fences = map.getMapObjects().stream().filter(o -> o instanceof MapCircle).distinct()
                .map(o -> (MapCircle) o).collect(Collectors.toList());
        // distinct() drops repeated entries of the same circle, so each fence counts once. Five
        // remain, all at 50 m except the fourth at 100 m.
        assertEquals(List.of(50.0, 50.0, 50.0, 100.0, 50.0), fences.stream().map(MapCircle::getRadius).collect(Collectors.toList()));
        for (MapCircle fence : fences) {
            assertEquals(app.getColor(R.color.geofence_color), fence.getFillColor());
        }

        // Panning leaves road view and offers Re-center, which returns to the vehicle.
        MapGesture.OnGestureListener gestures = sdkMap(screen).getMapGesture().getListeners().get(0);
        // Calls the screen's first gesture listener the way the SDK does at the start of a pan.
        // The centre is then moved by hand, since no real gesture moves it.
        gestures.onPanStart();
        map.setCenter(new GeoCoordinate(13.1, 77.7), Map.Animation.NONE);
        idle();
        View recenter = screen.findViewById(R.id.btn_recenter);
        assertEquals(View.VISIBLE, recenter.getVisibility());
        // After the pan the map has stopped following the vehicle.
        assertEquals(NavigationManager.MapUpdateMode.NONE, nav.getMapUpdateMode());
        recenter.performClick();
        assertEquals(NavigationManager.MapUpdateMode.ROADVIEW, nav.getMapUpdateMode());
        // Re-center sets ROADVIEW again and puts the centre back on the fix from the start of the
        // test.
        assertEquals(13.05, map.getCenter().getLatitude(), 1e-9);
        // A double tap offers 2D and 3D; the choice is kept.
        gestures.onDoubleTapEvent(new PointF());
        // The positive answer leads to a tilt of 10, applied to the map and stored under MAP_TILT.
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(10, map.getTilt(), 0);
        assertEquals(10, TSBAppSession.getInstance().getValueInt(app, "MAP_TILT"));
    }

    @Test
    public void aScheduledTripStartsAndEndsOnTheServer() throws Exception {
        fix(13.0358, 77.5970, 0);
        Activity screen = openTrip(SCHEDULED).get();
        // Without a network the start is refused with the code's message.
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The real network info is kept so it can be restored. A null active network is what the
        // start check sees as having no connection.
        NetworkInfo network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        screen.findViewById(R.id.trip_start_rl).performClick();
        // The confirmation is accepted, but with no network the start ends at the toast and the
        // trip stays unstarted.
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("We regret for the inconvenience. Please try after some time", ShadowToast.getTextOfLatestToast());
        assertFalse(CommonTrip.isTripStarted(app));
        // Restored so that startTrip below reaches the server.
        shadowOf(cm).setActiveNetworkInfo(network);

        startTrip(screen);
        // The first trip history entry is read again after the trip ends, where km and end_time
        // are expected on this same object.
        JsonObject run = tripHistory().get(0).getAsJsonObject();
        assertEquals("201", run.get("trip_id").getAsString());
        assertEquals("101", run.get("driver_id").getAsString());
        assertEquals(run.get("current_trip_id").getAsString(), CommonTrip.getCurrentTripId(app));
        // The start latitude is stored as a string taken from the fix at 13.0358.
        assertEquals("13.0358", TSBAppSession.getInstance().getValue(app, "START_TRIP_LAT"));
        assertEquals("Trip Started", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txt_started_ended_trip)).getText());
        // The same button now reads STOP, and the next pickup label shows the school.
        assertEquals("STOP", text(screen, R.id.trip_start_tv));
        assertEquals("Greenfield Public School", text(screen, R.id.txt_next_pick_up_point));

        // At the school the driver ends it: the km travelled go to the server, the trip is cleared, home opens.
        fix(12.9716, 77.5946, 0);
        // With the trip running, the same button ends it after its confirmation.
        screen.findViewById(R.id.trip_start_rl).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        AppTestSupport.idleUntil(() -> !CommonTrip.isTripStarted(app));
        // The fixes at 13.0358, 77.5970 and 12.9716, 77.5946 lie about 7.1 km apart in a straight
        // line (0.0642° of latitude at about 111 km per degree), which the assertion expects as
        // "7".
        assertEquals("7", run.get("km").getAsString());
        assertFalse(run.get("end_time").getAsString().isEmpty());
        // The stored start date is emptied once the trip is over.
        assertEquals("", CommonTrip.getTripStartDate(app));
        // The home screen opens only after main-looper time passes. Two seconds of it let that
        // happen before the started activity is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(MainLoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anUnscheduledTripIsTrackedAndStartsAndEndsOnTheDevice() throws Exception {
        Activity screen = openTrip(UNSCHEDULED).get();
        // With no server route the navigation manager tracks the vehicle rather than navigating,
        // and the map follows in road view.
        assertEquals(NavigationManager.NavigationMode.TRACKING, nav.getNavigationMode());
        assertEquals(NavigationManager.MapUpdateMode.ROADVIEW, nav.getMapUpdateMode());
        startTrip(screen);
        assertEquals("Trip started drive safe", text(screen, R.id.txt_next_pick_up_point));
        screen.findViewById(R.id.trip_start_rl).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        AppTestSupport.idleUntil(() -> !CommonTrip.isTripStarted(app));
        // A trip that starts and ends on the device leaves the server's trip history empty.
        assertEquals(0, tripHistory().size());
    }

    @Test
    public void aTripCardOpensTheMapAndStartsTheTripAtOnce() throws Exception {
        ActivityController<DriverDashboardActivity> dash = tripSelection();
        // Delivers a tag-discovered NFC intent carrying a card id to the running trip selection
        // screen, as a tapped card would arrive. The id bytes are passed on as they stand.
        dash.newIntent(new Intent(NfcAdapter.ACTION_TAG_DISCOVERED).putExtra(NfcAdapter.EXTRA_ID, new byte[] {0x04, (byte) 0xB2, 0x02, 0x01}));
        AppTestSupport.idleUntil(() -> shadowOf(dash.get()).peekNextStartedActivity() != null);
        // This intent opens the map screen twice below, the second time for the trip that is
        // already running.
        Intent open = shadowOf(dash.get()).getNextStartedActivity();
        Robolectric.buildActivity(DriverMapDashboardActivity.class, open).setup();
        AppTestSupport.idleUntil(() -> CommonTrip.isTripStarted(app));
        // No AlertDialog was shown, so the trip started without the confirmation that startTrip
        // answers.
        assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof AlertDialog));
        assertEquals(1, tripHistory().size());
        // Opened again for the running trip (e.g. after a restart), the card's flag starts nothing.
        Robolectric.buildActivity(DriverMapDashboardActivity.class, open).setup();
        // Lets the reopened screen finish its start-up work before the toast check.
        idle();
        // Robolectric clears toasts between tests, so null means this test showed none.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void speedometerOdometerAndSpeedWarningFollowTheGps() throws Exception {
        fix(13.0358, 77.5970, 0);
        Activity screen = openTrip(SCHEDULED).get();
        startTrip(screen);
        // Built after the trip starts and before the moving fixes arrive, as in the panic test.
        Robolectric.buildService(SignalGeneratorService.class).create();
        fix(13.0448, 77.5970, 15); // 1 km on, at 54 km/h
        // 54 is 15 m/s × 3.6. The odometer's 1.0 is the 0.009° of latitude between the two fixes,
        // about 1.0 km.
        assertEquals("54", text(screen, R.id.currentSpeed_tv));
        assertEquals("1.0", text(screen, R.id.odo_tv));
        assertFalse(ShadowDialog.getLatestDialog() instanceof SpeedWarningDialog);
        fix(13.0538, 77.5970, 20); // 72 km/h, over the route's limit of 60
        // Another 0.009° north at 20 m/s (20 × 3.6 = 72 km/h) is over 60, so the latest dialog is
        // now the warning. The cast fails the test if it is any other dialog.
        SpeedWarningDialog warning = (SpeedWarningDialog) ShadowDialog.getLatestDialog();
        assertTrue(warning.isShowing());
        assertEquals("72", ((TextView) warning.findViewById(R.id.currentSpeed_tv)).getText().toString());
        assertEquals("60", ((TextView) warning.findViewById(R.id.speed_limit_tv)).getText().toString());
        // The newest player, the beep, has been started alongside the warning.
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(players.size() - 1).getState());
        fix(13.0628, 77.5970, 16.6f); // 60 km/h: at the limit the warning closes
        // 16.6 m/s is 59.76 km/h, shown as 60, and the warning is no longer shown.
        assertFalse(warning.isShowing());
    }

    @Test
    public void aLongPressSendsAPanicIntoTheNextPackets() throws Exception {
        ActivityController<DriverMapDashboardActivity> trip = openTrip(SCHEDULED);
        Activity screen = trip.get();
        // The TM's frequency setting: a location packet every second.
        TSBAppSession.getInstance().updateValue(app, "FREQUENCY_CONFIG", "{\"loc_update_moving_value\":\"1\",\"loc_update_not_moving_value\":\"1\"}");
        // Built after FREQUENCY_CONFIG is stored, so the service starts with the one-second rate
        // in place.
        Robolectric.buildService(SignalGeneratorService.class).create();
        View button = screen.findViewById(R.id.trip_start_rl);
        button.performLongClick();
        button.performLongClick(); // ignored while the panic is on
        assertEquals("PANIC", text(screen, R.id.trip_start_tv));
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(players.size() - 1).getState());
        // Exactly one panic-on broadcast despite the two long presses.
        assertEquals(1, broadcasts(MapFragment.BROADCAST_ACTION_PANIC_ON));
        // An alert of type 1 and, in the location packets that follow, the panic field set.
        AppTestSupport.idleUntil(() -> packets().stream().anyMatch(p -> p.startsWith("$GNX_ALT") && p.split(",")[15].equals("1"))
                && packets().stream().anyMatch(p -> p.startsWith("$GNX_LOC") && p.split(",")[17].equals("1")));
        // Two seconds of main-looper time end the panic by itself: one panic-off broadcast, and
        // the button reads START again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(1, broadcasts(MapFragment.BROADCAST_ACTION_PANIC_OFF));
        assertEquals("START", text(screen, R.id.trip_start_tv));
        // Left within the two seconds, the panic still ends.
        button.performLongClick();
        // The activity goes through pause, stop and destroy while the panic is on. The idle that
        // follows lets the pending end run, taking the panic-off count to 2.
        trip.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(2, broadcasts(MapFragment.BROADCAST_ACTION_PANIC_OFF));
    }

    @Test
    public void withoutLocationTheMapAsksForItAndIsBuiltOnceGranted() throws Exception {
        // The trip is chosen before the denial, so only the map screen meets the missing
        // permission.
        Intent trip = chooseTrip(SCHEDULED);
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        DriverMapDashboardActivity screen = Robolectric.buildActivity(DriverMapDashboardActivity.class, trip).setup().get();
        // No map yet: recenter and compass do nothing.
        screen.findViewById(R.id.btn_recenter).performClick();
        // Neither click may throw while no map exists; the test gets past these lines only if both
        // return.
        screen.findViewById(R.id.compass_img).performClick();
        // Turned down for good, the screen stops asking.
        PermissionsRequest first = answerPermissions(screen);
        // The same request object means answering the final denial made no new request.
        assertSame(first, shadowOf(screen).getLastRequestedPermission());
        // Opened again and turned down, it asks again; granted, the map is built.
        screen = Robolectric.buildActivity(DriverMapDashboardActivity.class, trip).setup().get();
        // A rationale of true is how the platform reports a denial that was not final, so the next
        // answer leads to a new request.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION, true);
        PermissionsRequest second = answerPermissions(screen);
        // A different request object means the screen asked again.
        assertNotSame(second, shadowOf(screen).getLastRequestedPermission());
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        answerPermissions(screen);
        // The navigation mode leaving NONE shows the map was built and started once location was
        // granted.
        AppTestSupport.idleUntil(() -> nav.getNavigationMode() != NavigationManager.NavigationMode.NONE);
    }

    @Test
    public void theDriverCallsTheInstantTripPassenger() throws Exception {
        Activity screen = openTrip(INSTANT).get();
        startTrip(screen);
        // An instant trip shows the passenger instead of the meters.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.linear_instant_trip).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.speedometer_bg_rl).getVisibility());
        TextView number = screen.findViewById(R.id.txt_passenger_mobile_no);
        assertEquals("9876500203", number.getText().toString());
        TelephonyManager phone = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        // With no SIM, tapping the number shows the unsupported toast and places no call.
        shadowOf(phone).setSimState(TelephonyManager.SIM_STATE_ABSENT);
        number.performClick();
        assertEquals(app.getString(R.string.sim_card_is_not_supported_by_this_device), ShadowToast.getTextOfLatestToast());
        shadowOf(phone).setSimState(TelephonyManager.SIM_STATE_READY);
        // Without the phone permission the tap asks for it and calls no one.
        shadowOf(app).denyPermissions(Manifest.permission.CALL_PHONE);
        number.performClick();
        // 1005 is the request code the screen uses when it asks for the phone permission.
        assertEquals(1005, shadowOf(screen).getLastRequestedPermission().requestCode);
        // Drains every activity started so far, the trip screens included, and checks that none
        // was a call.
        for (Intent started; (started = shadowOf(app).getNextStartedActivity()) != null; ) {
            assertNotEquals(Intent.ACTION_CALL, started.getAction());
        }
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        number.performClick();
        // The queue was emptied by the loop above, so the next started activity is the one this
        // tap produced.
        Intent call = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:9876500203", call.getDataString());
    }

    @Test
    public void aMessageDuringTheTripShowsOnTheMapAsAToast() throws Exception {
        ActivityController<DriverMapDashboardActivity> screen = openTrip(SCHEDULED);
        startTrip(screen.get());
        // The push service is built and handed a message directly, with no delivery through
        // Firebase.
        FirebaseNotificationService push = Robolectric.buildService(FirebaseNotificationService.class).create().get();
        push.onMessageReceived(new RemoteMessage.Builder("driver").addData("type", "alert").addData("message", "Road closed at Hebbal").build());
        idle();
        // The toast uses a custom view whose title and message come from the message's type and
        // text.
        View toast = ShadowToast.getLatestToast().getView();
        assertEquals("Alert!!!", ((TextView) toast.findViewById(R.id.title_tv)).getText().toString());
        assertEquals("Road closed at Hebbal", ((TextView) toast.findViewById(R.id.message_tv)).getText().toString());
        // Only while the map is in front.
        screen.pause();
        // The map screen is paused now, so this second message adds no toast and the count stays
        // at 1.
        push.onMessageReceived(new RemoteMessage.Builder("driver").addData("type", "info").addData("message", "Later").build());
        idle();
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void offlineMapsAndVoiceComeFromTheTransportManagersMapTab() throws Exception {
        Activity config = tmLogin();
        ((ViewPager) config.findViewById(R.id.viewPager)).setCurrentItem(2);
        // Page 2 of the configuration pager is the Map tab; idling lets it attach before the
        // checkbox is looked up.
        idle();
        config.findViewById(R.id.offline_cb).performClick();
        ListView maps = config.findViewById(R.id.mapList_lv);
        // Ticking offline use loads the map list and fetches the voice package. The wait ends when
        // both the adapter and IS_VOICE_OFFLINE are in place.
        AppTestSupport.idleUntil(() -> maps.getAdapter() != null && TSBAppSession.getInstance().getValueBoolean(app, "IS_VOICE_OFFLINE"));
        assertTrue(CommonInfo.isUseMapOffline(app));
        // The voice package that was fetched is stored under id 1.
        assertEquals(1L, TSBAppSession.getInstance().getValueLong(app, "NAVIGATE_VOICE_ID"));
        // The list starts at the top level. Tapping a region replaces the rows with its children
        // (Europe, then Germany), and tapping Germany installs it under id 11.
        assertEquals("Europe", rowTitle(maps, 0));
        tap(maps, 0);
        assertEquals("Germany", rowTitle(maps, 0));
        tap(maps, 0);
        AppTestSupport.idleUntil(() -> CommonInfo.isMapOffline(app));
        assertEquals(Set.of("11"), TSBAppSession.getInstance().getValueStringSet(app, "OFFLINE_MAP_ID_LIST"));
        // Removing asks first; "No" keeps the map.
        tap(maps, 0);
        // Two taps on row 0 bring up the removal prompt. The same pair is repeated below for the
        // second attempt.
        tap(maps, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.no_btn).performClick();
        idle();
        assertTrue(CommonInfo.isMapOffline(app));
        tap(maps, 0);
        tap(maps, 0);
        // "Yes" removes the installed package.
        ShadowDialog.getLatestDialog().findViewById(R.id.yes_btn).performClick();
        // Without an installed package the map is online again, though offline use stays chosen.
        AppTestSupport.idleUntil(() -> !CommonInfo.isMapOffline(app));
        assertTrue(CommonInfo.isUseMapOffline(app));

        // Opened a second time, the tab alone stores what it installs: India, and not the removed Germany again.
        ViewPager pager = config.findViewById(R.id.viewPager);
        pager.setCurrentItem(0);
        idle();
        pager.setCurrentItem(2);
        // Looked up again after the page change, since the earlier ListView may not be the one now
        // shown.
        ListView reopened = config.findViewById(R.id.mapList_lv);
        // Two top-level rows this time. Row 1 opens a region whose first child is India, which is
        // installed under id 21.
        AppTestSupport.idleUntil(() -> reopened.getAdapter() != null && reopened.getAdapter().getCount() == 2);
        tap(reopened, 1);
        assertEquals("India", rowTitle(reopened, 0));
        tap(reopened, 0);
        AppTestSupport.idleUntil(() -> CommonInfo.isMapOffline(app));
        assertEquals(Set.of("21"), TSBAppSession.getInstance().getValueStringSet(app, "OFFLINE_MAP_ID_LIST"));
        // The box stays in reach, and unticking it turns offline maps off.
        CheckBox box = config.findViewById(R.id.offline_cb);
        // The checkbox is still visible with a map installed, so offline use can be turned off
        // from here.
        assertTrue(box.isShown());
        box.performClick();
        assertFalse(CommonInfo.isUseMapOffline(app));
        // With offline use off, the map list is hidden.
        assertEquals(View.GONE, reopened.getVisibility());
    }

    @Test
    public void theMapTabAsksForLocationAgainAndListsMapsOnceGranted() throws Exception {
        Activity config = tmLogin();
        // Offline use is already chosen, so opening the Map tab asks for location straight away,
        // and that request is then turned down.
        CommonInfo.setUseMapOffline(app, true);
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ((ViewPager) config.findViewById(R.id.viewPager)).setCurrentItem(2);
        idle();
        // No map list yet: the voice icon does nothing.
        config.findViewById(R.id.voiceDownloadStatus_iv).performClick();
        // Turned down for good, the tab stops asking.
        PermissionsRequest first = answerPermissions(config);
        // The same request object means no new request followed the final denial.
        assertSame(first, shadowOf(config).getLastRequestedPermission());
        // Ticked again and turned down, it asks again; granted, it lists the maps.
        CheckBox box = config.findViewById(R.id.offline_cb);
        // Unticking and ticking again is what makes the tab ask for location once more.
        box.performClick();
        box.performClick();
        // As on the map screen, a rationale of true marks the denial as not final.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION, true);
        PermissionsRequest second = answerPermissions(config);
        assertNotSame(second, shadowOf(config).getLastRequestedPermission());
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        answerPermissions(config);
        ListView maps = config.findViewById(R.id.mapList_lv);
        // Once location is granted, the wait ends when the map list has its adapter.
        AppTestSupport.idleUntil(() -> maps.getAdapter() != null);
    }

    @Test
    public void theMapDrawerOpensEachScreen() throws Exception {
        // Tracking offline, as chosen on the TM's Map tab and the vehicle home, but no offline voice yet.
        CommonInfo.setUseMapOffline(app, true);
        // The same id the Map tab stores for Germany, so offline maps count as installed without
        // going through the tab.
        CommonInfo.saveOfflineMapId(app, "11");
        CommonInfo.setOfflineTracking(app, true);
        DriverMapDashboardActivity offline = openTrip(SCHEDULED).get();
        // No offline voice id is stored, so the screen asks for one to be configured.
        assertEquals(app.getString(R.string.please_configure_offline_voice_txt), ShadowToast.getTextOfLatestToast());
        // In offline tracking the drawer rows differ: 6 opens signal upload, 7 shows settings and
        // 8 opens about us.
        assertEquals(SignalUploadActivity.class.getName(), drawer(offline, 6));
        // Settings replaces the fragment in settings_container instead of starting an activity, so
        // drawer's return value is not needed here.
        drawer(offline, 7);
        assertTrue(offline.getSupportFragmentManager().findFragmentById(R.id.settings_container) instanceof SettingsFragment);
        assertEquals(AboutUsActivity.class.getName(), drawer(offline, 8));

        CommonInfo.setOfflineTracking(app, false);
        DriverMapDashboardActivity online = Robolectric.buildActivity(DriverMapDashboardActivity.class).setup().get();
        Class<?>[] screens = {AnnouncementActivity.class, MessageActivity.class, NotificationActivity.class, FuelExpenseActivity.class};
        // Rows 2 to 5 open these four screens in the order listed.
        for (int i = 0; i < screens.length; i++) {
            assertEquals(screens[i].getName(), drawer(online, i + 2));
        }
        drawer(online, 6);
        assertTrue(online.getSupportFragmentManager().findFragmentById(R.id.settings_container) instanceof SettingsFragment);
        // Row 1 puts the map fragment back into the same container.
        drawer(online, 1);
        assertTrue(online.getSupportFragmentManager().findFragmentById(R.id.settings_container) instanceof MapFragment);
        assertEquals(AboutUsActivity.class.getName(), drawer(online, 7));
    }

    // ---- the way there: TM login, driver login, trip selection ----

    private Activity tmLogin() throws Exception {
        // Returns the screen AppTestSupport.startNext opens after the manager's login. The tests
        // use it as the configuration screen with the viewPager.
        return AppTestSupport.startNext(AppTestSupport.managerLogsIn());
    }

    /**
     * Each call repeats the whole path from the TM login, so every trip a test opens comes from a
     * fresh login.
     */
    private ActivityController<DriverDashboardActivity> tripSelection() throws Exception {
        tmLogin();
        Activity login = Robolectric.buildActivity(DriverLoginActivity.class).setup().get();
        // The password is typed only once the driver picker has its adapter.
        AppTestSupport.idleUntil(() -> ((ViewPager) login.findViewById(R.id.picker)).getAdapter() != null);
        type(login, R.id.driver_password_edt, "Driver@101");
        login.findViewById(R.id.btn_driverdashboard_login).performClick();
        // The click's result comes later, so the wait ends when the login screen has started its
        // next activity.
        AppTestSupport.idleUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        // The driver dashboard is built from the intent the login started, with the same extras.
        return Robolectric.buildActivity(DriverDashboardActivity.class, shadowOf(login).getNextStartedActivity()).setup();
    }

    private ActivityController<DriverMapDashboardActivity> openTrip(int row) throws Exception {
        ActivityController<DriverMapDashboardActivity> screen =
                Robolectric.buildActivity(DriverMapDashboardActivity.class, chooseTrip(row)).setup();
        // This works only because setUp reset the navigation mode to NONE. The wait ends when the
        // new screen starts navigation or tracking.
        AppTestSupport.idleUntil(() -> nav.getNavigationMode() != NavigationManager.NavigationMode.NONE);
        return screen;
    }

    /** Rows: the driver's trips as the server lists them, then "Unscheduled Trip". Returns what opens the map screen. */
    private Intent chooseTrip(int row) throws Exception {
        Activity dash = tripSelection().get();
        // row() lays the list out so the row exists as a child. Tapping its main area selects the
        // trip, and Continue then starts the map screen.
        row(dash.findViewById(R.id.rcy_trip_selection), row).findViewById(R.id.linear_main_trip_selection).performClick();
        dash.findViewById(R.id.btn_trip_continue).performClick();
        AppTestSupport.idleUntil(() -> shadowOf(dash).peekNextStartedActivity() != null);
        return shadowOf(dash).getNextStartedActivity();
    }

    private void startTrip(Activity screen) throws Exception {
        screen.findViewById(R.id.trip_start_rl).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        // The positive answer confirms the start. The wait ends when the session records the trip
        // as started, which may follow a server reply.
        AppTestSupport.idleUntil(() -> CommonTrip.isTripStarted(app));
    }

    // ---- the device and the screen ----

    /** A GPS fix, as the receiver reports it. */
    private void fix(double lat, double lng, float metresPerSecond) {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lng);
        l.setSpeed(metresPerSecond);
        // Accuracy and time are filled in as a receiver would, with the time taken from the clock
        // at the moment of the fix.
        l.setAccuracy(5);
        l.setTime(System.currentTimeMillis());
        // Delivered through the shadow location manager to the listeners the app registered, and
        // the looper is then idled so their work runs before any assertion.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(l);
        idle();
    }

    /** The map SDK's fragment in the map screen's layout. */
    private static com.here.android.mpa.mapping.MapFragment sdkMap(Activity screen) {
        // The SDK's map is a platform fragment declared in the layout, so it is found through the
        // platform fragment manager, not the support one.
        return (com.here.android.mpa.mapping.MapFragment) screen.getFragmentManager().findFragmentById(R.id.mapfragment);
    }

    /** Answers the screen's last permission request as the device now stands, and returns that request. */
    private PermissionsRequest answerPermissions(Activity screen) {
        PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        // Each result is what checkSelfPermission says now: PERMISSION_DENIED (-1) after
        // denyPermissions, PERMISSION_GRANTED (0) after grantPermissions.
        int[] results = Arrays.stream(asked.requestedPermissions).mapToInt(app::checkSelfPermission).toArray();
        ReflectionHelpers.setField(screen, "mHasCurrentPermissionsRequest", false); // as the platform does when it answers
        // The callback runs on the screen directly with the recorded code and permissions, then
        // idling lets any request or map setup it starts take effect.
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
        idle();
        return asked;
    }

    /**
     * The latest dialog may be the AndroidX or the platform AlertDialog. Each is cast to its own
     * class, since the wrong cast would throw ClassCastException.
     */
    private static void answer(int which) {
        Dialog d = ShadowDialog.getLatestDialog();
        (d instanceof AlertDialog ? ((AlertDialog) d).getButton(which) : ((android.app.AlertDialog) d).getButton(which)).performClick();
        idle();
    }

    /** Taps a drawer item; returns the class name of the screen it opened, if any. */
    private static String drawer(Activity screen, int item) {
        // Taps the row's main area and idles so that the click's activity start or fragment change
        // is done before it is read.
        row(screen.findViewById(R.id.rcy_sidemenu), item).findViewById(R.id.linear_main_navigation_item).performClick();
        idle();
        Intent next = shadowOf(screen).getNextStartedActivity();
        // Null when the item changed a fragment rather than starting a screen.
        return next == null ? null : next.getComponent().getClassName();
    }

    private static View row(RecyclerView list, int row) {
        // Measure specs of 0 are UNSPECIFIED, and the 1000 × 4000 layout gives the list room to
        // create its rows. With no scrolling, child index equals adapter position for rows that
        // fit in that height.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        return list.getChildAt(row);
    }

    private static void tap(ListView list, int row) {
        // A fresh row view is built from the adapter and passed with position and id both set to
        // row, then the click's work runs on the looper.
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        idle();
    }

    private static String rowTitle(ListView list, int row) {
        // The title is read from a newly built row view, so it reflects the adapter's current
        // data, not a view on screen.
        return ((TextView) list.getAdapter().getView(row, null, list).findViewById(R.id.title_tv)).getText().toString();
    }

    private static JsonArray tripHistory() {
        // The trip history as held in the state of AppTestSupport.rest; entries read from it are
        // used as JsonObjects by the trip tests.
        return AppTestSupport.rest.getState().getAsJsonObject("customer").getAsJsonArray("trip_history");
    }

    private List<String> packets() {
        // The packet strings stored in the app database. The panic test splits them on commas and
        // reads fields 15 and 17.
        return AppDatabase.getInstance(app).signalListDao().getSignal().stream().map(s -> s.getSignalLive()).collect(Collectors.toList());
    }

    private long broadcasts(String action) {
        // Counts every broadcast the app sent during this test with the given action, so the panic
        // test compares running totals.
        return shadowOf(app).getBroadcastIntents().stream().filter(i -> action.equals(i.getAction())).count();
    }


    private static void idle() {
        // Runs the main-looper tasks that are due now without moving the clock; timed work needs
        // idleFor.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void clearList(Object owner, String name) throws Exception {
        // getDeclaredField looks only at the runtime class itself, and throws NoSuchFieldException
        // if that class does not declare the name.
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        ((List<?>) f.get(owner)).clear();
    }
}
