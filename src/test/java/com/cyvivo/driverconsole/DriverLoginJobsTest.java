/*
 * Robolectric tests for the vehicle home, the duty and offline-tracking switches, the
 * unfinished-trip prompt, driver login by password and by NFC card, trip selection and route
 * loading, and login while tracking offline. Each test restarts the stub servers through
 * AppTestSupport.setUp and moves the default time zone so that local time is noon, which keeps the
 * stub's trips, placed relative to now, inside one day; tearDown restores the zone. Most tests
 * reach their screen through configuredHome (the manager login), then driverLoginScreen or
 * passwordLogin. Card logins hand a mock NFC tag intent to onNewIntent. Service and activity
 * starts are read from the application shadow's queues, which drain empties so later checks see
 * only new entries.
 */
package com.cyvivo.driverconsole;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import androidx.test.platform.app.InstrumentationRegistry;

import com.cyvivo.driverconsole.activities.driver_dashboard.DriverDashboardActivity;
import com.cyvivo.driverconsole.activities.driver_login.DriverLoginActivity;
import com.cyvivo.driverconsole.activities.driver_map_dashboard.DriverMapDashboardActivity;
import com.cyvivo.driverconsole.activities.main_login.MainLoginActivity;
import com.cyvivo.driverconsole.database_modules.db_configuration.AppDatabase;
import com.cyvivo.driverconsole.model.DriverDetailsModel;
import com.cyvivo.driverconsole.services.SignalGeneratorService;
import com.cyvivo.driverconsole.services.SignalSenderService;
import com.cyvivo.driverconsole.services.SignalSenderUtils;
import com.cyvivo.driverconsole.sharepreference.TSBAppSession;
import com.cyvivo.driverconsole.utility.CommonInfo;
import com.cyvivo.driverconsole.utility.CommonTrip;
import com.cyvivo.driverconsole.utility.Utils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.HexFormat;
import java.util.List;
import java.util.TimeZone;
import java.util.function.Supplier;

