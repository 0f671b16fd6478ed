/*
 * Robolectric tests that drive a logged-in driver's self-service screens and check what reaches
 * the test backend state and the session store. setUp logs the manager in, then driver 101, and
 * builds the map dashboard that every test starts from. Drawer rows are tapped on that map
 * activity, and AppTestSupport.startNext builds whatever activity the tap started. Settings rows
 * go through the settings list that drawer row 6 shows. tearDown resets the JVM-wide default
 * locale, because the language test changes it.
 */
package com.cyvivo.driverconsole;

import static com.cyvivo.driverconsole.AppTestSupport.text;
import static com.cyvivo.driverconsole.AppTestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.RingtoneManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.cyvivo.driverconsole.activities.country_code.CountryCodeActivity;
import com.cyvivo.driverconsole.activities.driver_dashboard.DriverDashboardActivity;
import com.cyvivo.driverconsole.activities.driver_login.DriverLoginActivity;
import com.cyvivo.driverconsole.activities.driver_map_dashboard.DriverMapDashboardActivity;
import com.cyvivo.driverconsole.activities.main_login.MainLoginActivity;
import com.cyvivo.driverconsole.retrofit.ApiConstant;
import com.cyvivo.driverconsole.sharepreference.TSBAppSession;
import com.cyvivo.driverconsole.utility.CommonInfo;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.awt.image.BufferedImage;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.imageio.ImageIO;

