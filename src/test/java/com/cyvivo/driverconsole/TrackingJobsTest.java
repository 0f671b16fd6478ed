/*
 * These Robolectric tests run the app's background tracking from end to end. Each one starts from
 * AppTestSupport.setUp and signs in a manager or an offline driver through the helpers. Services
 * are started with start(), which keeps their controllers for tearDown. Rows are seeded with
 * queue() and read back with count() and rows(). The tests then wait with idleUntil on the Room
 * signal table, the shared session, broadcasts, toasts and the two stub servers:
 * AppTestSupport.tracking takes socket packets and AppTestSupport.rest takes uploads. Tear-down
 * stops every loop and drains the disk executor, so no thread or pending write carries over into
 * the next test.
 */
package com.cyvivo.driverconsole;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvivo.driverconsole.activities.driver_map_dashboard.DriverMapDashboardActivity;
import com.cyvivo.driverconsole.activities.signal_upload.SignalUploadActivity;
import com.cyvivo.driverconsole.constants.KeyConstants;
import com.cyvivo.driverconsole.database_modules.db_configuration.AppDatabase;
import com.cyvivo.driverconsole.database_modules.db_configuration.AppExecutors;
import com.cyvivo.driverconsole.model.DriverLoginListModel;
import com.cyvivo.driverconsole.model.SignalListModel;
import com.cyvivo.driverconsole.services.FirebaseNotificationService;
import com.cyvivo.driverconsole.services.LocationSignalGenerator;
import com.cyvivo.driverconsole.services.OfflineSignalSender;
import com.cyvivo.driverconsole.services.SignalGeneratorService;
import com.cyvivo.driverconsole.services.SignalSenderService;
import com.cyvivo.driverconsole.services.SignalSenderUtils;
import com.cyvivo.driverconsole.sharepreference.TSBAppSession;
import com.cyvivo.driverconsole.utility.CommonInfo;
import com.cyvivo.driverconsole.utility.CommonMethods;
import com.cyvivo.driverconsole.utility.Utils;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.net.Socket;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import fleetstub.RestServer;