/** Vehicle home, duty and tracking mode, unfinished trip, driver login (password, card), trip selection, route. */
@RunWith(RobolectricTestRunner.class)
public class DriverLoginJobsTest {
    /**
     * Card ids written as hex strings; tag turns each into the mock tag's id bytes.
     */
    private static final String SURESH_CARD = "04A1B2C3", MEENA_CARD = "04D4E5F6";
    /**
     * Both tracking services in the order the assertions expect them to be started and stopped.
     * drain results are compared with this exact order.
     */
    private static final List<String> TRACKING = List.of(SignalGeneratorService.class.getName(), SignalSenderService.class.getName());
    /**
     * Captured when the test instance is made, before setUp moves the zone, so tearDown can put it
     * back.
     */
    private final TimeZone deviceZone = TimeZone.getDefault();
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = AppTestSupport.setUp();
        // A time zone where it is about noon now, so trip windows (the stub's trips start relative to now)
        // never cross midnight.
        long utcMinute = System.currentTimeMillis() / 60000 % 1440;
        // The offset is the minutes from the current UTC minute to noon, in the range -720 to
        // +719. For example, at 05:00 UTC (minute 300), floorMod(1140, 1440) - 720 = 420 minutes,
        // so the zone is +07:00 and local time is 12:00. At 16:40 UTC (minute 1000), 440 - 720 =
        // -280 minutes, which again gives 12:00. Local time is noon to the minute when setUp ends,
        // and the time-window assertions depend on that.
        TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofTotalSeconds((int) (Math.floorMod(1440 - utcMinute, 1440) - 720) * 60)));
    }

    @After
    public void tearDown() {
        // Without this, the shifted zone would stay in place for later tests in the same JVM.
        TimeZone.setDefault(deviceZone);
    }

    @Test
    public void vehicleHomeShowsTheVehicleAndLightsThatFollowTheirBroadcasts() throws Exception {
        Activity fresh = Robolectric.buildActivity(MainLoginActivity.class).setup().get();
        // Before any manager login, the vehicle line ends with the not-configured text and driver
        // login is refused with a toast.
        assertTrue(text(fresh.findViewById(R.id.txt_vehicle_number)).endsWith(app.getString(R.string.not_configured_txt)));
        fresh.findViewById(R.id.btn_driver_login).performClick();
        assertEquals(app.getString(R.string.update_vehicle_config_first), ShadowToast.getTextOfLatestToast());

        Activity home = configuredHome();
        // Not yet connected to the tracking server: only its light is red.
        assertEquals(R.drawable.green_led_anim, led(home, R.id.img_internet_status));
        assertTrue(text(home.findViewById(R.id.txt_imei)).endsWith(CommonInfo.getIMEI(app)));
        assertTrue(text(home.findViewById(R.id.txt_vehicle_number)).endsWith("KA-01-AB-1234"));
        assertEquals("Greenfield Public School", text(home.findViewById(R.id.school_name_txt)));
        // The broadcasts the home screen listens for: a GPS fix, and a satellite count passed as a
        // string extra.
        app.sendBroadcast(new Intent("GPS_FIX"));
        app.sendBroadcast(new Intent("SATELLITE_COUNT").putExtra("satellite_count", "3"));
        idle();
        assertEquals(R.drawable.green_led_anim, led(home, R.id.img_gps_status));
        assertEquals(R.drawable.green_led_anim, led(home, R.id.img_internet_status));
        assertEquals("3", text(home.findViewById(R.id.txt_sattelite_cnt)));

        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Empty capabilities make the active network report no internet, so the connectivity
        // broadcast turns the internet light red.
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), ShadowNetworkCapabilities.newInstance());
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        assertEquals(R.drawable.redled, led(home, R.id.img_internet_status));
    }

    @Test
    public void dutyStartsAndStopsTrackingAndOfflineTrackingStopsOnlyTheSender() throws Exception {
        Activity home = configuredHome();
        // Empties the start queue, so only starts caused by the duty switch are counted below.
        drain(shadowOf(app)::getNextStartedService);
        CompoundButton duty = home.findViewById(R.id.offduty_switch), online = home.findViewById(R.id.offline_sw);
        // The switch learns what runs from ActivityManager, which the shadow reports only as set
        // here. Tracking must look running for off duty to stop it.
        servicesRunning(SignalGeneratorService.class, SignalSenderService.class);
        duty.performClick();
        assertFalse(CommonInfo.isVehicleOnDuty(app));
        // Going off duty stops both tracking services, in TRACKING's order.
        assertEquals(TRACKING, drain(shadowOf(app)::getNextStoppedService));
        home.findViewById(R.id.btn_driver_login).performClick();
        assertEquals(app.getString(R.string.please_be_on_duty_to_login), ShadowToast.getTextOfLatestToast());
        // Nothing is reported as running, so going back on duty starts both services.
        servicesRunning();
        duty.performClick();
        assertTrue(CommonInfo.isVehicleOnDuty(app));
        assertEquals(TRACKING, drain(shadowOf(app)::getNextStartedService));

        // With no offline map saved, the offline switch only shows a toast and is still checked
        // afterwards.
        online.performClick();
        assertEquals(app.getString(R.string.please_download_offline_map_txt), ShadowToast.getTextOfLatestToast());
        assertTrue(online.isChecked());
        // A saved offline map id and the offline-map flag let the switch take effect.
        CommonInfo.saveOfflineMapId(app, "1");
        CommonInfo.setUseMapOffline(app, true);
        servicesRunning(SignalGeneratorService.class, SignalSenderService.class);
        // Offline tracking stops only the sender. The generator is not stopped.
        online.performClick();
        assertTrue(CommonInfo.isTrackingOffline(app));
        assertEquals(List.of(SignalSenderService.class.getName()), drain(shadowOf(app)::getNextStoppedService));

        // Off duty, going back online starts no tracking.
        duty.performClick();
        // Off duty, nothing is running, and going back online starts neither service.
        servicesRunning();
        online.performClick();
        assertFalse(CommonInfo.isTrackingOffline(app));
        assertEquals(List.of(), drain(shadowOf(app)::getNextStartedService));
    }

    @Test
    public void unfinishedTripIsResumedOrCleared() throws Exception {
        configuredHome();
        // Leaves a started trip whose end time has already passed in the session.
        tripStartedThatEnded();
        Activity home = Robolectric.buildActivity(MainLoginActivity.class).setup().get();
        home.findViewById(R.id.btn_driver_login).performClick();
        // With that trip pending, driver login asks whether to continue it and names its route.
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("Route A - North", text(ask.findViewById(R.id.trip_name_tv)));
        // Continuing opens the map dashboard and keeps the trip started.
        ask.findViewById(R.id.continue_trip_btn).performClick();
        assertEquals(DriverMapDashboardActivity.class, nextScreen(home));
        assertTrue(CommonTrip.isTripStarted(app));

        Activity again = Robolectric.buildActivity(MainLoginActivity.class).setup().get();
        again.findViewById(R.id.btn_driver_login).performClick();
        // Choosing driver login instead clears the started trip and opens the driver login screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.driver_login_btn).performClick();
        assertFalse(CommonTrip.isTripStarted(app));
        assertEquals(DriverLoginActivity.class, nextScreen(again));
    }

    @Test
    public void driverLogsInWithPassword() throws Exception {
        Activity login = driverLoginScreen(configuredHome());
        // An empty password is refused with an error on the field.
        logIn(login, "");
        assertEquals(app.getString(R.string.please_enter_password), ((EditText) login.findViewById(R.id.driver_password_edt)).getError());
        logIn(login, "Driver@999");
        // A wrong password is refused, and the answer is shown as this toast.
        AppTestSupport.idleUntil(() -> "Invalid username or password".equals(ShadowToast.getTextOfLatestToast()));

        logIn(login, "Driver@101");
        // peekNextStartedActivity leaves the intent queued, so startNext can still take it.
        AppTestSupport.idleUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertTrue(AppTestSupport.startNext(login) instanceof DriverDashboardActivity);
        assertEquals("101", value("DRIVER_ID"));
        assertTrue(TSBAppSession.getInstance().getValueBoolean(app, "IS_DRIVER_LOGGEDIN"));
        AppDatabase db = AppDatabase.getInstance(app);
        // The login row may reach Room after the next screen has started, so the test waits until
        // today's list holds one entry.
        AppTestSupport.idleUntil(() -> db.driverLoginDetailsDao().getDriverLoginList(Utils.getCurrentDate()).size() == 1);
        assertEquals("101", db.driverLoginDetailsDao().getDriverLoginList(Utils.getCurrentDate()).get(0).getDriverId());
        // The driver's details, password included, are stored in Room. The offline test logs in
        // against them.
        DriverDetailsModel driver = db.driverDetailsDao().getDriverDetailsById(101).get(0);
        assertEquals("Driver@101", driver.getDriver_password());
        assertEquals("Naidu", driver.getDriver_last_name());
    }

    @Test
    public void driverLogsInWithCardOnDriverLoginAndOnHome() throws Exception {
        Activity home = configuredHome();
        // On the home screen this first swipe is refused with the card-not-enabled toast.
        swipe(home, tag(SURESH_CARD));
        assertEquals(app.getString(R.string.driver_card_not_enabled_txt), ShadowToast.getTextOfLatestToast());

        Activity login = driverLoginScreen(home);
        // A tag intent with no tag extra is rejected as an invalid card.
        swipe(login, new Intent(NfcAdapter.ACTION_TAG_DISCOVERED));
        assertEquals(app.getString(R.string.swiped_card_is_invalid_txt), ShadowToast.getTextOfLatestToast());
        // The other card logs in driver 102 from the login screen.
        swipe(login, tag(MEENA_CARD));
        AppTestSupport.idleUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(DriverDashboardActivity.class, nextScreen(login));
        assertEquals("102", value("DRIVER_ID"));
        // That card's driver details are stored in Room, found by the card id.
        AppTestSupport.idleUntil(() -> AppDatabase.getInstance(app).driverDetailsDao().getDriverDetailsByCardId(MEENA_CARD) != null);

        // On the home screen the card swiped is the one sent, not the card of the last login.
        Activity next = Robolectric.buildActivity(MainLoginActivity.class).setup().get();
        swipe(next, tag(SURESH_CARD));
        AppTestSupport.idleUntil(() -> shadowOf(next).peekNextStartedActivity() != null);
        assertEquals(DriverDashboardActivity.class, nextScreen(next));
        assertEquals("101", value("DRIVER_ID"));

        // A request that fails (server gone) takes the progress dialog down.
        Activity last = Robolectric.buildActivity(MainLoginActivity.class).setup().get();
        // With the server stopped, the next card request fails.
        AppTestSupport.rest.stop();
        swipe(last, tag(SURESH_CARD));
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        AppTestSupport.idleUntil(() -> !progress.isShowing());
    }

    @Test
    public void driverPicksTodaysTripInsideItsWindowOrByTripCard() throws Exception {
        Activity dash = passwordLogin();
        RecyclerView trips = dash.findViewById(R.id.rcy_trip_selection);
        // Four rows: three trips from the stub plus the unscheduled trip, which is last.
        assertEquals(4, trips.getAdapter().getItemCount());
        assertEquals("Unscheduled Trip", text(row(trips, 3).findViewById(R.id.txt_route_name)));
        dash.findViewById(R.id.btn_trip_continue).performClick();
        // Continue with no trip chosen is refused with a toast.
        assertEquals(app.getString(R.string.please_select_trip), ShadowToast.getTextOfLatestToast());
        row(trips, 1).findViewById(R.id.linear_main_trip_selection).performClick();
        // Choosing row 1 stores its trip id in the session at once, before continue is pressed.
        assertEquals("202", value("TRIP_ID"));
        dash.findViewById(R.id.btn_trip_continue).performClick();
        // That trip's window has not opened at noon, so continue is refused with the window
        // message.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("This trip starts at 4:00PM."));

        // The back office takes the evening trip away; refresh logs in again and shows what is left.
        AppTestSupport.rest.getState().getAsJsonObject("customer").getAsJsonArray("trips").remove(1);
        // Refresh logs in again, and the next trip list no longer holds the removed trip.
        dash.findViewById(R.id.img_refresh).performClick();
        // Three rows remain after the refresh.
        AppTestSupport.idleUntil(() -> trips.getAdapter().getItemCount() == 3);

        // Swiping a trip card on this screen picks its trip (201) without the continue button. The
        // map dashboard opens with IS_TRIP_CARD set.
        swipe(dash, tag("04B20201"));
        AppTestSupport.idleUntil(() -> shadowOf(dash).peekNextStartedActivity() != null);
        Intent map = shadowOf(dash).getNextStartedActivity();
        assertEquals(DriverMapDashboardActivity.class.getName(), map.getComponent().getClassName());
        assertTrue(map.getBooleanExtra("IS_TRIP_CARD", false));
        assertEquals("201", value("TRIP_ID"));
        // PREDEFINED_ROUTE holds the route fetched for that trip, checked here by one stop's name.
        assertTrue(value("PREDEFINED_ROUTE").contains("Hebbal circle"));
    }

    @Test
    public void routeLoadsForAnInstantAndAnUnscheduledTrip() throws Exception {
        Activity dash = passwordLogin();
        // Continuing with row 2 fetches its route and stores the answer under
        // INSTANT_TRIP_RESPONSE.
        row(dash.findViewById(R.id.rcy_trip_selection), 2).findViewById(R.id.linear_main_trip_selection).performClick();
        dash.findViewById(R.id.btn_trip_continue).performClick();
        AppTestSupport.idleUntil(() -> shadowOf(dash).peekNextStartedActivity() != null);
        assertEquals(DriverMapDashboardActivity.class, nextScreen(dash));
        assertTrue(value("INSTANT_TRIP_RESPONSE").contains("13.1986"));

        // A new trip screen, because the first has already moved on. Row 3 is the unscheduled
        // trip.
        Activity again = Robolectric.buildActivity(DriverDashboardActivity.class).setup().get();
        row(again.findViewById(R.id.rcy_trip_selection), 3).findViewById(R.id.linear_main_trip_selection).performClick();
        again.findViewById(R.id.btn_trip_continue).performClick();
        // A progress dialog shows while the unscheduled trip is set up.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        AppTestSupport.idleUntil(() -> shadowOf(again).peekNextStartedActivity() != null);
        assertEquals(DriverMapDashboardActivity.class, nextScreen(again));
        assertTrue(CommonTrip.isUnscheduledTrip(app));
    }

    @Test
    public void tripWindowOpensTheAllowanceBeforeStartAndClosesAtEnd() {
        // It is noon; the login stored an allowance of 15 minutes (one more is added).
        TSBAppSession.getInstance().updateValue(app, "DURATION_ALLOWED_TO_TRIP_START", 15);
        // At 12:00 with 15 + 1 = 16 minutes of allowance: a 12:10 start opens the window at 11:54,
        // so true. A 12:20 start opens it at 12:04, so false. A trip ending at 12:00 has closed,
        // so false.
        assertTrue(CommonTrip.isRightTimeToContinueTrip(app, "12:10:00", "13:00:00"));
        assertFalse(CommonTrip.isRightTimeToContinueTrip(app, "12:20:00", "13:00:00"));
        assertFalse(CommonTrip.isRightTimeToContinueTrip(app, "11:00:00", "12:00:00"));
        // The message gives the window as 12:05PM (the 12:20 start less the stored 15) to 12:59PM
        // (one minute before the 13:00 end).
        assertEquals("This trip starts at 12:20PM. It can be started between 12:05PM - 12:59PM",
                CommonTrip.getTripContinuationErrorMsg(app, "12:20:00", "13:00:00"));
        // With 0 or no allowance stored (a card login stores none), the default of 46 minutes applies.
        TSBAppSession.getInstance().updateValue(app, "DURATION_ALLOWED_TO_TRIP_START", 0);
        // With 46 minutes of default allowance, a 12:40 start opens at 11:54, so continuing is
        // allowed at noon.
        assertTrue(CommonTrip.isRightTimeToContinueTrip(app, "12:40:00", "13:00:00"));
        // Removes the key outright from the session's preferences, the case where a card login
        // stored none.
        app.getSharedPreferences("TSB_DRIVER_CONSOLE", Context.MODE_PRIVATE).edit().remove("DURATION_ALLOWED_TO_TRIP_START").commit();
        assertTrue(CommonTrip.isRightTimeToContinueTrip(app, "12:40:00", "13:00:00"));
        // A 12:50 start less 46 minutes is 12:04, after noon, so continuing is refused.
        assertFalse(CommonTrip.isRightTimeToContinueTrip(app, "12:50:00", "13:00:00"));
    }

    @Test
    public void offlineTrackingLogsInAgainstRoomWithoutTheServer() throws Exception {
        // The password login stores driver 101's details in Room.
        passwordLogin();
        Activity cardLogin = driverLoginScreen(Robolectric.buildActivity(MainLoginActivity.class).setup().get());
        // The card swipe stores that card's driver in Room as well.
        swipe(cardLogin, tag(SURESH_CARD));
        AppTestSupport.idleUntil(() -> AppDatabase.getInstance(app).driverDetailsDao().getDriverDetailsByCardId(SURESH_CARD) != null);
        // Drops the activities started so far, so later peeks see only new starts.
        drain(shadowOf(app)::getNextStartedActivity);
        CommonInfo.saveOfflineMapId(app, "1");
        CommonInfo.setUseMapOffline(app, true);
        // From here the app is in offline tracking mode, with an offline map saved.
        CommonInfo.setOfflineTracking(app, true);

        // The refresh tile on the last page fetches the list again; the first driver then logs in.
        Activity refreshed = Robolectric.buildActivity(DriverLoginActivity.class).setup().get();
        ViewPager picker = refreshed.findViewById(R.id.picker);
        PagerAdapter stored = picker.getAdapter();
        // Jumps to the last page without animation, and idle lays it out so its tile can be found.
        picker.setCurrentItem(stored.getCount() - 1, false);
        idle();
        refreshTile(picker).performClick();
        // The adapter is replaced once the refetched list has arrived.
        AppTestSupport.idleUntil(() -> picker.getAdapter() != stored);
        logIn(refreshed, "Driver@101");
        AppTestSupport.idleUntil(() -> shadowOf(refreshed).peekNextStartedActivity() != null);
        assertEquals(DriverDashboardActivity.class, nextScreen(refreshed));
        // From here every request fails. Logins must use what Room and the session already hold.
        AppTestSupport.rest.stop();

        // The stored driver list fills the carousel; password and card are checked against Room.
        Activity login = Robolectric.buildActivity(DriverLoginActivity.class).setup().get();
        assertEquals(View.VISIBLE, login.findViewById(R.id.picker).getVisibility());
        logIn(login, "Driver@999");
        AppTestSupport.idleUntil(() -> "Invalid Credentials".equals(ShadowToast.getTextOfLatestToast()));
        // Clears today's logins, so the list checked below names only this login.
        AppDatabase.getInstance(app).driverLoginDetailsDao().clearDriverLoginDetails(Utils.getCurrentDate());
        logIn(login, "Driver@101");
        AppTestSupport.idleUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(DriverDashboardActivity.class, nextScreen(login));
        // The day's login list, sent with the offline upload, names the driver who logged in.
        assertEquals(List.of("101"), new SignalSenderUtils(app).getDriverIdList(Utils.getCurrentDate()));
        // The card needs no network either.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Activity card = Robolectric.buildActivity(DriverLoginActivity.class).setup().get();
        swipe(card, tag(SURESH_CARD));
        AppTestSupport.idleUntil(() -> shadowOf(card).peekNextStartedActivity() != null);
        assertEquals(DriverDashboardActivity.class, nextScreen(card));
    }

    /** The transport manager logs in from the home screen (binding this device to the vehicle); the home screen as it then opens. */
    private Activity configuredHome() throws Exception {
        // Takes the activity the manager login started off the queue, so later nextScreen calls
        // read only new starts.
        shadowOf(AppTestSupport.managerLogsIn()).getNextStartedActivity();
        // A new home screen, which now shows the configured vehicle.
        return Robolectric.buildActivity(MainLoginActivity.class).setup().get();
    }

    private Activity driverLoginScreen(Activity home) throws Exception {
        home.findViewById(R.id.btn_driver_login).performClick();
        Activity login = AppTestSupport.startNext(home);
        // The carousel is shown only once the driver list has loaded.
        AppTestSupport.idleUntil(() -> login.findViewById(R.id.picker).getVisibility() == View.VISIBLE);
        return login;
    }

    /** Suresh (the carousel's first driver) logs in with his password; the trip selection screen. */
    private Activity passwordLogin() throws Exception {
        Activity login = driverLoginScreen(configuredHome());
        logIn(login, "Driver@101");
        AppTestSupport.idleUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        return AppTestSupport.startNext(login);
    }

    private static void logIn(Activity login, String password) {
        ((EditText) login.findViewById(R.id.driver_password_edt)).setText(password);
        login.findViewById(R.id.btn_driverdashboard_login).performClick();
    }

    /** What a trip started on the map screen leaves in the session; it ended ten minutes ago. */
    private void tripStartedThatEnded() {
        // Start 10:30 and end 11:50: with the clock at noon, the trip ended ten minutes ago.
        TSBAppSession.getInstance().updateValue(app, "ROUTE_NAME", "Route A - North");
        CommonTrip.setTripStartTime(app, "10:30:00");
        CommonTrip.setTripEndTime(app, "11:50:00");
        CommonTrip.setTripStartDateTime(app);
        CommonTrip.setTripStarted(app, true);
    }

    private void servicesRunning(Class<?>... services) {
        List<ActivityManager.RunningServiceInfo> running = new ArrayList<>();
        for (Class<?> service : services) {
            ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
            info.service = new ComponentName(app, service);
            running.add(info);
        }
        // The shadow reports exactly these services as running. Calling this with no classes means
        // none run.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(running);
    }

    /** The classes of the services (or activities) started or stopped since the last look. */
    private static List<String> drain(Supplier<Intent> next) {
        List<String> classes = new ArrayList<>();
        // Each call takes one entry off the shadow's queue. null ends the loop and leaves the
        // queue empty.
        for (Intent i; (i = next.get()) != null; )
            classes.add(i.getComponent().getClassName());
        return classes;
    }

    /** A card (NFC tag) held to the device: foreground dispatch hands its intent to the activity. */
    private static void swipe(Activity activity, Intent tagIntent) {
        // Calls onNewIntent through instrumentation, as the system does for an NFC intent
        // delivered to a foreground activity.
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(activity, tagIntent);
    }

    private static Intent tag(String hex) {
        // A mock tag whose id is the bytes parsed from the hex string, with no technologies and no
        // extras.
        Tag tag = Tag.createMockTag(HexFormat.of().parseHex(hex), new int[0], new Bundle[0], 0L);
        return new Intent(NfcAdapter.ACTION_TAG_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, tag);
    }

    private static View row(RecyclerView list, int position) {
        // Scrolling and idling lay the row out first, so findViewHolderForAdapterPosition does not
        // return null for a row off screen.
        list.scrollToPosition(position);
        idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static Class<?> nextScreen(Activity from) throws ClassNotFoundException {
        // Consumes the next started intent, so each call reads the start after the previous one.
        return Class.forName(shadowOf(from).getNextStartedActivity().getComponent().getClassName());
    }

    private String value(String key) {
        return TSBAppSession.getInstance().getValue(app, key);
    }

    private static View refreshTile(ViewPager picker) {
        for (int i = 0; i < picker.getChildCount(); i++) {
            // Each laid-out page holds a refresh_rl view. The first one found visible is taken as
            // the refresh tile.
            View tile = picker.getChildAt(i).findViewById(R.id.refresh_rl);
            if (tile.getVisibility() == View.VISIBLE) {
                return tile;
            }
        }
        throw new AssertionError("no refresh tile");
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private static int led(Activity activity, int id) {
        // getCreatedFromResId gives the drawable resource the image was set from, so each light is
        // compared by resource id.
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }
}
