/*
 * These Robolectric tests cover the transport manager's screens, walking through them as a user
 * would. The helpers openLogin, logIn and loginAsManager go from MainLoginActivity through
 * TransporterLoginActivity to the configuration screen that startNext returns. Input goes in
 * through AppTestSupport.type and clicks. Results are read from the shared session (value, flag),
 * the started services, the Room signal table and the REST stub's state through vehicle(). Each
 * test starts from a fresh AppTestSupport.setUp, and asynchronous steps are awaited with idleUntil
 * on toasts, dialogs or a finishing activity.
 */
package com.cyvivo.driverconsole;

import static com.cyvivo.driverconsole.AppTestSupport.text;
import static com.cyvivo.driverconsole.AppTestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.cyvivo.driverconsole.activities.about_us.AboutUsActivity;
import com.cyvivo.driverconsole.activities.driver_login.DriverLoginActivity;
import com.cyvivo.driverconsole.activities.main_login.MainLoginActivity;
import com.cyvivo.driverconsole.activities.reset_password.ResetPasswordActivity;
import com.cyvivo.driverconsole.activities.transporter_configuration.TransporterConfigurationActivity;
import com.cyvivo.driverconsole.activities.transporter_login.TransporterLoginActivity;
import com.cyvivo.driverconsole.database_modules.db_configuration.AppDatabase;
import com.cyvivo.driverconsole.model.SignalListModel;
import com.cyvivo.driverconsole.services.SignalGeneratorService;
import com.cyvivo.driverconsole.sharepreference.TSBAppSession;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Transport manager jobs: login, password reset, vehicle record, tracker frequencies, CCTV, logout. */
@RunWith(RobolectricTestRunner.class)
public class TransportManagerJobsTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.setUp();
    }

    @Test
    public void managerLogsInAndGetsTheConfigurationTabs() throws Exception {
        Activity login = openLogin();
        // A user name with no password gets a field error before any request is made.
        type(login, R.id.edt_tm_user_name, "transport.manager");
        login.findViewById(R.id.btn_tm_login).performClick();
        assertEquals("Please enter password", ((EditText) login.findViewById(R.id.edt_tm_password)).getError().toString());

        // "Fleet@12" is refused by the stub, so the toast appears and no API key is stored.
        type(login, R.id.edt_tm_password, "Fleet@12");
        login.findViewById(R.id.btn_tm_login).performClick();
        AppTestSupport.idleUntil(() -> "Invalid username or password".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", value("API_KEY"));

        // The right password fills the session with the server address, customer, key and vehicle
        // details from the stub.
        logIn(login, "Fleet@123");
        assertEquals("127.0.0.1", value("SERVER_IP_ADDRESS"));
        // The stored tracking port is the tracking stub's port, which the tracking tests' sender
        // connects to.
        assertEquals(String.valueOf(AppTestSupport.tracking.getPort()), value("SERVER_PORT"));
        assertEquals("11", value("CUSTOMER_ID"));
        assertEquals("9ff112546406a50b023c7e4ad3b90ce8", value("API_KEY"));
        assertEquals("41", value("VEHICLE_ID"));
        assertEquals("KA-01-AB-1234", value("VCEHICLE_NUMBER"));
        assertEquals("Greenfield Public School", value("SCHOOL_NAME"));
        assertEquals("8000", value("CCTV_PORT"));
        // A configured vehicle is put on duty, which starts the generator service.
        assertTrue(flag("IS_VEHICLE_CONFIGURED") && flag("IS_ON_DUTY"));
        assertEquals(SignalGeneratorService.class.getName(),
                shadowOf(app()).getNextStartedService().getComponent().getClassName());

        Activity config = AppTestSupport.startNext(login);
        assertEquals(TransporterConfigurationActivity.class, config.getClass());
        // The stub's vehicle has CCTV settings, so the CCTV tab is shown; compare the last test.
        assertEquals("[Vehicle, Frequency, Map, CCTV]", tabs(config));
    }

    @Test
    public void forgottenPasswordIsResetWithTheEmailedToken() throws Exception {
        Activity login = openLogin();
        // The forgot link opens a dialog; sending with the email empty only sets an error.
        login.findViewById(R.id.txt_forgot_pass).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        ask.findViewById(R.id.btn_sendmail).performClick();
        assertEquals(login.getString(R.string.please_enter_ur_email_id), ((EditText) ask.findViewById(R.id.edt_email)).getError().toString());
        ((EditText) ask.findViewById(R.id.edt_email)).setText("tm@greenfield.example");
        ask.findViewById(R.id.btn_sendmail).performClick();

        // After the email is sent, the prompt leads to the reset screen with the email passed as
        // an extra.
        Activity reset = acceptResetPrompt(login);
        assertEquals("tm@greenfield.example", reset.getIntent().getStringExtra("email"));
        // The token is the one the REST stub issued for the last reset request.
        type(reset, R.id.edt_token, AppTestSupport.rest.getLastResetToken());
        type(reset, R.id.edt_newpassword, "Fleet@456");
        // A confirmation that differs from the new password is refused with a field error.
        type(reset, R.id.edt_conf_password, "Fleet@45");
        reset.findViewById(R.id.btn_reset_password).performClick();
        assertEquals(reset.getString(R.string.new_pass_and_retype_does_not_match),
                ((EditText) reset.findViewById(R.id.edt_conf_password)).getError().toString());
        type(reset, R.id.edt_conf_password, "Fleet@456");
        reset.findViewById(R.id.btn_reset_password).performClick();
        // A successful reset closes the reset screen.
        AppTestSupport.idleUntil(reset::isFinishing);

        login = openLogin();
        // The new password now works for login.
        logIn(login, "Fleet@456");
        assertEquals(TransporterConfigurationActivity.class, AppTestSupport.startNext(login).getClass());
    }

    @Test
    public void driverForgotPasswordAlsoHandsOnTheEmail() throws Exception {
        // A manager login comes first; the driver login screen is then opened from the main login.
        loginAsManager();
        Activity home = Robolectric.buildActivity(MainLoginActivity.class).setup().get();
        home.findViewById(R.id.btn_driver_login).performClick();
        Activity driverLogin = AppTestSupport.startNext(home);
        assertEquals(DriverLoginActivity.class, driverLogin.getClass());
        View forgot = driverLogin.findViewById(R.id.txt_forgot_pass);
        // The forgot link is awaited because it is not visible at once.
        AppTestSupport.idleUntil(() -> forgot.getVisibility() == View.VISIBLE);
        forgot.performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        ((EditText) ask.findViewById(R.id.edt_email)).setText("suresh.driver@greenfield.example");
        ask.findViewById(R.id.btn_sendmail).performClick();

        // The driver's email is handed to the reset screen in the same way.
        assertEquals("suresh.driver@greenfield.example", acceptResetPrompt(driverLogin).getIntent().getStringExtra("email"));
    }

    @Test
    public void vehicleRecordShowsTheLoggedInVehicleAndSendsEdits() throws Exception {
        Activity config = loginAsManager();
        // The tax and permit dates come from the stub's vehicle record.
        assertEquals("2024-04-01", text(config, R.id.edt_vehicle_tax_start_date));
        assertEquals("2027-03-31", text(config, R.id.edt_vehicle_tax_end_date));
        assertEquals("2024-01-01", text(config, R.id.edt_vehicle_permit_start_date));

        // An empty registration number stops the submit with a field error.
        type(config, R.id.edt_vehicle_reg_no, "");
        config.findViewById(R.id.btn_vehicle_config_submit).performClick();
        assertEquals(config.getString(R.string.please_enter_vehicle_reg_num),
                ((EditText) config.findViewById(R.id.edt_vehicle_reg_no)).getError().toString());

        type(config, R.id.edt_vehicle_reg_no, "REG-2025-0041");
        type(config, R.id.edt_vehicle_no, "KA-05-CD-4321");
        ((Spinner) config.findViewById(R.id.spinner_vehicle_type)).setSelection(2);
        // Idling lets the spinner's selection reach its listener before submit.
        ShadowLooper.idleMainLooper();
        config.findViewById(R.id.btn_vehicle_config_submit).performClick();
        String done = config.getString(R.string.vehicle_config_updated_successfully);
        AppTestSupport.idleUntil(() -> done.equals(ShadowToast.getTextOfLatestToast()));

        // The stub's stored vehicle is checked, so the edits must have reached the server.
        JsonObject vehicle = vehicle();
        assertEquals("KA-05-CD-4321", vehicle.get("vehicle_number").getAsString());
        assertEquals("REG-2025-0041", vehicle.get("vehicle_reg_no").getAsString());
        assertEquals("3", vehicle.get("vehicle_type").getAsString());
        assertEquals("2024-04-01", vehicle.get("vehicle_tax_start_date").getAsString());
        assertEquals("2027-03-31", vehicle.get("vehicle_tax_end_date").getAsString());
        assertEquals("KA-05-CD-4321", value("VCEHICLE_NUMBER"));
        assertEquals("VAN", value("VEHICLE_TYPE"));
        assertEquals("41", value("VEHICLE_ID"));
        // Editing the record keeps the vehicle configured and on duty.
        assertTrue(flag("IS_VEHICLE_CONFIGURED") && flag("IS_ON_DUTY"));
    }

    @Test
    public void trackerFrequenciesAreSavedAndQueuedForTheTrackingServer() throws Exception {
        Activity config = loginAsManager();
        ((ViewPager) config.findViewById(R.id.viewPager)).setCurrentItem(1);
        ((Spinner) config.findViewById(R.id.spinner_loc_update_moving)).setSelection(1);
        ShadowLooper.idleMainLooper();
        config.findViewById(R.id.btn_frequency_submit).performClick();

        // The expected value is the second entry of the moving-frequency array, matching spinner
        // position 1.
        String moving = config.getResources().getStringArray(R.array.LOC_UPDATE_MOVING_FREQ)[1];
        assertEquals(moving, TSBAppSession.getInstance().getFrequencyConfigurations(app()).getLoc_update_moving_value());
        // Saving queues two packets for the tracking server: $GPRS_CFG with the server address
        // first, then $FREQ_CFG.
        AppTestSupport.idleUntil(() -> signals().size() == 2);
        List<SignalListModel> rows = signals();
        String imei = value("VCEHICLE_IMEI");
        assertTrue(rows.get(0).getSignalLive().startsWith("$GPRS_CFG," + imei + ","));
        assertTrue(rows.get(0).getSignalLive().contains(",127.0.0.1," + AppTestSupport.tracking.getPort() + ","));
        String[] freq = rows.get(1).getSignalLive().split(",");
        assertEquals("$FREQ_CFG", freq[0]);
        assertEquals(imei, freq[1]);
        // Field 4 carries the moving interval, and field 11 is the closing '*', so the packet has
        // 12 fields.
        assertEquals(moving, freq[4]);
        assertEquals("*", freq[11]);
    }

    @Test
    public void cctvSettingsRefuseABadAddressBeforeAnyRequest() throws Exception {
        Activity config = loginAsManager();
        ((ViewPager) config.findViewById(R.id.viewPager)).setCurrentItem(3);
        ShadowLooper.idleMainLooper();
        assertEquals("127.0.0.1", text(config, R.id.edt_cctv_host_ip));

        // The dialog count is taken so the test can show that a bad address opens no dialog.
        int dialogs = ShadowDialog.getShownDialogs().size();
        // 256 is outside the 0–255 range of an address part, so the address is rejected.
        type(config, R.id.edt_cctv_host_ip, "127.0.0.256");
        config.findViewById(R.id.btn_cctv_config_submit).performClick();
        assertEquals(config.getString(R.string.enter_valid_ip),
                ((EditText) config.findViewById(R.id.edt_cctv_host_ip)).getError().toString());
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());

        type(config, R.id.edt_cctv_host_ip, "127.0.0.1");
        type(config, R.id.edt_cctv_port, "8010");
        config.findViewById(R.id.btn_cctv_config_submit).performClick();
        AppTestSupport.idleUntil(() -> "CCTV details added successfully".equals(ShadowToast.getTextOfLatestToast()));
        // The new port reached the stub's cctv settings.
        assertEquals("8010", vehicle().getAsJsonObject("cctv").get("settings_cctv_port").getAsString());
    }

    @Test
    public void logoutBackAndAboutLeaveTheConfiguration() throws Exception {
        Activity config = loginAsManager();
        // The first navigation item on this screen opens About.
        config.findViewById(R.id.linear_main_navigation_item).performClick();
        assertEquals(AboutUsActivity.class.getName(), shadowOf(config).getNextStartedActivity().getComponent().getClassName());

        // Back asks for confirmation; the negative answer keeps the screen open.
        config.onBackPressed();
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(config.isFinishing());
        config.findViewById(R.id.img_logout).performClick();
        // Confirming logout closes the configuration screen and returns to the main login.
        answer(DialogInterface.BUTTON_POSITIVE);
        assertTrue(config.isFinishing());
        assertEquals(MainLoginActivity.class, AppTestSupport.startNext(config).getClass());

        Activity login = openLogin();
        // Back from the manager login closes it and opens the main login.
        login.onBackPressed();
        assertTrue(login.isFinishing());
        assertEquals(MainLoginActivity.class, AppTestSupport.startNext(login).getClass());
    }

    @Test
    public void vehicleWithoutRegistrationOrCameraStaysUnconfiguredWithThreeTabs() throws Exception {
        // The stub's vehicle is changed before login: no registration number and no cctv entry.
        vehicle().addProperty("vehicle_reg_no", "");
        vehicle().remove("cctv");
        Activity login = openLogin();
        logIn(login, "Fleet@123");

        assertEquals("41", value("VEHICLE_ID"));
        // Without these the vehicle stays unconfigured and off duty, so no service is started and
        // the CCTV tab is left out.
        assertFalse(flag("IS_VEHICLE_CONFIGURED") || flag("IS_ON_DUTY"));
        assertNull(shadowOf(app()).getNextStartedService());
        assertEquals("[Vehicle, Frequency, Map]", tabs(AppTestSupport.startNext(login)));
    }

    /** MainLoginActivity → btn_tm_login → TransporterLoginActivity. */
    private static Activity openLogin() {
        Activity home = Robolectric.buildActivity(MainLoginActivity.class).setup().get();
        home.findViewById(R.id.btn_tm_login).performClick();
        // startNext takes the activity that the home screen's click started.
        Activity login = AppTestSupport.startNext(home);
        assertEquals(TransporterLoginActivity.class, login.getClass());
        return login;
    }

    /** Logs in with the seed manager and returns the configuration screen. */
    private static Activity loginAsManager() throws Exception {
        Activity login = openLogin();
        logIn(login, "Fleet@123");
        // Returns the activity that the finishing login screen started.
        return AppTestSupport.startNext(login);
    }

    /** Types the seed manager's user name and this password, logs in and waits for the login screen to close. */
    private static void logIn(Activity login, String password) throws Exception {
        type(login, R.id.edt_tm_user_name, "transport.manager");
        type(login, R.id.edt_tm_password, password);
        login.findViewById(R.id.btn_tm_login).performClick();
        // The login screen finishes only after a successful login, so this wait fails the test on
        // a wrong password.
        AppTestSupport.idleUntil(login::isFinishing);
    }

    /** Waits for the "reset password?" prompt after a forgot-password request, accepts it and opens the reset screen. */
    private static Activity acceptResetPrompt(Activity from) throws Exception {
        // The input dialog is replaced as the latest dialog once the prompt appears.
        AppTestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        answer(DialogInterface.BUTTON_POSITIVE);
        Activity reset = AppTestSupport.startNext(from);
        assertEquals(ResetPasswordActivity.class, reset.getClass());
        return reset;
    }

    private static void answer(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        // Idling runs the work that the button's handler posted.
        ShadowLooper.idleMainLooper();
    }


    private static String tabs(Activity config) {
        TabLayout tabs = config.findViewById(R.id.tabLayout);
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // Builds "[Vehicle, Frequency, Map]" style text from the tab titles in order.
            s.append(i == 0 ? "[" : ", ").append(tabs.getTabAt(i).getText());
        }
        return s.append(']').toString();
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static String value(String key) {
        return TSBAppSession.getInstance().getValue(app(), key);
    }

    private static boolean flag(String key) {
        // Reads a boolean session value by key.
        return TSBAppSession.getInstance().getValueBoolean(app(), key);
    }

    private static JsonObject vehicle() {
        // First vehicle of the customer in the REST stub's state; tests read it and also change it
        // before logging in.
        return AppTestSupport.rest.getState().getAsJsonObject("customer").getAsJsonArray("vehicles").get(0).getAsJsonObject();
    }

    private static List<SignalListModel> signals() {
        // Every stored signal row, in the order the DAO returns them.
        return AppDatabase.getInstance(app()).signalListDao().getSignal();
    }
}
