/*
 * Drives the splash screen under Robolectric through its start paths: every check passing, a newer
 * store version, permissions granted after a request, and a permission refused. Each test builds
 * the activity fresh after the shared setup, then inspects started intents, dialogs and permission
 * requests through Robolectric shadows. tearDown clears the store version so one test's listing
 * does not leak into the next.
 */
package com.cyvivo.driverconsole;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.cyvivo.driverconsole.activities.main_login.MainLoginActivity;
import com.cyvivo.driverconsole.activities.splash_screen.SplashScreenActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import appstore.PlayStoreListing;

/** The app's start: the splash screen's checks, the update check, then the vehicle home. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.setUp();
    }

    @After
    public void tearDown() {
        // Clearing the listed version after each test stops one test's value from carrying into
        // the next.
        PlayStoreListing.setListedVersion(null);
    }

    @Test
    public void launcherWithEveryCheckPassingOpensVehicleHome() {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        // Nothing has started right after setup, so the move to the login screen is scheduled for
        // later rather than done during creation.
        assertNull(shadowOf(splash).getNextStartedActivity());

        // Advancing the main looper two seconds runs that pending navigation.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainLoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void newerStoreVersionShowsTheUpdatePrompt() {
        // "1.10" is set as the store version; the test expects the splash to treat it as newer
        // than the installed one and show the prompt.
        PlayStoreListing.setListedVersion("1.10");
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();

        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        TextView title = prompt.findViewById(androidx.appcompat.R.id.alertTitle);
        assertEquals("A New Update is Available", title.getText().toString());
        // Pressing the positive button should start a store intent for this package, which is
        // checked after the looper runs the click.
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        Intent store = shadowOf(splash).getNextStartedActivity();
        assertEquals(Uri.parse("market://details?id=com.cyvivo.driverconsole"), store.getData());
    }

    @Test
    public void missingPermissionsAreAskedForThenTheChainGoesOn() {
        // Only the two read permissions are denied, yet the request checked below must also
        // contain the write permission.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();

        List<String> asked = Arrays.asList(shadowOf(splash).getLastRequestedPermission().requestedPermissions);
        assertTrue(asked.containsAll(Arrays.asList(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        // 2500 must equal the request code the splash used. A zeroed int array means every entry
        // is PERMISSION_GRANTED, whose value is 0.
        splash.onRequestPermissionsResult(2500, asked.toArray(new String[0]), new int[asked.size()]);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(MainLoginActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aPermissionDeniedForGoodEndsTheStartInsteadOfAskingAgain() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        String[] asked = shadowOf(splash).getLastRequestedPermission().requestedPermissions;
        int[] results = new int[asked.length];
        // Every other entry stays 0, meaning granted, so only the phone-state permission is
        // reported as denied.
        results[Arrays.asList(asked).indexOf(Manifest.permission.READ_PHONE_STATE)] = PackageManager.PERMISSION_DENIED;

        splash.onRequestPermissionsResult(2500, asked, results);
        // The splash must finish instead of continuing to the login screen or asking again.
        assertTrue(splash.isFinishing());
    }

}
