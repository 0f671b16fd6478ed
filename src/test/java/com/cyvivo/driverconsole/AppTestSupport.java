package com.cyvivo.driverconsole;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.location.GpsStatus;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;
import android.widget.EditText;
import android.widget.TextView;

import com.cyvivo.driverconsole.activities.main_login.MainLoginActivity;

import com.cyvivo.driverconsole.database_modules.db_configuration.AppDatabase;
import com.cyvivo.driverconsole.sharepreference.TSBAppSession;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLocationManager;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import fleetstub.RestServer;
import fleetstub.TrackingServer;

/**
 * What the app's tests share: the stub servers (fresh seed state for each test, on ports fixed for the
 * whole run, since the app's endpoint URLs are fixed when ApiConstant loads), a device whose start-up
 * checks pass, and app singletons cleared between tests (Robolectric gives each test a new application).
 */
public final class AppTestSupport {
    public static RestServer rest;
    public static TrackingServer tracking;
    private static int restPort;

    private AppTestSupport() {
    }

    /** On API 31+ an app targeting 30 may still add a GpsStatus listener; Robolectric's shadow refuses it whatever the target. */
    @Implements(LocationManager.class)
    public static class GpsStatusLocationManager extends ShadowLocationManager {
        @Implementation
        protected boolean addGpsStatusListener(GpsStatus.Listener listener) {
            return true;
        }
    }

    /** Call from @Before: fresh servers, clean session and database, permissions granted, GPS and auto time on. */
    public static Application setUp() throws Exception {
        if (tracking == null) {
            tracking = TrackingServer.start(0);
        }
        if (rest != null) {
            rest.stop();
        }
        rest = RestServer.start(restPort, tracking.getPort());
        restPort = rest.getPort();
        System.setProperty("cyvivo.domain_url", "http://127.0.0.1:" + restPort + "/");
        String vm = System.setProperty("java.vm.name", "Dalvik"); // Retrofit then answers on the main looper,
        Class.forName("retrofit2.Platform"); // as on a device (only Retrofit is to see this name)
        System.setProperty("java.vm.name", vm);
        clearStatic(TSBAppSession.class, "mSharedPreference");
        clearStatic(AppDatabase.class, "sInstance");
        clearStatic(com.cyvivo.driverconsole.fragment.map.MapFragment.class, "mapFragmentView"); // the map view of the last test's activity

        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.CALL_PHONE,
                Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.ACCESS_WIFI_STATE);
        shadowOf((LocationManager) app.getSystemService(Application.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Settings.Global.putInt(app.getContentResolver(), Settings.Global.AUTO_TIME, 1);
        Settings.Global.putInt(app.getContentResolver(), Settings.Global.AUTO_TIME_ZONE, 1);
        return app;
    }

    /** The transport manager logs in from the vehicle home, binding this device to the vehicle; returns the home. */
    public static Activity managerLogsIn() throws Exception {
        Activity home = Robolectric.buildActivity(MainLoginActivity.class).setup().get();
        home.findViewById(R.id.btn_tm_login).performClick();
        Activity login = startNext(home);
        ((EditText) login.findViewById(R.id.edt_tm_user_name)).setText("transport.manager");
        ((EditText) login.findViewById(R.id.edt_tm_password)).setText("Fleet@123");
        login.findViewById(R.id.btn_tm_login).performClick();
        idleUntil(login::isFinishing);
        return home;
    }

    /** Types text into the view with this id. */
    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Runs the main looper (where Retrofit posts its answers) until done holds, for up to 10 s. */
    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        if (!done.getAsBoolean()) {
            throw new AssertionError("condition not reached in 10 s");
        }
    }

    /** Starts the activity that from started last, as the system would, and returns it. */
    public static Activity startNext(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) {
            throw new AssertionError(from.getClass().getSimpleName() + " started no activity");
        }
        return Robolectric.buildActivity(classOf(next), next).setup().get();
    }

    @SuppressWarnings("unchecked")
    private static Class<Activity> classOf(Intent intent) {
        try {
            return (Class<Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static void clearStatic(Class<?> type, String name) throws Exception {
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        Object old = f.get(null);
        if (old instanceof AppDatabase) {
            ((AppDatabase) old).close();
        }
        f.set(null, null);
    }
}