/** A logged-in driver's own settings: fuel expense, profile, password, language, push switch, sound, about. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp") // tall enough for the drawer to lay out all its rows
public class SelfServiceJobsTest {
    /**
     * Used for permission grants, started-intent checks and session reads. It is replaced for each
     * test in setUp.
     */
    private Application app;
    /**
     * Every drawer and settings tap goes through this activity. The profile test also reads its
     * driver name after an upload.
     */
    private DriverMapDashboardActivity map;

    /**
     * The order matters: the driver login only succeeds after the manager login has bound the
     * device to a vehicle.
     */
    @Before
    public void setUp() throws Exception {
        app = AppTestSupport.setUp();
        // The transport manager's login binds this device to the vehicle; driver 101 then logs in.
        AppTestSupport.managerLogsIn();
        assertTrue(driverLogin("Driver@101"));
        // Clears the dashboard intent that the login started, so later getNextStartedActivity
        // calls return only what each test opened.
        shadowOf(app).clearNextStartedActivities();
        // The dashboard opens the map screen once the trip's route is loaded.
        map = Robolectric.buildActivity(DriverMapDashboardActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        // Locale.getDefault is global to the JVM, so a Spanish or English locale left by the
        // language test would leak into later tests.
        Locale.setDefault(Locale.US);
    }

    @Test
    public void fuelExpenseIsSentForTheSessionsVehicle() throws Exception {
        // Drawer row 5 opens the fuel expense screen.
        Activity fuel = drawer(5);
        fuel.findViewById(R.id.btn_trip_continue).performClick();
        // Submitting with an empty amount shows the field error and does not close the screen.
        assertEquals(fuel.getString(R.string.enter_amount), error(fuel, R.id.edt_fuel_amount));

        type(fuel, R.id.edt_fuel_amount, "3200");
        type(fuel, R.id.edt_quantity_ltrs, "35.5");
        type(fuel, R.id.edt_odometer_reading, "48390");
        fuel.findViewById(R.id.btn_trip_continue).performClick();
        // The screen finishes only after the backend has answered, so waiting here lets the
        // following reads see the saved expense.
        AppTestSupport.idleUntil(fuel::isFinishing);

        // Vehicle 41 is not typed anywhere in this test; it has to come from the vehicle bound to
        // the session at manager login. The values are compared as strings, so "35.5" must be sent
        // unchanged.
        JsonObject expense = customer().getAsJsonArray("fuel_expenses").get(0).getAsJsonObject();
        assertEquals("41", expense.get("vehicle_id").getAsString());
        assertEquals("3200", expense.get("amount").getAsString());
        assertEquals("35.5", expense.get("quantity").getAsString());
        assertEquals("48390", expense.get("current_odometer_reading").getAsString());
        assertEquals("Fuel expense saved", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void profileEditsWithCountryAndCameraPhotoAreSentAndTheDrawerFollows() throws Exception {
        Activity profile = openProfile();
        assertEquals("suresh.driver@greenfield.example", text(profile, R.id.edt_email));
        assertEquals("India", text(profile, R.id.txt_country_code));

        type(profile, R.id.edt_first_name, "Suresh2");
        profile.findViewById(R.id.btn_upload).performClick();
        // A digit in the first name is rejected before anything is sent.
        assertEquals(profile.getString(R.string.please_enter_a_valid_first_name_txt), error(profile, R.id.edt_first_name));
        type(profile, R.id.edt_first_name, "Suresh Kumar");

        profile.findViewById(R.id.txt_country_code).performClick();
        IntentForResult pick = shadowOf(profile).getNextStartedActivityForResult();
        // The country picker is started for a result with request code 2.
        assertEquals(2, pick.requestCode);
        assertEquals(CountryCodeActivity.class.getName(), pick.intent.getComponent().getClassName());
        // Robolectric records the started intent but does not launch it, so the picker is built
        // here from that same intent.
        Activity countries = Robolectric.buildActivity(CountryCodeActivity.class, pick.intent).setup().get();
        type(countries, R.id.edt_search_countries, "spa");
        // Lets the search filter run, so that position 0 holds the first country matching "spa".
        ShadowLooper.idleMainLooper();
        RecyclerView list = countries.findViewById(R.id.rcy_list_countries);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.linear_main_lay).performClick();
        shadowOf(profile).receiveResult(pick.intent, shadowOf(countries).getResultCode(), shadowOf(countries).getResultIntent());
        assertEquals("Spain", text(profile, R.id.txt_country_code));

        // Camera not yet allowed: granting it opens the camera.
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
        // With the camera permission denied, choosing camera in the photo dialog asks for the
        // permission with code 11111.
        profile.findViewById(R.id.rl_profile_pic).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_camera).performClick();
        assertEquals(11111, shadowOf(profile).getLastRequestedPermission().requestCode);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // The permission result is delivered by hand, which then starts the image-capture intent.
        profile.onRequestPermissionsResult(11111, new String[] {Manifest.permission.CAMERA},
                new int[] {PackageManager.PERMISSION_GRANTED});
        IntentForResult camera = shadowOf(profile).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The camera reply is a 640x480 bitmap in the "data" extra.
        shadowOf(profile).receiveResult(camera.intent, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888)));

        profile.findViewById(R.id.btn_upload).performClick();
        AppTestSupport.idleUntil(profile::isFinishing);
        JsonObject driver = driver();
        assertEquals("Suresh Kumar", driver.get("user_name").getAsString());
        assertEquals("ES", driver.get("user_nationality").getAsString());
        String photo = driver.get("user_profile_pic").getAsString();
        // The stored photo path is relative to the API domain. Reading it back as 200x200 shows
        // that the 640x480 capture is resized before upload.
        BufferedImage sent = ImageIO.read(new URL(ApiConstant.Domain_Url + photo));
        assertEquals(200, sent.getWidth());
        assertEquals(200, sent.getHeight());

        assertEquals(photo, CommonInfo.getDriverProfilePic(app));
        // The map drawer shows the new name without being rebuilt.
        assertEquals("Suresh Kumar", text(map, R.id.txt_driver_name));
    }

    @Test
    public void changedPasswordThenLogsIn() throws Exception {
        Activity change = setting(1);
        type(change, R.id.et_oldpass, "Driver@101");
        type(change, R.id.et_newpass, "Route#2025");
        // The retyped password differs from the new one by one character, which gives the mismatch
        // error on the retype field.
        type(change, R.id.et_resetpass, "Route#2024");
        change.findViewById(R.id.btn_sumit).performClick();
        assertEquals(change.getString(R.string.new_pass_and_retype_pass_does_not_match), error(change, R.id.et_resetpass));

        type(change, R.id.et_resetpass, "Route#2025");
        change.findViewById(R.id.btn_sumit).performClick();
        AppTestSupport.idleUntil(change::isFinishing);
        assertEquals("Password changed successfully", ShadowToast.getTextOfLatestToast());

        // Each call builds a new login screen, so the old password now fails and the new one opens
        // the dashboard.
        assertFalse(driverLogin("Driver@101"));
        assertTrue(driverLogin("Route#2025"));
    }

    @Test
    public void pickedLanguageIsStoredAppliedAndLoginReopens() throws Exception {
        // A session whose stored language is Spanish; the screen opens in it.
        TSBAppSession.getInstance().updateValue(app, "LANGUAGE_CODE", "es");
        Activity languages = setting(2);
        // The stored "es" is applied to the default locale when the screen opens.
        assertEquals("es", Locale.getDefault().getLanguage());
        RecyclerView rows = languages.findViewById(R.id.rcy_language);

        rows.findViewHolderForAdapterPosition(3).itemView.performClick();
        // Row 3 gives a "not available" toast and keeps the screen open.
        assertEquals("Language not available", ShadowToast.getTextOfLatestToast());
        assertFalse(languages.isFinishing());

        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("en", CommonInfo.getSelectedLanguage(app));
        assertEquals("en", Locale.getDefault().getLanguage());
        assertTrue(languages.isFinishing());
        Intent login = shadowOf(app).getNextStartedActivity();
        assertEquals(MainLoginActivity.class.getName(), login.getComponent().getClassName());
        // The flags are compared exactly, so no flag other than these two may be set on the login
        // intent.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK, login.getFlags());
    }

    @Test
    public void pushSwitchShowsAndSetsTheFlagThatGatesPushes() {
        // Settings row 3 is the push row. Its switch starts checked because the stored flag is
        // true.
        RecyclerView.ViewHolder row = settings().findViewHolderForAdapterPosition(3);
        SwitchCompat push = row.itemView.findViewById(R.id.switch_setting);
        assertTrue(push.isChecked());
        assertTrue(CommonInfo.isPushNotificationEnabled(app));

        // Tapping the row, not the switch itself, toggles both the switch and the stored flag.
        row.itemView.performClick();
        assertFalse(push.isChecked());
        assertFalse(CommonInfo.isPushNotificationEnabled(app));
        assertEquals(app.getString(R.string.push_notification_settings_changed), ShadowToast.getTextOfLatestToast());

        // Opening the settings again rebinds the row from the stored flag, so it stays off.
        SwitchCompat shownAgain = settings().findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.switch_setting);
        assertFalse(shownAgain.isChecked());
    }

    @Test
    public void soundChoicesAreStored() {
        Activity sound = setting(4);
        sound.findViewById(R.id.img_normaladdsound).performClick();
        IntentForResult picker = shadowOf(sound).getNextStartedActivityForResult();
        assertEquals(RingtoneManager.ACTION_RINGTONE_PICKER, picker.intent.getAction());
        // A cancelled picker leaves the tone flag unset.
        shadowOf(sound).receiveResult(picker.intent, Activity.RESULT_CANCELED, null);
        assertFalse(flag("NOTIFICATION_TONE_SET"));

        sound.findViewById(R.id.img_normaladdsound).performClick();
        picker = shadowOf(sound).getNextStartedActivityForResult();
        Uri tone = Uri.parse("content://media/internal/audio/media/17");
        shadowOf(sound).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI, tone));
        assertTrue(flag("NOTIFICATION_TONE_SET"));
        // The picked URI is stored as a string under this exact key.
        assertEquals(tone.toString(), TSBAppSession.getInstance().getValue(app, "NOTIFIVATION_TONE"));

        sound.findViewById(R.id.sc_vibration).performClick();
        assertTrue(flag("NOTIFICATION_VIBRATION"));

        // Opened again, the screen plays the picked tone from its URI.
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Collects the shadow of every MediaPlayer created from here on, so the first player made
        // by the reopened screen can be inspected.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        // Registers a 1000 ms clip with no preparation delay for the tone's data source, so that
        // playback of the stored URI can reach STARTED.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, tone), new ShadowMediaPlayer.MediaInfo(1000, 0));
        setting(4);
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
    }

    @Test
    public void aboutOpensVersionLinksPolicyAndRateOpensTheStore() {
        Activity about = drawer(7);
        // The version line is read from the about screen as built.
        assertEquals("Version 1.0", text(about, R.id.txt_releases_on));
        about.findViewById(R.id.img_twitter_share).performClick();
        // Each social icon starts a view intent whose data is the link from the string resources.
        assertEquals(Uri.parse(about.getString(R.string.twitter_link)), shadowOf(app).getNextStartedActivity().getData());
        about.findViewById(R.id.img_fb_share).performClick();
        assertEquals(Uri.parse(about.getString(R.string.fb_link)), shadowOf(app).getNextStartedActivity().getData());
        about.findViewById(R.id.img_linked_share).performClick();
        assertEquals(Uri.parse(about.getString(R.string.linkedin_link)), shadowOf(app).getNextStartedActivity().getData());

        TextView policy = about.findViewById(R.id.txt_previewpolicy);
        ((Spanned) policy.getText()).getSpans(0, policy.length(), URLSpan.class)[0].onClick(policy);
        assertEquals(Uri.parse(ApiConstant.privacypolicy_url), shadowOf(app).getNextStartedActivity().getData());

        // The rate row opens a store intent and not an app screen, so only the tap is made and no
        // activity is built.
        tapDrawer(8);
        assertEquals(Uri.parse("market://details?id=com.cyvivo.driverconsole"), shadowOf(app).getNextStartedActivity().getData());
    }

    @Test
    public void profileValidationsRejectEachBadFieldAndLetOptionalOnesBeEmpty() throws Exception {
        Activity profile = openProfile();
        // Each row holds a field id, a bad value and the expected error string id.
        Object[][] bad = {
                {R.id.edt_first_name, "", R.string.please_enter_a_valid_first_name_txt},
                {R.id.edt_first_name, "Sur3sh", R.string.please_enter_a_valid_first_name_txt},
                {R.id.edt_last_name, "N4idu", R.string.please_enter_a_valid_last_name_txt},
                {R.id.edt_email, "suresh@greenfield", R.string.please_enter_a_valid_email_txt},
                {R.id.edt_mobile_no, "", R.string.please_enter_a_valid_mobile_number_txt},
                {R.id.edt_mobile_no, "98765-abc", R.string.please_enter_a_valid_mobile_number_txt},
                {R.id.edt_place, "560001", R.string.please_enter_a_valid_place_txt},
                {R.id.addressET, "@@", R.string.please_enter_a_valid_address_txt}};
        for (Object[] c : bad) {
            EditText field = profile.findViewById((Integer) c[0]);
            // Keeps the loaded value so that each pass has only one bad field and the rest of the
            // form stays valid.
            String good = field.getText().toString();
            field.setText((String) c[1]);
            profile.findViewById(R.id.btn_upload).performClick();
            assertEquals(profile.getString((Integer) c[2]), field.getError().toString());
            field.setText(good);
            // Clears the error so that it does not carry into later passes or the final submit.
            field.setError(null);
        }
        // These four fields may be empty. Only the first name and the mobile number are required,
        // as the empty-value rows above show.
        for (int optional : new int[] {R.id.edt_last_name, R.id.edt_email, R.id.edt_place, R.id.addressET}) {
            type(profile, optional, "");
        }
        profile.findViewById(R.id.btn_upload).performClick();
        AppTestSupport.idleUntil(profile::isFinishing);
        // Empty optional fields are sent as empty strings rather than left out.
        assertEquals("", driver().get("user_last_name").getAsString());
        assertEquals("", driver().get("user_address").getAsString());
    }

    // ---- helpers ----

    /** Logs driver 101 in on the driver login screen; true when the dashboard opens. */
    private boolean driverLogin(String password) throws Exception {
        DriverLoginActivity login = Robolectric.buildActivity(DriverLoginActivity.class).setup().get();
        // Waits for the picker's adapter, which has to be set before the login button can succeed.
        AppTestSupport.idleUntil(() -> ((ViewPager) login.findViewById(R.id.picker)).getAdapter() != null);
        // Resets toasts so that the wait below cannot end on a toast from an earlier screen.
        ShadowToast.reset();
        type(login, R.id.driver_password_edt, password);
        login.findViewById(R.id.btn_driverdashboard_login).performClick();
        // Ends on either outcome: the screen finishes on success, or a toast appears on failure.
        AppTestSupport.idleUntil(() -> login.isFinishing() || ShadowToast.getLatestToast() != null);
        Intent next = shadowOf(login).getNextStartedActivity();
        // When the login fails, isFinishing is false and the check stops there, so a null next
        // intent is never dereferenced.
        return login.isFinishing() && next.getComponent().getClassName().equals(DriverDashboardActivity.class.getName());
    }

    /** Taps a row of the map dashboard's drawer and starts what it opened. */
    private Activity drawer(int item) {
        // Tapping the row only starts the next activity; startNext then builds it from the map
        // activity.
        tapDrawer(item);
        return AppTestSupport.startNext(map);
    }

    private void tapDrawer(int item) {
        RecyclerView menu = map.findViewById(R.id.rcy_sidemenu);
        // The click has to land on the item's inner layout, and idling the main looper then runs
        // the work that the click posted.
        menu.findViewHolderForAdapterPosition(item).itemView.findViewById(R.id.linear_main_navigation_item).performClick();
        ShadowLooper.idleMainLooper();
    }

    private RecyclerView settings() {
        // Drawer row 6 shows the settings list inside the map activity itself rather than in a new
        // screen.
        tapDrawer(6);
        return map.findViewById(R.id.rcy_settings);
    }

    private Activity setting(int row) {
        settings().findViewHolderForAdapterPosition(row).itemView.performClick();
        // Settings rows start their own screens, which are then built from the map activity.
        return AppTestSupport.startNext(map);
    }

    private Activity openProfile() throws Exception {
        Activity profile = setting(0);
        // Waits until the profile has loaded from the backend, so that edits are not overwritten
        // by late loaded values.
        AppTestSupport.idleUntil(() -> text(profile, R.id.edt_first_name).equals("Suresh"));
        return profile;
    }

    private JsonObject customer() {
        // The customer object in the test backend's state holds the drivers and fuel expenses
        // written by the screens.
        return AppTestSupport.rest.getState().getAsJsonObject("customer");
    }

    private JsonObject driver() {
        for (JsonElement e : customer().getAsJsonArray("drivers")) {
            if (e.getAsJsonObject().get("id").getAsInt() == 101) {
                return e.getAsJsonObject();
            }
        }
        // Fails the test at once if driver 101 is not in the backend state.
        throw new AssertionError("driver 101 missing");
    }

    private boolean flag(String key) {
        // Reads a boolean from the session store that the screens write to.
        return TSBAppSession.getInstance().getValueBoolean(app, key);
    }


    private static String error(Activity activity, int id) {
        CharSequence error = ((EditText) activity.findViewById(id)).getError();
        // Returns null when the field has no error, so an assertion reports a mismatch rather than
        // throwing a NullPointerException.
        return error == null ? null : error.toString();
    }
}
