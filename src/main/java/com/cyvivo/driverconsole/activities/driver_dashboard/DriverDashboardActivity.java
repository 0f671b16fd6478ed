/*
 * Trip-selection screen shown after driver login: it lists the driver's trips plus an "Unscheduled
 * Trip" row that is always appended, lets the driver select one by tapping or by a trip-card
 * intent, and asks the presenter to load the route that matches the trip kind.
 * DriverDashboardPresenter does the network and NFC work and reports back through the
 * DriverDashboardView methods. These hand over to DriverMapDashboardActivity, show errors, or fill
 * the list. The click handlers and the selection methods share three pieces of state:
 * mDriverTripList, pos and isTripSelected. A selection is also written to TSBAppSession so the
 * trip details outlive this screen. The drawer menu and the refresh button differ between online
 * and offline mode.
 */
package com.cyvivo.driverconsole.activities.driver_dashboard;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvivo.driverconsole.BaseAppCompatActivity;
import com.cyvivo.driverconsole.R;
import com.cyvivo.driverconsole.activities.about_us.AboutUsActivity;
import com.cyvivo.driverconsole.activities.driver_login.DriverLoginActivity;
import com.cyvivo.driverconsole.activities.driver_map_dashboard.DriverMapDashboardActivity;
import com.cyvivo.driverconsole.activities.fuel_expenses.FuelExpenseActivity;
import com.cyvivo.driverconsole.activities.main_login.MainLoginActivity;
import com.cyvivo.driverconsole.activities.signal_upload.SignalUploadActivity;
import com.cyvivo.driverconsole.adapter.TripSelectionAdapter;
import com.cyvivo.driverconsole.constants.Constants;
import com.cyvivo.driverconsole.customviews.TransparentProgressDialog;
import com.cyvivo.driverconsole.gps_update_location.LocationAddressGet;
import com.cyvivo.driverconsole.interfaces.OnButtonClick;
import com.cyvivo.driverconsole.interfaces.OnItemClick;
import com.cyvivo.driverconsole.interfaces.PositionInterface;
import com.cyvivo.driverconsole.model.DriverLoginResponse;
import com.cyvivo.driverconsole.model.DriverTripList;
import com.cyvivo.driverconsole.permissions.Permissions;
import com.cyvivo.driverconsole.sharepreference.TSBAppSession;
import com.cyvivo.driverconsole.utility.CommonInfo;
import com.cyvivo.driverconsole.utility.CommonLocation;
import com.cyvivo.driverconsole.utility.CommonTrip;
import com.cyvivo.driverconsole.utility.CommonVoice;
import com.cyvivo.driverconsole.utility.CustomDialogs;
import com.cyvivo.driverconsole.utility.Utils;

import java.util.ArrayList;
import java.util.Arrays;

