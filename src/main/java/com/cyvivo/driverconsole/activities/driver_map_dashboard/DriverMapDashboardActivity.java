/*
 * Hosts the driver's map screen inside a navigation drawer and sends drawer taps either to other
 * activities or to fragments shown in one container. onCreate builds the drawer, shows a
 * MapFragment, and then follows any notification link in the launching intent. Both the drawer's
 * menu and the meaning of each tapped position depend on CommonInfo.isOffline. The fragment
 * back-stack count decides what back does: with one entry it leaves for the driver dashboard
 * unless a trip is running, and with more it pops normally.
 */
package com.cyvivo.driverconsole.activities.driver_map_dashboard;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.cyvivo.driverconsole.BaseAppCompatActivity;
import com.cyvivo.driverconsole.R;
import com.cyvivo.driverconsole.activities.about_us.AboutUsActivity;
import com.cyvivo.driverconsole.activities.announcements.AnnouncementActivity;
import com.cyvivo.driverconsole.activities.driver_dashboard.DriverDashboardActivity;
import com.cyvivo.driverconsole.activities.fuel_expenses.FuelExpenseActivity;
import com.cyvivo.driverconsole.activities.messages.MessageActivity;
import com.cyvivo.driverconsole.activities.notifications.NotificationActivity;
import com.cyvivo.driverconsole.activities.signal_upload.SignalUploadActivity;
import com.cyvivo.driverconsole.fragment.map.MapFragment;
import com.cyvivo.driverconsole.fragment.settings.SettingsFragment;
import com.cyvivo.driverconsole.interfaces.OnItemClick;
import com.cyvivo.driverconsole.utility.CommonInfo;
import com.cyvivo.driverconsole.utility.CommonTrip;
import com.cyvivo.driverconsole.utility.CustomCommunicator;
import com.cyvivo.driverconsole.utility.Utils;

import java.util.Arrays;

public class DriverMapDashboardActivity extends BaseAppCompatActivity implements CustomCommunicator.OnProfileUpdateListener {

    private DrawerLayout mDrawerLayout;
    private Context mContext;

    /**
     * Drawer callback handed to both menu variants by setDrawerLayout. Every tap goes through
     * startActivities, which closes the drawer first.
     */
    OnItemClick onItemClick = new OnItemClick() {
        @Override
        public void onItemClick(int position) {
           startActivities(position);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_driver_map_dashboard);
        setOrientation();
        setUI();
        // Runs after setUI, so the map fragment is already committed beneath whatever screen the
        // notification link opens.
        setNotificationIntent();
    }

    private void setUI() {
        mContext = this;
        mDrawerLayout = findViewById(R.id.drawer_layout);
        setDrawerLayout(mContext);
        setMapFragment();
    }

    public void setMapFragment() {
        // The flag from the launching intent is passed to the fragment as an argument and defaults
        // to false when absent.
        boolean isTripCard = getIntent().getBooleanExtra("IS_TRIP_CARD", false);
        Bundle bundle = new Bundle();
        bundle.putBoolean("IS_TRIP_CARD", isTripCard);

        MapFragment fragment = new MapFragment();
        fragment.setArguments(bundle);
        replaceMapFragment(fragment);
    }