/** Background tracking: packets, sending to the tracking server, manual and server-triggered upload, boot. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppTestSupport.GpsStatusLocationManager.class)
public class TrackingJobsTest {
    /**
     * Application given by AppTestSupport.setUp; session values, system services and broadcasts
     * all go through it.
     */
    private Application app;
    /**
     * Every controller made by start(), so tearDown can destroy each service the test launched.
     */
    private final List<ServiceController<?>> services = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        app = AppTestSupport.setUp();
    }

    /** Off duty ends the generator and sender loops; interrupts cut their sleeps short. */
    @After
    public void tearDown() throws Exception {
        // Off duty comes first, so a loop woken by the interrupts below reads the flag and ends
        // instead of running again.
        CommonInfo.setVehicleOffDuty(app);
        services.forEach(ServiceController::destroy);
        // The thread fields are read again on each of the ten rounds, so a thread stored in them
        // after an earlier interrupt is also interrupted; each join waits at most 2 s.
        for (int i = 0; i < 10; i++) {
            for (Thread t : new Thread[] {KeyConstants.signalGeneratorThread, KeyConstants.socketThread, KeyConstants.sendingThread, offlineThread()}) {
                if (t != null) {
                    t.interrupt();
                    t.join(2000);
                }
            }
        }
        // A marker task is put on the disk-IO executor, and the test waits up to 10 s for it to
        // run, so database work queued before it can finish first.
        CountDownLatch drained = new CountDownLatch(1);
        AppExecutors.getInstance().diskIO().execute(drained::countDown);
        drained.await(10, TimeUnit.SECONDS);
    }

    @Test
    public void onDutyLocationFixesAndEventsBecomePacketsEvenWithGpsOff() throws Exception {
        AppTestSupport.managerLogsIn();
        // managerLogsIn has already started the generator, so it is the first service in the
        // started list.
        assertEquals(SignalGeneratorService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        // GPS and network location are off: the listener falls back to the passive provider.
        locations().setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        locations().setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        // Moving interval 1 s and not-moving interval 5 s, so the fix below is logged within a few
        // seconds.
        session("FREQUENCY_CONFIG", "{\"loc_update_moving_value\":\"1\",\"loc_update_not_moving_value\":\"5\"}");
        SensorManager sensors = app.getSystemService(SensorManager.class);
        // The heading event further down needs an orientation sensor to send through.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION));
        // start() runs onCreate and onStartCommand; the generator must have gone to the foreground
        // with a notification.
        assertNotNull(shadowOf(start(SignalGeneratorService.class)).getLastForegroundNotification());

        // Waits for the first location packet to be stored, which is written before any fix
        // arrives.
        AppTestSupport.idleUntil(() -> !rows("$GNX_LOC").isEmpty());
        String noFix = rows("$GNX_LOC").get(0);
        // Time, date, length and checksum are left to the sender. Before any fix: the school's position,
        // marked invalid (0), speed 0, status A, quality C, not charging.
        assertTrue(noFix, noFix.startsWith("$GNX_LOC," + CommonInfo.getIMEI(app) + ",!null!,0,@null@,%null%,"));
        assertTrue(noFix, noFix.endsWith(",0," + CommonInfo.getCustomerLattitudeDirection(app) + ","
                + CommonInfo.getCustomerLongitudeDirection(app) + ",0,0,0,0,0,A,C,3,0,0,35,~null~,*"));

        // A fix logged in the same second as the last packet would count as a repeat: wait for the next second.
        AppTestSupport.idleUntil(() -> !noFix.contains("%," + CommonMethods.getCurrentTimeLocation() + ","));
        // The heading of 90.4 degrees shows up in the packet as 90.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(
                sensors.getDefaultSensor(Sensor.TYPE_ORIENTATION), new float[] {90.4f, 0, 0}).build());
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(12.9716);
        fix.setLongitude(-77.5946);
        // 10 m/s is 36 km/h (10 × 3.6), the speed the packet is expected to hold.
        fix.setSpeed(10);
        // An accuracy of 5 m is within 10 m, which gives quality F.
        fix.setAccuracy(5);
        fix.setTime(System.currentTimeMillis());
        locations().simulateLocation(fix);
        // After the 5 s not-moving interval: valid (1), 12.9716 N 77.5946 W, 36 km/h, heading 90, moving (B), quality F (within 10 m).
        AppTestSupport.idleUntil(() -> rows("$GNX_LOC").stream().anyMatch(s -> s.contains(",1,12.9716,N,77.5946,W,36,90,0,0,0,B,F,3,")));

        // Each broadcast should add one $GNX_ALT row, so two rows are awaited.
        app.sendBroadcast(new Intent(Intent.ACTION_POWER_CONNECTED));
        app.sendBroadcast(new Intent("BROADCAST_ACTION_PANIC_ON"));
        AppTestSupport.idleUntil(() -> rows("$GNX_ALT").size() == 2);
        // The alert type follows the heading: 2 power connected, 1 panic.
        assertEquals(Set.of("2", "1"), rows("$GNX_ALT").stream().map(a -> a.split(",")[15]).collect(Collectors.toSet()));
    }

    @Test
    public void senderDeliversQueuedRowsToTheTrackingServerAndRetriesWhileItIsDown() throws Exception {
        // The dashboard's server-status image; its drawable is checked at the end for the green
        // LED.
        ImageView serverLed = AppTestSupport.managerLogsIn().findViewById(R.id.img_server_status);
        queue(Utils.getCurrentDate(), 7);
        // Packets the tracking stub had already received; only those after this index belong to
        // this test.
        int before = AppTestSupport.tracking.getPackets().size();
        // The working port is kept so it can be restored once the failure case has been seen.
        String port = TSBAppSession.getInstance().getValue(app, "SERVER_PORT");
        // A socket bound to port 0 gets a free port and is closed at once, so nothing listens
        // there and the sender's connection is refused.
        try (ServerSocket nobody = new ServerSocket(0)) {
            session("SERVER_PORT", String.valueOf(nobody.getLocalPort()));
        }

        start(SignalSenderService.class);
        AppTestSupport.idleUntil(() -> shadowOf(app).getBroadcastIntents().stream()
                .anyMatch(i -> SignalSenderService.SERVER_CONNECTION_FALSE.equals(i.getAction())));
        assertFalse(TSBAppSession.getInstance().getValueBoolean(app, "IS_SERVER_CONNECTED"));
        // While the server cannot be reached, no queued row is deleted.
        assertEquals(7, count());

        // The server is back: the next attempt, 5 s later, gets through.
        session("SERVER_PORT", port);
        // The rows go only after delivery, so an empty table shows that every packet was sent.
        AppTestSupport.idleUntil(() -> count() == 0);
        List<String> sent = AppTestSupport.tracking.getPackets();
        sent = sent.subList(before, sent.size());
        // Seven rows go out in two writes of at most five packets each: 7 = 5 + 2, each packet
        // ending in '*'.
        assertEquals(2, sent.size());
        assertEquals(5, sent.get(0).split("\\*").length);
        assertEquals(2, sent.get(1).split("\\*").length);
        // The sender has replaced every null marker before writing.
        assertFalse(sent.get(0), sent.get(0).contains("null"));
        assertTrue(TSBAppSession.getInstance().getValueBoolean(app, "IS_SERVER_CONNECTED"));
        AppTestSupport.idleUntil(() -> shadowOf(serverLed.getDrawable()).getCreatedFromResId() == R.drawable.green_led_anim);
    }

    @Test
    public void daysAreUploadedByHandFromTheListAndLeaveBothTabs() throws Exception {
        // The upload screen is reached through the offline driver's dashboard.
        offlineDriver();
        // With nothing stored the List tab says so, and its sync bar stays hidden.
        Activity empty = openSignalUpload();
        ((TabLayout) empty.findViewById(R.id.tabLayout)).getTabAt(1).select();
        // The List tab's empty message appears only once its load finishes, hence the wait.
        TextView none = empty.findViewById(R.id.signal_error_tv);
        AppTestSupport.idleUntil(none::isShown);
        assertEquals(app.getString(R.string.no_signals_found), none.getText().toString());
        assertFalse(empty.findViewById(R.id.bottombar_rl).isShown());

        LocalDate now = LocalDate.now();
        // The other date is yesterday, or tomorrow on the 1st (the 1st gives the 2nd), so both
        // days fall in the same month.
        String today = Utils.getCurrentDate(), other = (now.getDayOfMonth() > 1 ? now.minusDays(1) : now.plusDays(1)).toString(); // the tab lists one month
        queue(other, 1);
        queue(today, 3); // today's rows go by the range from the day's oldest to its newest
        DriverLoginListModel login = new DriverLoginListModel();
        login.setDriverId("101");
        AppDatabase.getInstance(app).driverLoginDetailsDao().insertDriverLoginDetails(login);
        Activity upload = openSignalUpload();
        View card = upload.findViewById(R.id.signal_cv);
        // The pending card shows once today's rows are found and displays today's date.
        AppTestSupport.idleUntil(() -> card.getVisibility() == View.VISIBLE);
        assertEquals(today, ((TextView) upload.findViewById(R.id.signal_date_tv)).getText().toString());
        ((TabLayout) upload.findViewById(R.id.tabLayout)).getTabAt(1).select();
        RecyclerView days = upload.findViewById(R.id.signalList_rv);
        // One list row for each day that holds stored rows.
        AppTestSupport.idleUntil(() -> days.getChildCount() == 2);
        View todayRow = day(days, today), otherRow = day(days, other);

        // With no active network a tap only shows the no_internet toast; the previous network is
        // then put back.
        NetworkInfo network = network(null);
        todayRow.performClick();
        assertEquals(app.getString(R.string.no_internet), ShadowToast.getTextOfLatestToast());
        network(network);

        // The other day first: today's key is not the first to come back.
        otherRow.performLongClick();
        // The long click on the other row starts selection, and this click adds today, giving "2
        // Selected".
        todayRow.performClick();
        assertEquals("2 Selected", ((TextView) upload.findViewById(R.id.selection_count_tv)).getText().toString());
        // Sync all uploads every selected day; the card hides once today has nothing pending.
        upload.findViewById(R.id.syncall_rl).performClick();
        AppTestSupport.idleUntil(() -> card.getVisibility() == View.GONE);
        assertEquals(View.GONE, upload.findViewById(R.id.selection_count_ll).getVisibility());
        List<RestServer.Upload> files = AppTestSupport.rest.getUploads();
        // Each day is uploaded as its own file named Signal_<date>.json.
        assertEquals(Set.of("Signal_" + other + ".json", "Signal_" + today + ".json"),
                files.stream().map(RestServer.Upload::fileName).collect(Collectors.toSet()));
        RestServer.Upload file = files.stream().filter(f -> f.fileName().contains(today)).findFirst().get();
        // Today's file holds one object whose "signals" array has the three rows queued for today.
        assertEquals(3, JsonParser.parseString(new String(file.data())).getAsJsonArray().get(0).getAsJsonObject().getAsJsonArray("signals").size());
        // The local JSON copy is removed after a successful upload.
        assertFalse(new File(CommonInfo.getJsonStorageLocation(), file.fileName()).exists());
        // Both days' rows and today's driver login are gone, so nothing is sent twice.
        assertEquals(0, count());
        assertTrue(new SignalSenderUtils(app).getDriverIdList(today).isEmpty());
    }

    @Test
    public void aRefusedUploadLeavesTheDayPendingOnBothTabs() throws Exception {
        offlineDriver();
        String today = Utils.getCurrentDate();
        queue(today, 1);
        Activity upload = openSignalUpload();
        View card = upload.findViewById(R.id.signal_cv);
        AppTestSupport.idleUntil(() -> card.getVisibility() == View.VISIBLE);
        // The REST stub rejects this key, so the upload fails with its error message.
        session("API_KEY", "revoked");
        card.findViewById(R.id.upload_pending_ll).performClick();
        AppTestSupport.idleUntil(() -> "Invalid customer id or api key".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal the card's upload-pending control is still shown.
        assertTrue(card.findViewById(R.id.upload_pending_ll).isShown());

        // Clearing the toasts makes sure the next wait sees a new toast from the List tab, not the
        // one above.
        ShadowToast.reset();
        ((TabLayout) upload.findViewById(R.id.tabLayout)).getTabAt(1).select();
        RecyclerView days = upload.findViewById(R.id.signalList_rv);
        AppTestSupport.idleUntil(() -> days.getChildCount() == 1);
        day(days, today).performClick();
        AppTestSupport.idleUntil(() -> "Invalid customer id or api key".equals(ShadowToast.getTextOfLatestToast()));
        // Runs the posted UI work so the list row is rebound after the failure before it is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(days.getChildAt(0).findViewById(R.id.upload_pending_ll).isShown());
        // The refused upload deleted nothing.
        assertEquals(1, count());
    }

    @Test
    public void aServerPushPacksEveryDayAndTheOfflineSenderUploadsThemOnceOnline() throws Exception {
        offlineDriver();
        // Three days back, so two days hold rows and two files are expected.
        String older = LocalDate.now().minusDays(3).toString();
        queue(older, 1);
        queue(Utils.getCurrentDate(), 3);
        // A data message of type silent_signal_sync for all dates, sent straight to the service.
        Robolectric.buildService(FirebaseNotificationService.class).create().get().onMessageReceived(new RemoteMessage.Builder(
                "console@fcm.googleapis.com").addData("type", "silent_signal_sync").addData("signal_date", "all").build());
        // Packing moves every row out of the signal table.
        AppTestSupport.idleUntil(() -> count() == 0);
        SignalSenderUtils store = new SignalSenderUtils(app);
        // One offline entry per day: the older day and today make 2.
        assertEquals(2, store.getOfflineSignalCount());
        // The push also starts the offline sender.
        assertEquals(OfflineSignalSender.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        // No network: the sender waits 10 s and tries again (the interrupt ends the wait early).
        NetworkInfo network = network(null);
        start(OfflineSignalSender.class);
        // The sender's thread is read once it has started, so the same thread is watched and
        // interrupted below.
        Thread waiting = offlineThread();
        // TIMED_WAITING means the thread is in its retry wait.
        AppTestSupport.idleUntil(() -> waiting.getState() == Thread.State.TIMED_WAITING);
        network(network);
        waiting.interrupt();
        AppTestSupport.idleUntil(() -> store.getOfflineSignalCount() == 0);
        List<String> files = AppTestSupport.rest.getUploads().stream().map(RestServer.Upload::fileName).sorted().collect(Collectors.toList());
        // ISO dates sort by time, so the older file comes first and today's is second.
        assertEquals(List.of("Signal_" + older + ".json", "Signal_" + Utils.getCurrentDate() + ".json"), files);
        assertFalse(new File(CommonInfo.getJsonStorageLocation(), files.get(1)).exists());
    }

    @Test
    public void bootRestartsTrackingOnlyForAConfiguredVehicleOnDuty() throws Exception {
        // Before any login the boot broadcast starts nothing.
        boot();
        assertNull(shadowOf(app).getNextStartedService());

        AppTestSupport.managerLogsIn();
        // The vehicle is configured but off duty; the started list is cleared so only this boot's
        // starts are checked.
        CommonInfo.setVehicleOffDuty(app);
        shadowOf(app).clearStartedServices();
        boot();
        assertNull(shadowOf(app).getNextStartedService());

        CommonInfo.setVehicleOnDuty(app);
        boot();
        // On duty, boot starts the generator and then the sender, in that order.
        assertEquals(SignalGeneratorService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertEquals(SignalSenderService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void packetTimeDateLengthAndChecksumAreFilledInWhenSent() {
        // A finished $FREQ_CFG packet and one queued location row; getSignal is expected to join
        // both into one string.
        new SignalSenderUtils(app).saveSignal("$FREQ_CFG,60,10,*");
        queue(Utils.getCurrentDate(), 1);
        // The lookbehind split keeps each packet's closing '*'.
        String[] sent = new SignalSenderUtils(app).getSignal().getFormatedSignal().split("(?<=\\*)");
        assertEquals("$FREQ_CFG,60,10,*", sent[0]);
        String[] f = sent[1].split(",");
        // Field 2 holds the length and the field before the last '*' holds the checksum.
        String length = f[2], crc = f[f.length - 2];
        assertEquals(CommonMethods.getCurrentDateLocation(), f[5]);
        // Field 4 is the time as six digits.
        assertTrue(f[4].matches("\\d{6}"));
        // Length and checksum (16-bit byte sum) are taken with time and date filled in, before they replace their markers.
        f[2] = "!null!";
        f[f.length - 2] = "~null~";
        String measured = String.join(",", f);
        // The sum is a short, so the byte total wraps at 16 bits, as the sender's checksum does.
        short sum = 0;
        for (byte b : measured.getBytes())
            sum += b;
        // The length is the character count of the packet with both markers still in place.
        assertEquals(String.valueOf(measured.length()), length);
        assertEquals(Integer.toHexString(sum), crc);
    }

    @Test
    public void rowsAreDeletedOnlyWhenTheAcknowledgedCountMatches() throws Exception {
        AppTestSupport.managerLogsIn();
        queue(Utils.getCurrentDate(), 7);
        // A real server socket stands in for the tracker so the test controls each
        // acknowledgement.
        try (ServerSocket server = new ServerSocket(0)) {
            // Timeouts make the test fail instead of hanging if the sender never connects or never
            // writes.
            server.setSoTimeout(10000);
            session("SERVER_PORT", String.valueOf(server.getLocalPort()));
            start(SignalSenderService.class);
            try (Socket tracker = server.accept()) {
                tracker.setSoTimeout(10000);
                BufferedReader in = new BufferedReader(new InputStreamReader(tracker.getInputStream()));
                PrintWriter out = new PrintWriter(tracker.getOutputStream(), true);
                assertEquals(5, in.readLine().split("\\*").length);
                // ACK,1 does not match the five packets sent, so nothing is deleted and the same
                // five are sent again.
                out.println("ACK,1");
                assertEquals(5, in.readLine().split("\\*").length);
                assertEquals(7, count());
                // ACK,5 matches, so five of the seven rows are deleted and two remain.
                out.println("ACK,5");
                AppTestSupport.idleUntil(() -> count() == 2);
            }
        }
    }

    @Test
    public void theSendIntervalFollowsTheMovingState() {
        // Calls only getSignalFrequency, with the defaults of 60 s not moving and 10 s moving
        // before any configuration is saved.
        CommonInfo.setVehicleOffDuty(app);
        LocationSignalGenerator generator = new LocationSignalGenerator(app);
        assertEquals(60000, generator.getSignalFrequency(app));
        generator.setVehicleMovingStatus(new Intent().putExtra("vehicle_Moving", "B"));
        assertEquals(10000, generator.getSignalFrequency(app));
        // Stored intervals override the defaults: 5 s moving gives 5000 ms and 120 s not moving
        // gives 120000 ms.
        session("FREQUENCY_CONFIG", "{\"loc_update_moving_value\":\"5\",\"loc_update_not_moving_value\":\"120\"}");
        assertEquals(5000, generator.getSignalFrequency(app));
        generator.setVehicleMovingStatus(new Intent().putExtra("vehicle_Moving", "A"));
        assertEquals(120000, generator.getSignalFrequency(app));
        // A started trip uses the moving interval even though the status is A.
        TSBAppSession.getInstance().updateValue(app, "TRIP_STARTED", true);
        assertEquals(5000, generator.getSignalFrequency(app));
    }

    /** After the manager's login, a driver is logged in with tracking offline (an offline map downloaded). */
    private void offlineDriver() throws Exception {
        AppTestSupport.managerLogsIn();
        session("DRIVER_ID", "101");
        TSBAppSession.getInstance().updateValue(app, "IS_DRIVER_LOGGEDIN", true);
        // Offline tracking with an offline map id makes the dashboard show the offline menu item.
        CommonInfo.saveOfflineMapId(app, "42");
        CommonInfo.setUseMapOffline(app, true);
        CommonInfo.setOfflineTracking(app, true);
        // Cleared so later checks of started services see only what the test itself causes.
        shadowOf(app).clearStartedServices();
    }

    /** Map dashboard drawer, offline item 6. */
    private static Activity openSignalUpload() {
        Activity dashboard = Robolectric.buildActivity(DriverMapDashboardActivity.class).setup().get();
        RecyclerView menu = dashboard.findViewById(R.id.rcy_sidemenu);
        // Scrolling makes item 6 bound, and idling for 1 s lays it out, so its view holder exists
        // for the click.
        menu.scrollToPosition(6);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        menu.findViewHolderForAdapterPosition(6).itemView.findViewById(R.id.linear_main_navigation_item).performClick();
        // startNext takes the activity that the dashboard started.
        Activity upload = AppTestSupport.startNext(dashboard);
        assertEquals(SignalUploadActivity.class, upload.getClass());
        return upload;
    }

    private <T extends android.app.Service> T start(Class<T> type) {
        // Runs onCreate and then onStartCommand with no flags and start id 1.
        ServiceController<T> service = Robolectric.buildService(type).create().startCommand(0, 1);
        // Kept so tearDown can destroy the service.
        services.add(service);
        return service.get();
    }

    private void boot() {
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // Idling the main looper lets the boot receiver run before the test checks started
        // services.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private ShadowLocationManager locations() {
        return shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
    }

    /** Sets the active network (null: none) and returns the one before. */
    private NetworkInfo network(NetworkInfo info) {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo before = connectivity.getActiveNetworkInfo();
        // Passing null leaves no active network, which the app takes to mean offline.
        shadowOf(connectivity).setActiveNetworkInfo(info);
        return before;
    }

    /** Stores n location packets as the generator does (speed 0..n-1), dated that day a second apart. */
    private void queue(String day, int n) {
        for (int i = 0; i < n; i++) {
            SignalListModel row = new SignalListModel();
            // The speed field is i, so rows can be told apart; the time, date, length and checksum
            // markers stay in place for the sender.
            row.setSignalLive("$GNX_LOC,865432101234567,!null!,0,@null@,%null%,080000,010126,1,12.9716,N,77.5946,E," + i
                    + ",0,0,0,0,B,F,3,0,0,35,~null~,*");
            // i is the seconds digit: i = 2 gives "<day> 00:00:02".
            row.setSignalDate(day + " 00:00:0" + i);
            AppDatabase.getInstance(app).signalListDao().insertSignal(row);
        }
    }

    /**
     * Searches only the children laid out now and returns the row's upload area, the view the
     * tests click.
     */
    private static View day(RecyclerView days, String date) {
        for (int i = 0; i < days.getChildCount(); i++) {
            if (((TextView) days.getChildAt(i).findViewById(R.id.signal_date_tv)).getText().toString().equals(date)) {
                return days.getChildAt(i).findViewById(R.id.upload_rl);
            }
        }
        // Fails the test when no laid-out row shows that date.
        throw new AssertionError("no row for " + date);
    }

    private int count() {
        return AppDatabase.getInstance(app).signalListDao().getSignalCount();
    }

    private List<String> rows(String start) {
        // Only today's rows are read, filtered by the packet's leading tag, e.g. "$GNX_LOC".
        return AppDatabase.getInstance(app).signalListDao().getSignalInDate(Utils.getCurrentDate()).stream()
                .map(SignalListModel::getSignalLive).filter(s -> s.startsWith(start)).collect(Collectors.toList());
    }

    private void session(String key, String value) {
        TSBAppSession.getInstance().updateValue(app, key, value);
    }

    private static Thread offlineThread() throws Exception {
        // The sender's private static thread field, read by reflection; it can be null, which
        // tearDown checks.
        Field thread = OfflineSignalSender.class.getDeclaredField("offlineSignalThread");
        thread.setAccessible(true);
        return (Thread) thread.get(null);
    }
}