public class DriverDashboardActivity extends BaseAppCompatActivity implements View.OnClickListener, DriverDashboardView {
    private DrawerLayout mDrawerLayout;
    private Context mContext;
    private ImageView toolbarNav_iv,toolbarRefresh_iv;
    private TextView toolbarTitle_tv;
    private RecyclerView mRcTripSelection;
    private TripSelectionAdapter mTripSelectionAdapter;
    private TransparentProgressDialog mProgress;
    private DriverDashboardPresenter mPresenter;
    /**
     * Rows shown by the adapter; showTripList may replace this reference with the list from the
     * server response.
     */
    private ArrayList<DriverTripList> mDriverTripList = new ArrayList<>();
    private CardView tripContinuation_cv;
    /**
     * Index of the row last picked through setTripSelection; the Continue button continues this
     * trip.
     */
    private int pos;
    /**
     * 0 means one row is flagged as selected, 1 means none is; every refresh or list rebuild
     * resets it to 1.
     */
    private int isTripSelected = 1;
    private CommonVoice commonVoice;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
        setOrientation();
        setUI();
    }

    private void setUI() {
        mContext = DriverDashboardActivity.this;
        mPresenter = new DriverDashboardPresenter(mContext,this);
        commonVoice= new CommonVoice();
        // Called only after mPresenter and commonVoice exist, because the welcome message needs
        // both.
        setDriverWelcomeAnnouncement();
        mDrawerLayout = findViewById(R.id.drawer_layout);
        mPresenter.clearTrip();
        findViewById(R.id.img_refresh).setVisibility(View.VISIBLE);
        mRcTripSelection=findViewById(R.id.rcy_trip_selection);
        mProgress=new TransparentProgressDialog(mContext);
        toolbarTitle_tv=findViewById(R.id.toolbar_title_tv);
        toolbarNav_iv=findViewById(R.id.toolbar_navicon_iv);
        toolbarRefresh_iv=findViewById(R.id.img_refresh);
        tripContinuation_cv=findViewById(R.id.btn_trip_continue);
        setDrawerLayout(mContext);
        setToolBar();
        setListeners();
        Utils.setRecyclerView(mRcTripSelection,mContext);
        // Must come after setRecyclerView, because showTripList sets an adapter on the list view.
        setTripList();
        mPresenter.intialiseNFC();
    }

    private void setListeners()
    {
        tripContinuation_cv.setOnClickListener(this::onClick);
        toolbarRefresh_iv.setOnClickListener(this::onClick);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.btn_trip_continue:
                // Continue needs a flagged row (isTripSelected 0); it then continues the trip at
                // pos with tripCard false.
                if (mDriverTripList.size() != 0) {
                    if (isTripSelected == 0) {
                        setSelectedTrip(mDriverTripList.get(pos), false);
                    } else {
                        Toast.makeText(mContext, getString(R.string.please_select_trip), Toast.LENGTH_SHORT).show();
                    }
                }
                else{
                    Toast.makeText(mContext, "Please wait for trip", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.img_refresh:
                // Clears the selection before refetching; the new list arrives through
                // setDriverTripListAdapter, which rebuilds it.
                isTripSelected=1;
                mPresenter.callDriverTripSelectionListApi(mContext);
                break;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent is treated as a trip-card read. It only goes to the presenter when the app
        // is online and trip cards are enabled; offline it gets the same spoken "not enabled"
        // error.
        if(!CommonInfo.isOffline(mContext)) {
            if (!CommonInfo.isTripCardEnabled(mContext)) {
                setErrorVoice(getString(R.string.trip_card_not_enabled_txt));
            } else {
                mPresenter.callTripCardApi(intent, mDriverTripList);
            }
        }
        else{
            setErrorVoice(getString(R.string.trip_card_not_enabled_txt));
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // These checks run on every resume, so they are repeated after the user comes back from
        // the settings screens.
        Utils.checkGPSEnable(mContext,activity);
        Permissions.CheckAppLocationPermission(mContext);
        mPresenter.onResumeNFC();
        // The app needs automatic time. If it is off, "Enable" opens the date settings and any
        // other button closes the activity. Because the dialog is shown from onResume, it
        // reappears after returning from settings until the setting is on.
        if(!Utils.isTimeAutomatic(mContext))
        {
            CustomDialogs.showAlertForIsAutomaticTimeEnabled(getResources().getString(R.string.time_permission), getResources().getString(R.string.enable_time_permissions), new OnButtonClick() {
                @Override
                public void onButtonclick(String value) {
                    if(value.equalsIgnoreCase("Enable"))
                    {
                        startActivityForResult(new Intent(Settings.ACTION_DATE_SETTINGS),Constants.PERMISSIONS_SET_TIME);
                    }
                    else
                    {
                        finish();
                    }
                }
            },getResources().getString(R.string.enable),getResources().getString(R.string.cancel),mContext);
        }
    }
    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with onResumeNFC so NFC handling is active only while this screen is in the
        // foreground.
        mPresenter.onPauseNFC();
    }
    @Override
    public void showProgress() {
        mProgress.show();
    }
    @Override
    public void hideProgress() {
        mProgress.dismiss();
    }
    @Override
    public void setError(String error) {
        // Errors are routed by exact message text, ignoring case. If the server wording changes,
        // the message falls through to the plain toast. The generic failure swaps the list for the
        // "trip not found" label.
        if (error.equalsIgnoreCase("We regret for the inconvenience. Please try after some time")) {
            findViewById(R.id.txt_trip_not_found).setVisibility(View.VISIBLE);
            mRcTripSelection.setVisibility(View.GONE);
        }
        else if (error.equalsIgnoreCase("Wrong credentials provided"))
        {
            // On bad credentials the logged-in flag is cleared first. finishAffinity then closes
            // every activity in this task, so Back cannot return to the dashboard.
            TSBAppSession.getInstance().updateValue(mContext, "IS_DRIVER_LOGGEDIN", false);
            startActivity(new Intent(mContext, MainLoginActivity.class));
            finishAffinity();
        }
        else
        {
            Toast.makeText(mContext, error, Toast.LENGTH_SHORT).show();
        }
    }
    @Override
    public void setErrorVoice(String error) {
        commonVoice.makeAnnouncement(mContext,error);
        Toast.makeText(mContext, error, Toast.LENGTH_SHORT).show();
    }
    @Override
    public void setErrorTripContinuation(String error) {
        Toast.makeText(mContext, error, Toast.LENGTH_SHORT).show();
    }
    @Override
    public void navigateToNextScreenRouteData(boolean tripCard) {
        Intent i = new Intent(mContext, DriverMapDashboardActivity.class);
        i.putExtra("IS_TRIP_CARD", tripCard);
        // CLEAR_TOP together with finish() keeps this selection screen off the back stack of the
        // map screen.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
        finish();
    }
    @Override
    public void navigateToNextScreenData() {
        Intent i = new Intent(mContext, DriverMapDashboardActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
        finish();
    }
    @Override
    public void setTripCardSelection(DriverTripList driverTripList, int position) {
        // The order matters: setTripSelection creates mTripSelectionAdapter, stores pos and saves
        // the trip details. setTripSelectionPosition then needs that adapter for
        // notifyDataSetChanged. Finally the route is requested with tripCard true.
        setTripSelection(driverTripList, position);
        setTripSelectionPosition(position);
        setSelectedTrip(driverTripList, true);
    }

    @Override
    public void setDriverTripListAdapter(Object result,String errorMsg) {
        // The presenter must pass a DriverLoginResponse here, or the cast throws
        // ClassCastException.
        DriverLoginResponse response=(DriverLoginResponse)result;
        showTripList(response);
    }

    public void setDriverWelcomeAnnouncement()
    {
        // The null check comes first so a missing FROM_SCREEN extra skips the greeting instead of
        // throwing. Only an arrival from driver login speaks the welcome message and driver name.
        if(getIntent().getStringExtra("FROM_SCREEN") != null && getIntent().getStringExtra("FROM_SCREEN").equalsIgnoreCase("DRIVER_LOGIN"))
        {
            commonVoice.makeAnnouncement(mContext,mPresenter.getWelcomeMsg()+" "+ CommonInfo.getDriverName(mContext));
        }
    }

    public void setTripList()
    {
        // The first list comes from the login response the presenter already holds, without a
        // network call.
        DriverLoginResponse response=mPresenter.getDriverLoginResponse();
        showTripList(response);
    }
    public void showTripList(DriverLoginResponse response)
    {
        isTripSelected = 1;
        // Clears the current list. When online with a successful, non-empty response, it takes
        // over the response's trip list instead, so the clear only affects the old list. Either
        // way the synthetic unscheduled row is appended, so the list is never empty afterwards.
        // For example, 3 server trips give 4 rows with "Unscheduled Trip" last. Offline, only that
        // one row is shown.
        mDriverTripList.clear();
        if(response!= null && response.isResult() && response.getDriver_trip_list().size()>0&& !CommonInfo.isOffline(mContext)) {
            mDriverTripList = response.getDriver_trip_list();
            mDriverTripList.add(getDriverTripList());
        }
        else{
            mDriverTripList.add(getDriverTripList());
        }
        // -1 goes in the slot where setTripSelection passes the chosen index. This adapter is not
        // stored in mTripSelectionAdapter, which is assigned only in setTripSelection.
        mRcTripSelection.setAdapter(new TripSelectionAdapter(positionInterface, mContext,-1,mDriverTripList));
    }

    public void setTripSelection(DriverTripList driverTripList, int position) {
        // The adapter is rebuilt with the chosen index instead of being updated, then the list
        // scrolls to that row.
        mTripSelectionAdapter = new TripSelectionAdapter(positionInterface, mContext, position,
                mDriverTripList);
        mRcTripSelection.setAdapter(mTripSelectionAdapter);
        mRcTripSelection.smoothScrollToPosition(position);
        pos = position;
        setTripSelectionDetails(mContext, driverTripList);
    }

    public void setTripSelectionDetails(Context mContext, DriverTripList response) {
        // Saves the chosen trip under fixed session keys for later screens; trip_id is stored as
        // its String form.
        TSBAppSession.getInstance().updateValue(mContext, "TRIP_ID", String.valueOf(response.getTrip_id()));
        Log.e("checking", "trip type : " + response.getTrip_type());
        TSBAppSession.getInstance().updateValue(mContext, "TRIP_TYPE", response.getTrip_type());
        TSBAppSession.getInstance().updateValue(mContext, "TRIP_DIRECTION", response.getTrip_direction());
        TSBAppSession.getInstance().updateValue(mContext, "ROUTE_ID", response.getRoute_id());
        TSBAppSession.getInstance().updateValue(mContext, "ROUTE_NAME", response.getRoute_name());
        TSBAppSession.getInstance().updateValue(mContext, "SHIFT_NAME", response.getShift_name());
        TSBAppSession.getInstance().updateValue(mContext, "TRIP_START_TIME", response.getTrip_start_time());
        TSBAppSession.getInstance().updateValue(mContext, "TRIP_END_TIME", response.getTrip_end_time());
    }

    public void setTripSelectionPosition(final int position) {
        // Toggle: choosing the flagged row again clears it and sets isTripSelected to 1. Otherwise
        // every flag is cleared and only this row is flagged, so at most one row is ever selected.
        // For example, with row 1 flagged, choosing row 2 flags 2 and sets 0; choosing row 2 again
        // clears it and sets 1.
        if (mDriverTripList.get(position).isFlag()) {
            mDriverTripList.get(position).setFlag(false);
            isTripSelected = 1;
        } else {
            for (int i = 0; i < mDriverTripList.size(); i++) {
                if (mDriverTripList.get(i).isFlag()) {
                    mDriverTripList.get(i).setFlag(false);
                }
            }
            mDriverTripList.get(position).setFlag(true);
            isTripSelected = 0;

        }
        mTripSelectionAdapter.notifyDataSetChanged();
    }

    public void setSelectedTrip(DriverTripList response, boolean tripCard) {
        // The trip must be inside its start–end window; otherwise the toast explains why, using
        // the same times. Inside the window, a scheduled trip loads the predefined route (the only
        // one told whether a trip card was used), an instant trip loads the instant route, and
        // anything else loads the unscheduled route.
        if (CommonTrip.isRightTimeToContinueTrip(mContext, response.getTrip_start_time(), response.getTrip_end_time())) {
            if (CommonTrip.isScheduledTrip(mContext)) {
                mPresenter.callPredefinedRouteApi(mContext, tripCard);
            }
            else if(CommonTrip.isInstantTrip(mContext))
            {
                mPresenter.callInstantRouteApi(mContext);
            }
            else {
                mPresenter.callUnscheduldedRouteApi();
            }
        } else {
            Toast.makeText(mContext, CommonTrip.getTripContinuationErrorMsg(mContext, response.getTrip_start_time(), response.getTrip_end_time()), Toast.LENGTH_SHORT).show();
        }
    }

    PositionInterface positionInterface = new PositionInterface() {
        @Override
        public void click(int position) {
            // A tap only rebuilds the adapter, records pos and saves the trip details; the flag
            // toggling happens in clickPosition.
            if (mDriverTripList.size() > 0) {
                final DriverTripList response = mDriverTripList.get(position);
                setTripSelection(response, position);
            }
        }
        @Override
        public void clickPosition(int position, final int positionSelected) {
            // The incoming value is overwritten in both branches below. The method applies the
            // same single-selection toggle as setTripSelectionPosition, ending with isTripSelected
            // at 0 or 1.
            isTripSelected = position;
            if (mDriverTripList.get(positionSelected).isFlag()) {
                mDriverTripList.get(positionSelected).setFlag(false);
                isTripSelected = 1;

            } else {
                for (int i = 0; i < mDriverTripList.size(); i++) {
                    if (mDriverTripList.get(i).isFlag()) {

                        mDriverTripList.get(i).setFlag(false);
                    }
                }
                mDriverTripList.get(positionSelected).setFlag(true);
                isTripSelected = 0;
            }
            mTripSelectionAdapter.notifyDataSetChanged();
        }
    };
    public DriverTripList getDriverTripList() {
        // The synthetic row starts at the current time and ends at 23:59:59, so its time window
        // covers the rest of the day. Its route name is the driver's current address, and no trip
        // id is set.
        final DriverTripList response = new DriverTripList();
        response.setTrip_name("Unscheduled Trip");
        response.setTrip_type("unscheduled");
        response.setTrip_start_time(Utils.getCurrentTime());
        response.setTrip_end_time("23:59:59");
        response.setRoute_name(getStartPoint());
        response.setShift_name("Not Available");
        return response;
    }
    public String getStartPoint() {
        // The stored latitude and longitude must be numeric strings, because Double.parseDouble
        // throws on null or non-numeric text. A null, literal "null" or empty address becomes "Not
        // Available".
        String address = LocationAddressGet.getAddressFromLatLong(mContext,Double.parseDouble(CommonLocation.getCurrentLattitude(mContext)),Double.parseDouble(CommonLocation.getCurrentLongitude(mContext)));
        return address == null || address.equals("null") || address.equals("") ? "Not Available" : address;
    }
    public void setToolBar()
    {
        toolbarTitle_tv.setText(getString(R.string.driver_trip_selection));
        toolbarNav_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDrawerMenu();
            }
        });
        // Refresh is hidden offline because showTripList ignores server trips there, so fetching
        // would change nothing.
        if(CommonInfo.isOffline(mContext)) {
            toolbarRefresh_iv.setVisibility(View.GONE);
        }
        else{
            toolbarRefresh_iv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        // Back never leaves the screen directly; it asks for logout confirmation. The callback
        // ignores which value it receives, clears the logged-in flag and returns to
        // DriverLoginActivity.
        CustomDialogs.showAlertForStartTripDlg(mContext ,getString(R.string.driver_console_app), getString(R.string.do_you_want_to_logout), new OnButtonClick() {
            @Override
            public void onButtonclick(String value) {
                TSBAppSession.getInstance().updateValue(mContext, "IS_DRIVER_LOGGEDIN", false);
                startActivity(new Intent(mContext, DriverLoginActivity.class));
                finish();
            }
        });
    }
    OnItemClick onItemClick = new OnItemClick() {
        @Override
        public void onItemClick(int position) {
            // Menu indices must stay in line with the order of the DRIVER_DASHBOARD_MENU arrays
            // chosen in setDrawerLayout; indices not listed here are ignored. Online, 1 is fuel
            // expenses, 2 is about, 3 is rating and 4 is logout.
            if(!CommonInfo.isOffline(mContext)) {
                switch (position) {
                    case 1:
                        startActivity(new Intent(mContext, FuelExpenseActivity.class));
                        mDrawerLayout.closeDrawers();
                        break;
                    case 2:
                        startActivity(new Intent(mContext, AboutUsActivity.class));
                        mDrawerLayout.closeDrawers();
                        break;
                    case 3:
                        Utils.rateMe(mContext);
                        mDrawerLayout.closeDrawers();
                        break;
                    case 4:
                        CustomDialogs.showAlertForStartTripDlg(mContext ,getString(R.string.driver_console_app), getString(R.string.do_you_want_to_logout), new OnButtonClick() {
                            @Override
                            public void onButtonclick(String value) {
                                TSBAppSession.getInstance().updateValue(mContext, "IS_DRIVER_LOGGEDIN", false);
                                startActivity(new Intent(mContext, DriverLoginActivity.class));
                                finish();
                            }
                        });
                        break;
                }
            }
            else
            {
                // Offline menu has an extra signal upload entry
                switch (position) {
                    case 1:
                        startActivity(new Intent(mContext, FuelExpenseActivity.class));
                        mDrawerLayout.closeDrawers();
                        break;
                    case 2:
                        startActivity(new Intent(mContext, SignalUploadActivity.class));
                        mDrawerLayout.closeDrawers();
                        break;
                    case 3:
                        startActivity(new Intent(mContext, AboutUsActivity.class));
                        mDrawerLayout.closeDrawers();
                        break;
                    case 4:
                        Utils.rateMe(mContext);
                        mDrawerLayout.closeDrawers();
                        break;
                    case 5:
                        CustomDialogs.showAlertForStartTripDlg(mContext ,getString(R.string.driver_console_app), getString(R.string.do_you_want_to_logout), new OnButtonClick() {
                            @Override
                            public void onButtonclick(String value) {
                                TSBAppSession.getInstance().updateValue(mContext, "IS_DRIVER_LOGGEDIN", false);
                                startActivity(new Intent(mContext, DriverLoginActivity.class));
                                finish();
                            }
                        });
                        break;
                }
            }
        }
    };
    public void setDrawerLayout(Context mContext)
    {
        // The online or offline menu is chosen once, from setUI. A later change of mode does not
        // rebuild the drawer here, and onItemClick rereads the mode on each tap.
        if(!CommonInfo.isOffline(mContext)) {
            setDrawerLayout(mContext, mContext.getResources().obtainTypedArray(R.array.DRIVER_DASHBOARD_MENU_ICON), Arrays.asList(mContext.getResources().getStringArray(R.array.DRIVER_DASHBOARD_MENU)), onItemClick);
        }
        else
        {
            setDrawerLayout(mContext, mContext.getResources().obtainTypedArray(R.array.DRIVER_DASHBOARD_MENU_ICON_OFFLINE), Arrays.asList(mContext.getResources().getStringArray(R.array.DRIVER_DASHBOARD_MENU_OFFLINE)), onItemClick);
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops any announcement still playing so speech does not continue after the activity is
        // destroyed.
        commonVoice.stopAnnouncement();
    }
}