    private void replaceFragment(Fragment fragment) {
        // Unlike the map, settings is added with no tag or duplicate check, so each tap pushes
        // another entry. With the map at count 1, opening settings makes the count 2.
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.slide_from_left, R.anim.slide_from_right)
                .replace(R.id.settings_container, fragment)
                .addToBackStack(null)
                .commit();
    }

    private void replaceMapFragment(Fragment fragment) {
        // The class name serves both as the back-stack name to pop to and as the fragment tag, so
        // a MapFragment is only added when neither lookup finds one.
        String backStateName = fragment.getClass().getName();
        FragmentManager manager = getSupportFragmentManager();
        boolean fragmentPopped = manager.popBackStackImmediate(backStateName, 0);
        if (!fragmentPopped && manager.findFragmentByTag(backStateName) == null) { //fragment not in back stack, create it.
            FragmentTransaction ft = manager.beginTransaction();
            ft.replace(R.id.settings_container, fragment, backStateName);
            ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
            // Pushing this entry makes the first map count as one back-stack entry, which
            // onBackPressed treats as the bottom.
            ft.addToBackStack(null);
            ft.commit();
        }
    }

    private void startActivities(int position) {
        mDrawerLayout.closeDrawers();
        // Positions start at 1 and differ between modes. Offline inserts SignalUploadActivity at
        // 6, which moves settings to 7, About to 8 and rating to 9. Any other position, including
        // 0, does nothing. This numbering has to stay in step with the title and icon arrays
        // chosen in setDrawerLayout.
        if (!CommonInfo.isOffline(mContext)){
            switch (position) {
                case 1:
                    // With settings open over the map (count 2), the tap pops back to the map.
                    // Otherwise a MapFragment without the IS_TRIP_CARD argument is requested, and
                    // replaceMapFragment skips it if one is already tagged.
                    if(getSupportFragmentManager().getBackStackEntryCount() > 1) {
                        onBackPressed();
                    } else {
                        replaceMapFragment(new MapFragment());
                    }
                    break;
                case 2:
                    startActivity(new Intent(this, AnnouncementActivity.class));
                    break;
                case 3:
                    startActivity(new Intent(this, MessageActivity.class));
                    break;
                case 4:
                    startActivity(new Intent(this, NotificationActivity.class));
                    break;
                case 5:
                    startActivity(new Intent(this, FuelExpenseActivity.class));
                    break;
                case 6:
                    replaceFragment(new SettingsFragment());
                    break;
                case 7:
                    startActivity(new Intent(this, AboutUsActivity.class));
                    break;
                case 8:
                    Utils.rateMe(mContext);
                    break;
                default: break;
            }
        } else {
            switch (position) {
                case 1:
                    if(getSupportFragmentManager().getBackStackEntryCount() > 1) {
                        onBackPressed();
                    } else {
                        replaceMapFragment(new MapFragment());
                    }
                    break;
                case 2:
                    startActivity(new Intent(this, AnnouncementActivity.class));
                    break;
                case 3:
                    startActivity(new Intent(this, MessageActivity.class));
                    break;
                case 4:
                    startActivity(new Intent(this, NotificationActivity.class));
                    break;
                case 5:
                    startActivity(new Intent(this, FuelExpenseActivity.class));
                    break;

                case 6:
                    startActivity(new Intent(this, SignalUploadActivity.class));
                    break;

                case 7:
                    replaceFragment(new SettingsFragment());
                    break;

                case 8:
                    startActivity(new Intent(this, AboutUsActivity.class));
                    break;
                case 9:
                    Utils.rateMe(mContext);
                    break;
                default:
                    break;
            }
        }
    }

    public void setDrawerLayout(Context context) {
        // Picks the icon and title arrays for the same online or offline state that
        // startActivities checks when a row is tapped.
        if (!CommonInfo.isOffline(context)) {
            setDrawerLayout(context,
                    context.getResources().obtainTypedArray(R.array.MAP_DASHBOARD_SIDE_MENU_ICON),
                    Arrays.asList(context.getResources().getStringArray(R.array.MAP_DASHBOARD_SIDE_MENU_TITLE)),
                    onItemClick);
        } else {
            setDrawerLayout(context,
                    context.getResources().obtainTypedArray(R.array.MAP_DASHBOARD_SIDE_MENU_ICON_OFFLINE),
                    Arrays.asList(context.getResources().getStringArray(R.array.MAP_DASHBOARD_SIDE_MENU_TITLE_OFFLINE)),
                    onItemClick);
        }

        // Registers with the shared CustomCommunicator, on which DriverProfileActivity calls
        // setProfileUpdated after a save; onProfileUpdate then refreshes the driver info.
        CustomCommunicator.getInstance().setProfileUpdateListener(this);
    }

    @Override
    public void onProfileUpdate() {
        super.refreshDriverInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The GPS check runs on every resume, including each return from a screen opened from the
        // drawer.
        Utils.checkGPSEnable(mContext, activity);
    }

    @Override
    public void onBackPressed() {
        // A count of 1 means only the map is left. Back then opens DriverDashboardActivity and
        // finishes this screen, but while a trip is started the press is ignored. At count 0
        // nothing happens.
        if(getSupportFragmentManager().getBackStackEntryCount() == 1) {
            if (!CommonTrip.isTripStarted(mContext)) {
                startActivity(new Intent(mContext, DriverDashboardActivity.class));
                finish();
            }
        } else if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            super.onBackPressed();
        }
    }

    public void setNotificationIntent(){

        // Only intents with this action are followed. The checks run in order, so a link
        // containing both "announcement" and "message" opens announcements. A non-null link
        // matching none of the words opens nothing, and an empty or literal "null" link opens the
        // notification list.
        if(getIntent().getAction() != null && getIntent().getAction().equals("NOTIFICATION_ANDROID_LINK")){
            String notify_link = getIntent().getStringExtra("notify_link");
            if(notify_link != null){
                if(notify_link.equals("") || notify_link.equals("null")){
                    startActivity(new Intent(this, NotificationActivity.class));
                }
                else if(notify_link.contains("announcement") || notify_link.contains("audio")){
                    startActivity(new Intent(this, AnnouncementActivity.class));
                }
                else if(notify_link.contains("message")){
                    startActivity(new Intent(this, MessageActivity.class));
                }
            }
        }

    }
}
