/*
 * Checks that each layout of the app inflates under AppTheme, as a smoke test that runs in a
 * Robolectric-built activity. One test walks the LAYOUTS table of resource ids in order and
 * inflates each one through a themed inflater taken from an AppCompatActivity. The first failure
 * stops the loop and names the layout by its resource entry name, so a broken attribute, style or
 * view class shows up as one readable assertion instead of a bare inflation stack trace.
 */
package com.cyvivo.driverconsole;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Inflates every layout of the app under AppTheme, through an activity's inflater so that the
 * map's platform <fragment> tag is handled as in the app.
 */
@RunWith(RobolectricTestRunner.class)
public class LayoutInflationTest {

    /**
     * Every layout id the test inflates, in no required order; a layout added to the app is
     * covered only once its id is listed here.
     */
    private static final int[] LAYOUTS = {
            R.layout.activity_about_us,
            R.layout.activity_announcement,
            R.layout.activity_change_password,
            R.layout.activity_country_code,
            R.layout.activity_dashboard,
            R.layout.activity_driver_login,
            R.layout.activity_driver_map_dashboard,
            R.layout.activity_fuel_expense,
            R.layout.activity_language_and_input,
            R.layout.activity_main_login,
            R.layout.activity_message_send,
            R.layout.activity_messages_list,
            R.layout.activity_notifications,
            R.layout.activity_profile,
            R.layout.activity_reset_password,
            R.layout.activity_signal_upload,
            R.layout.activity_sound,
            R.layout.activity_splashscreen,
            R.layout.activity_tm_login,
            R.layout.activity_transporter_configuration,
            R.layout.dialog_baground_location_permission,
            R.layout.dialog_download_content,
            R.layout.dialog_email_verification,
            R.layout.dialog_find_drivers,
            R.layout.dialog_forgot_password,
            R.layout.dialog_select_image,
            R.layout.dialog_show_realisticview,
            R.layout.dialog_speed_warning,
            R.layout.dialog_start_or_end_trip,
            R.layout.fragment_cctv_configuration,
            R.layout.fragment_frequency_configuration,
            R.layout.fragment_map,
            R.layout.fragment_map_configuration,
            R.layout.fragment_settings,
            R.layout.fragment_signal_calendar,
            R.layout.fragment_signal_list,
            R.layout.fragment_vehicle_configuration,
            R.layout.gridview_calendar_content,
            R.layout.layout_toolbar,
            R.layout.notification_toast,
            R.layout.popup_clear_trip,
            R.layout.popup_data_cost_warning,
            R.layout.popup_new_message,
            R.layout.sidemenu_profile_view,
            R.layout.single_add_message_spinner_item,
            R.layout.single_attendance_row,
            R.layout.single_item_announcement_song_list,
            R.layout.single_item_array_adapter_spinner,
            R.layout.single_item_array_adapter_spinner_white_bg,
            R.layout.single_item_countries,
            R.layout.single_item_driver_listing,
            R.layout.single_item_language_and_input,
            R.layout.single_item_map_list,
            R.layout.single_item_message,
            R.layout.single_item_navigation,
            R.layout.single_item_notification,
            R.layout.single_item_send_msg,
            R.layout.single_item_settings_menu,
            R.layout.single_item_show_answers,
            R.layout.single_item_signallist_adaptor,
            R.layout.single_item_tab_tm_config,
            R.layout.single_item_tm_config_tabs,
            R.layout.single_item_trip_selection,
            R.layout.single_item_viewpager_driver,
            R.layout.single_list_item_spinner,
            R.layout.trasperant_progress_dialog
    };

    @Test
    public void everyLayoutInflates() {
        // setup() drives the activity through create, start and resume, so AppCompat has installed
        // its view factory on the activity's inflater before any layout is inflated.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // ContextThemeWrapper hands out a clone of the activity's inflater bound to the wrapper,
        // so the activity's factories come along while AppTheme supplies the attributes the
        // layouts resolve.
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(activity, R.style.AppTheme));
        for (int layout : LAYOUTS) {
            try {
                // A fresh FrameLayout parent lets each root's layout_ parameters be resolved, and
                // attachToRoot false keeps the view out of it; the returned view is discarded
                // because only the inflation matters.
                inflater.inflate(layout, new FrameLayout(activity), false);
            } catch (RuntimeException e) {
                // InflateException and resource errors are RuntimeExceptions. Rethrowing keeps the
                // cause and puts the layout's entry name in the message, so the failure says which
                // layout broke.
                throw new AssertionError(activity.getResources().getResourceEntryName(layout), e);
            }
        }
    }
}
