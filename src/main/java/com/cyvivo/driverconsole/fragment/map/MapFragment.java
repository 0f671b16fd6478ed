/*
 * Runs the driver's map screen: it inflates the layout, finds its widgets, and sets the trip
 * button, bottom card and meters from the trip state read through CommonTrip. Start-trip and
 * end-trip requests go through a MapPresenter, which reports back through the MapView callbacks
 * (progress, errors, start and end results). Between onResume and onPause, receivers feed it
 * satellite counts, which toggle a blinking low-GPS banner, and speed and distance, which drive
 * the odometer, speedometer and speed-limit dialog. The map view is kept in static fields, so one
 * MapFragmentView can outlive a fragment instance until onDestroy stops its navigation; it is
 * built only once every runtime permission is held. Long-pressing the trip button raises a
 * two-second panic alert, with broadcasts at its start and end.
 */
package com.cyvivo.driverconsole.fragment.map;

import android.Manifest;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewAnimator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;

import com.cyvivo.driverconsole.BaseAppCompatActivity;
import com.cyvivo.driverconsole.R;
import com.cyvivo.driverconsole.constants.Constants;
import com.cyvivo.driverconsole.customviews.SeekArc;
import com.cyvivo.driverconsole.customviews.SpeedWarningDialog;
import com.cyvivo.driverconsole.customviews.TransparentProgressDialog;
import com.cyvivo.driverconsole.interfaces.OnButtonClick;
import com.cyvivo.driverconsole.model.CommonResponse;
import com.cyvivo.driverconsole.model.StartTripResponse;
import com.cyvivo.driverconsole.permissions.Permissions;
import com.cyvivo.driverconsole.utility.CommonInfo;
import com.cyvivo.driverconsole.utility.CommonTrip;
import com.cyvivo.driverconsole.utility.CommonVoice;
import com.cyvivo.driverconsole.utility.CustomDialogs;
import com.cyvivo.driverconsole.utility.NotificationReciever;
import com.cyvivo.driverconsole.utility.Utils;

/**
 * Serves as the MapView the presenter calls back, and as the click and long-click listener for its
 * own widgets; both listeners pick their action by view id.
 */
public class MapFragment extends Fragment implements MapView, View.OnClickListener, View.OnLongClickListener{

    /**
     * Set to the hosting activity in onCreate and used for dialogs, toasts, broadcasts and
     * trip-state lookups, so these calls assume the fragment is attached.
     */
    private Context mContext;

    private TextView mBtnRecenter;
    /**
     * Static, so both fields are shared by every instance of this fragment; setupMapFragmentView
     * reuses mapFragmentView only while isMapFragmentViewLoaded is true, and the mapLoaded
     * callbacks set that flag.
     */
    private static boolean isMapFragmentViewLoaded;
    private static MapFragmentView mapFragmentView;

    private View mView;
    private TransparentProgressDialog mProgress;
    private Dialog mDialog;
    private SpeedWarningDialog speedWarningDialog;
    private MapPresenter mPresenter;
    private CommonVoice commonVoice;


    private RelativeLayout tripStart_rl;
    private RelativeLayout lowGPS_rl;
    private RelativeLayout bottomList_rl;
    private RelativeLayout speedometer_rl;
    private RelativeLayout nextDirectionSpace_rl;

    private TextView tripStart_tv;
    private TextView speed_tv;
    private ImageView tripStart_iv;
    private ViewAnimator compassViewAnimator;
    private AlphaAnimation anim;
    private MediaPlayer mediaPlayer;
    private TextView mTxtNextPickUp;
    private TextView mTxtPassengerName, mTxtPassengerMobNo;
    private TextView nextDirection_tv;
    private TextView odo_tv, odoTitle_tv, kmTitle_tv;

    private SeekArc speedProgress_sa;
    private LinearLayout tripSpeed_ll;
    private LinearLayout odometer_ll;


    /**
     * Guards showPanicBtn: a second long press inside the two-second window neither restarts the
     * beep nor sends the panic-on broadcast again.
     */
    private boolean isPanicBtnActive=false;
    /**
     * Overwritten by each satellite-count broadcast; GPSReciever compares it with 5 to choose
     * whether the low-GPS banner blinks.
     */
    private int  satellitesInUseCount=10000;

    private static final int REQUEST_CODE_ASK_PERMISSIONS = 1;
    /**
     * Makes startGPSLowAnimation and stopGPSLowAnimation run at most once per change, so repeated
     * low counts do not restart the blink.
     */
    private boolean isSatelliteLowAnimActive=false;

    /**
     * hasPermissions must find every entry granted before the map view is built, and the same
     * array is requested again under REQUEST_CODE_ASK_PERMISSIONS.
     */
    private static final String[] RUNTIME_PERMISSIONS = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.INTERNET,
            Manifest.permission.ACCESS_WIFI_STATE,
            Manifest.permission.ACCESS_NETWORK_STATE,

    };

    /**
     * Public and static: true from onResume until onPause of the latest instance.
     */
    public static boolean isVisible=false;


    private ImageView toolbarNav_iv;
    private TextView toolbarTitle_tv;

    /**
     * Actions sent by setPanicAlertOn and setPanicAlertOff through the context's sendBroadcast.
     */
    public static final String BROADCAST_ACTION_PANIC_ON = "BROADCAST_ACTION_PANIC_ON";
    public static final String BROADCAST_ACTION_PANIC_OFF = "BROADCAST_ACTION_PANIC_OFF";

    private GPSReciever gpsReciever;
    private NotificationReciever notificationReciever;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext=getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        try {
            // Kept in mView because setUI finds every widget through this field, not through the
            // view passed to onViewCreated.
            mView = inflater.inflate(R.layout.fragment_map, container, false);
        }catch (InflateException e){}
            return mView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setUI();

    }

    /**
     * Order matters: the trip-button views come before showTripStartStop, mProgress before
     * setupMapFragmentView (the mapLoaded callbacks use it without a null check), and the
     * presenter and bottom-card views before setTripCardTripStart and setDataAsPerTripType, which
     * use both.
     */
    private void setUI() {
        toolbarTitle_tv=mView.findViewById(R.id.toolbar_title_tv);
        toolbarNav_iv=mView.findViewById(R.id.toolbar_navicon_iv);
        setToolBar();

        tripStart_rl=mView.findViewById(R.id.trip_start_rl);
        tripStart_tv=mView.findViewById(R.id.trip_start_tv);
        tripStart_iv=mView.findViewById(R.id.trip_start_iv);
        tripSpeed_ll=mView.findViewById(R.id.trip_speed_ll);
        speed_tv=mView.findViewById(R.id.currentSpeed_tv);

        compassViewAnimator = mView.findViewById(R.id.compass_img);
        mBtnRecenter = mView.findViewById(R.id.btn_recenter);

        lowGPS_rl=mView.findViewById(R.id.low_gps_rl);
        mTxtNextPickUp=mView.findViewById(R.id.txt_next_pick_up_point);
        // Selecting the TextView lets a marquee ellipsize in the layout scroll long destination or
        // route names.
        mTxtNextPickUp.setSelected(true);

        mProgress = new TransparentProgressDialog(mContext);

        speedWarningDialog=new SpeedWarningDialog(mContext);
        commonVoice=new CommonVoice();
        showTripStartStop();

        setupMapFragmentView();


        bottomList_rl=mView.findViewById(R.id.bottomList_rl);
        mTxtPassengerName=mView.findViewById(R.id.txt_passenger_name);
        mTxtPassengerMobNo=mView.findViewById(R.id.txt_passenger_mobile_no);
        nextDirection_tv=mView.findViewById(R.id.next_direction_tv);
        odometer_ll=mView.findViewById(R.id.odometer_bg_ll);
        speedometer_rl=mView.findViewById(R.id.speedometer_bg_rl);


        odoTitle_tv=mView.findViewById(R.id.odo_title_tv);
        odo_tv=mView.findViewById(R.id.odo_tv);
        kmTitle_tv=mView.findViewById(R.id.km_title_tv);
        speedProgress_sa=mView.findViewById(R.id.speedProgress_sa);
        nextDirectionSpace_rl=mView.findViewById(R.id.next_direction_space_rl);

        Typeface type = ResourcesCompat.getFont(mContext,R.font.digitalfont);
        odoTitle_tv.setTypeface(type);
        odo_tv.setTypeface(type);
        kmTitle_tv.setTypeface(type);


        // Built only after the views above, since the next calls may trigger presenter callbacks
        // that touch them.
        mPresenter =new MapPresenter(new MapInteractor(),this,mContext);

        setTripCardTripStart();
        setListners();

        setDataAsPerTripType();
    }

    /**
     * Chooses the card by trip state: scheduled shows meters and the destination name; instant
     * hides meters and shows the passenger card with route, name and number; any other started
     * trip shows meters and a fixed message; no trip hides meters, then shows and speaks the start
     * prompt. Runs from setUI and again after a successful start.
     */
    private void setDataAsPerTripType() {

        if(CommonTrip.isTripStarted(mContext))
        {
            if(CommonTrip.isScheduledTrip(mContext))
            {
                bottomList_rl.setVisibility(View.GONE);
                showOdoSpeedoMeter();
                mView.findViewById(R.id.linear_instant_trip).setVisibility(View.GONE);
                nextDirection_tv.setVisibility(View.VISIBLE);
                nextDirection_tv.setText("Destination");
                mTxtNextPickUp.setText(mPresenter.getDestinationName());
            }
            else if(CommonTrip.isInstantTrip(mContext))
            {
                bottomList_rl.setVisibility(View.VISIBLE);
                hideOdoSpeedMeter();
                mView.findViewById(R.id.linear_instant_trip).setVisibility(View.VISIBLE);
                nextDirection_tv.setVisibility(View.VISIBLE);
                nextDirection_tv.setText("Destination");
                mTxtNextPickUp.setText(mPresenter.getInstantTripPassengerRouteName());
                mTxtPassengerName.setText(mPresenter.getInstantTripPassengerName());
                mTxtPassengerMobNo.setText(mPresenter.getInstantTripPassengerMobileNumber());

            }
            else
            {
                // A started trip that is neither scheduled nor instant gets the meters but no
                // destination line.
                bottomList_rl.setVisibility(View.GONE);
                showOdoSpeedoMeter();
                mView.findViewById(R.id.linear_instant_trip).setVisibility(View.GONE);
                nextDirection_tv.setVisibility(View.GONE);
                mTxtNextPickUp.setText("Trip started drive safe");
            }
        }
        else
        {
            hideOdoSpeedMeter();
            showTripStartStopMessage(getString(R.string.please_start_trip_first));
            commonVoice. makeAnnouncement(mContext, getString(R.string.please_start_trip_first));
        }

    }

    /**
     * Starts the trip with no confirmation dialog only when the screen was opened by a trip-card
     * swipe; called once from setUI.
     */
    public void setTripCardTripStart()
    {
        if(isTripCardSwiped())
        {
            mPresenter.callStartTripApi(mContext);
        }

    }

    /**
     * True only when no trip is started and the arguments carry IS_TRIP_CARD set to true; missing
     * arguments or a missing key give false. With a trip already started it returns false even if
     * the flag is set, so reopening the screen does not start it twice.
     */
    public boolean isTripCardSwiped()
    {
        if(CommonTrip.isTripStarted(mContext))
        {
            return false;
        }
        else
        {
            if(getArguments()!=null)
            {
                if(getArguments().getBoolean("IS_TRIP_CARD"))
                {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Unregisters the three receivers that onResume registers, so each registration is paired with
     * one removal.
     */
    @Override
    public void onPause() {
        super.onPause();
        isVisible=false;

        unRegistorSatelliteCountReciever();
        unRegistorSpeedDistanceReciever();
        unRegistorNotificationReciever();
    }

    /**
     * The trip button takes both a click (start or end dialog) and a long click (panic alert).
     */
    private void setListners() {
        mBtnRecenter.setOnClickListener(this);
        compassViewAnimator.setOnClickListener(this);
        tripStart_rl.setOnClickListener(this::onClick);
        tripStart_rl.setOnLongClickListener(this::onLongClick);
        mTxtPassengerMobNo.setOnClickListener(this::onClick);
    }

    /**
     * Hides the passenger card and direction label so only the message line shows.
     */
    public void showTripStartStopMessage(String message)
    {
        bottomList_rl.setVisibility(View.GONE);
        nextDirection_tv.setVisibility(View.GONE);
        mTxtNextPickUp.setText(message);

    }

    @Override
    public void showProgress() {
        // Skips show when already showing, so nested progress calls do not stack.
        if (mProgress != null && !mProgress.isShowing())
            mProgress.show();
    }

    @Override
    public void hideProgress() {
        if (mProgress != null && mProgress.isShowing()) {
            mProgress.dismiss();
        }
    }

    @Override
    public void setError(String msg) {
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Only a true result changes state; the started flag is saved before showTripStartStop and
     * setDataAsPerTripType because both read CommonTrip.isTripStarted to choose the stop label and
     * the card.
     */
    @Override
    public void navigateToNextScreenStartTrip(Object object, String msg) {
        StartTripResponse mStartTripResponse = (StartTripResponse) object;

        if (mStartTripResponse.isResult()) {

            CustomDialogs.startOrEndTripDlg(mContext, "Trip Started", false);
            CommonTrip.setTripStarted(mContext,true);
            showTripStartStop();
            commonVoice. makeAnnouncement(mContext, "Trip has been started");

            CommonTrip.setTripStartLocation(mContext);
            CommonTrip.setTripStartDateTime(mContext);
            setDataAsPerTripType();


        }
    }

    @Override
    public void navigateToNextScreenEndTrip(Object object, String msg) {
        // On a true result the stored trip is cleared after the spoken message, and the completion
        // dialog opens.
        CommonResponse mCommonResponse = (CommonResponse) object;
        if (mCommonResponse.isResult()) {

            commonVoice. makeAnnouncement(mContext, getString(R.string.trip_completed_success_msg));
            new CommonTrip().clearTrip(mContext);
            CustomDialogs.startOrEndTripDlg(mContext, "Trip Completed", true);

        }
    }

    /**
     * Reuses the static MapFragmentView only when one exists and has reported success; otherwise
     * builds a new one with mapLoaded. Without permissions it requests them, and
     * onRequestPermissionsResult calls back here.
     */
    private void setupMapFragmentView() {

        // Check for the integrity of the current MapFragmentView instance before anything else.
        if (hasPermissions(getActivity(), RUNTIME_PERMISSIONS)) {
            if (mapFragmentView == null || isMapFragmentViewLoaded == false) {
                mapFragmentView = new MapFragmentView((AppCompatActivity) mContext, mapLoaded);
            }
        } else {
            requestPermissions(RUNTIME_PERMISSIONS, REQUEST_CODE_ASK_PERMISSIONS);
        }
    }

    /**
     * Below API 23, or with a null array, returns true at once; otherwise it stops at the first
     * permission not granted. An empty array also returns true.
     */
    private static boolean hasPermissions(Context context, String... permissions) {
        if (Build.VERSION.SDK_INT >= 23 && permissions != null) {
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(context,
                        permission)
                        != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_ASK_PERMISSIONS:
                // False when grantResults is empty, as happens when the request dialog is
                // cancelled.
                boolean askAgain = grantResults.length > 0;
                for (int index = 0; index < permissions.length; index++) {
                        /*
                         * If the user turned down the permission request in the past and chose the
                         * Don't ask again option in the permission request system dialog.
                         */
                    if (grantResults[index] != PackageManager.PERMISSION_GRANTED) {
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), permissions[index])) {
                            askAgain = false;
                            Toast.makeText(getActivity(),getString(R.string.required_permission) + permissions[index] +getString(R.string.not_granted)+ getString(R.string.please_go_to_setting_and_turn_on),
                                    Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(getActivity(), getString(R.string.required_permission) + permissions[index] + getString(R.string.not_granted)  ,
                                    Toast.LENGTH_LONG).show();
                        }
                    }
                }

                // Runs after the results have been reported, so the map is built only if every
                // permission in RUNTIME_PERMISSIONS is now held; otherwise the request is made
                // again, unless the request was cancelled (no results) or a permission was denied
                // with "don't ask again".
                if (askAgain)
                    setupMapFragmentView();

                break;
            // On a grant this checks the phone permission once more and shows a toast if the check
            // still fails; no call is placed here, so the driver taps the number again.
            case Constants.MY_PERMISSIONS_REQUEST_PHONE_CALL:
                // Phone call permission result
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    if (! Permissions.checkPhoneCallPermission(mContext))
                    {
                        Toast.makeText(mContext, getString(R.string.please_grant_phone_call_permission), Toast.LENGTH_SHORT).show();
                    }
                }

                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Callbacks from MapFragmentView: loading and error clear the static loaded flag so the next
     * setupMapFragmentView builds a fresh view, while success sets it so the instance is reused.
     */
    MapLoaded mapLoaded = new MapLoaded() {
        @Override
        public void showMapLoadProgress() {
            isMapFragmentViewLoaded=false;
            mProgress.show();
        }

        @Override
        public void setMapLoadError() {
            isMapFragmentViewLoaded=false;
            mProgress.dismiss();
        }

        @Override
        public void setMapLoadSuccess() {
            isMapFragmentViewLoaded=true;
            mProgress.dismiss();
        }
    };

    /**
     * Registers a new instance of each receiver on every resume, to match the unregistering in
     * onPause.
     */
    @Override
    public void onResume() {
        super.onResume();
        isVisible=true;

        registorSatelliteCountReciever();
        registorSpeedDistanceReciever();
        registorNotificationReciever();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_recenter:
                // The recenter button is hidden once the map is recentred.
                mBtnRecenter.setVisibility(View.INVISIBLE);
                if (mapFragmentView != null)
                    mapFragmentView.recenterMap();
                break;

            case R.id.compass_img:

                // rotation sets an absolute angle, so a second tap while the compass sits at 180
                // degrees does not turn it further.
                compassViewAnimator.animate().rotation(180f).start();

                if (mapFragmentView != null)
                    mapFragmentView.callCompassAnimatorView();

                // Created on the UI thread during onClick, so the hide runs on that thread's
                // looper 5000 ms later.
                Handler h = new Handler();
                h.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        compassViewAnimator.setVisibility(View.INVISIBLE);
                    }
                }, 5000);
                break;

            case R.id.trip_start_rl: {

                setTripStartStop();


            }
            break;

            case R.id.txt_passenger_mobile_no: {
                callInstantTripPassenger();
            }
            break;
        }
    }


    /**
     * Returns true to consume the long press, so the trip button's click action does not also open
     * the start or end dialog.
     */
    @Override
    public boolean onLongClick(View v) {

        switch (v.getId()) {
           case R.id.trip_start_rl: {
                showPanicBtn();
            }
            break;

        }
        return true;
    }
    public  void hideOdoSpeedMeter()
    {
        nextDirectionSpace_rl.setVisibility(View.GONE);
        odometer_ll.setVisibility(View.GONE);
        speedometer_rl.setVisibility(View.GONE);
    }

    /**
     * Resets the readings to 0.0 km, 0 speed and an empty arc so a newly shown meter starts from
     * zero until the first broadcast.
     */
    public  void showOdoSpeedoMeter()
    {
        nextDirectionSpace_rl.setVisibility(View.VISIBLE);
        odometer_ll.setVisibility(View.VISIBLE);
        speedometer_rl.setVisibility(View.VISIBLE);
        odo_tv.setText("0.0");
        speed_tv.setText("0");
        speedProgress_sa.setProgress(0);
    }

        /**
         * Checks SIM support first, and shows a toast instead of calling when the device reports
         * none.
         */
        public void callInstantTripPassenger() {

        if(Utils.isSimSupport(mContext))
        {
            // ACTION_CALL dials straight away without showing the dialer, and it needs the phone
            // call permission: without it the check asks for it (request code 1005) and no call goes out.
            if (!Permissions.checkPhoneCallPermission(mContext))
                return;
            Intent phoneCallIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + mPresenter.getInstantTripPassengerMobileNumber()));
            startActivity(phoneCallIntent);
        }
        else
        {
            Toast.makeText(mContext,getResources().getString(R.string.sim_card_is_not_supported_by_this_device),Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Fades 0 to 1 in 600 ms and back in reverse, forever, so one blink takes 1200 ms; the flag
     * keeps a second call from stacking animations.
     */
    public void startGPSLowAnimation()
    {
        if(!isSatelliteLowAnimActive)
        {
            lowGPS_rl.setVisibility(View.VISIBLE);
            anim = new AlphaAnimation(0.0f, 1.0f);
            anim.setDuration(600); //You can manage the blinking time with this parameter
            anim.setStartOffset(0);
            anim.setRepeatMode(Animation.REVERSE);
            anim.setRepeatCount(Animation.INFINITE);
            lowGPS_rl.startAnimation(anim);
            isSatelliteLowAnimActive=true;
        }
    }

    /**
     * Cancels and resets the animation before hiding the banner and clearing the flag, so the next
     * low count can start it again.
     */
    public void stopGPSLowAnimation()
    {
        if(isSatelliteLowAnimActive)
        {
            lowGPS_rl.setVisibility(View.GONE);
            if(anim!=null)
            {
                anim.cancel();
                anim.reset();
            }
            isSatelliteLowAnimActive=false;

        }
    }




    /**
     * Registers a fresh receiver on the activity for SATELLITE_COUNT; RECEIVER_NOT_EXPORTED keeps
     * broadcasts from other apps from reaching it.
     */
    public void registorSatelliteCountReciever()
    {
        gpsReciever = new GPSReciever();
        IntentFilter filter = new IntentFilter();
        filter.addAction("SATELLITE_COUNT");
        ContextCompat.registerReceiver(getActivity(), gpsReciever, filter, ContextCompat.RECEIVER_NOT_EXPORTED);

    }


    public void unRegistorSatelliteCountReciever()
    {
        if(gpsReciever!=null)
        {
            // Unregisters from the activity, the same context the receiver was registered on.
            getActivity().unregisterReceiver(gpsReciever);
        }

    }


    /**
     * Distance is shown as given; speed must be a whole-number string because it is parsed for the
     * arc, e.g. "42" sets progress 42. The null checks cover calls that arrive before setUI has
     * found the views.
     */
    public  void setDistance(String speed, String distance)
    {
        if(odo_tv!=null && speed_tv!=null && speedProgress_sa!=null)
        {
            odo_tv.setText(distance);
            speed_tv.setText(speed);
            speedProgress_sa.setProgress(Integer.parseInt(speed));
        }
    }


    /**
     * Example with a limit of 60: speed "72" opens the dialog with 72 and 60, a following "75"
     * only updates it, and "58" dismisses it. A speed equal to the limit counts as within it.
     */
    public void  setSpeedLimitWarning(String speed)
    {
        int intSpeed=Integer.parseInt(speed);
        if(intSpeed>CommonInfo.getSpeedLimit(mContext))
        {
            if(!speedWarningDialog.isShowing())
            {
                speedWarningDialog.show(intSpeed,CommonInfo.getSpeedLimit(mContext));
            }
            else
            {
                speedWarningDialog.updateSpeed(intSpeed);
            }

        }
        else
        {
            if(speedWarningDialog.isShowing())
            {
                speedWarningDialog.dismiss();
            }

        }
    }


    /**
     * Reads satellite_count as a string extra: a count of 4 or fewer starts the blinking banner, 5
     * or more stops it.
     */
    public class GPSReciever extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
        String count =  intent.getStringExtra("satellite_count");
                    satellitesInUseCount = Integer.parseInt(count);
                if (satellitesInUseCount >= 5) {
                    stopGPSLowAnimation();
                } else {
                  startGPSLowAnimation();
                }

        }
    }
    SpeedDistanceReciever speedDistanceReciever;
    public void registorSpeedDistanceReciever()
    {
        speedDistanceReciever = new SpeedDistanceReciever();
        IntentFilter filter = new IntentFilter();
        filter.addAction("SPEED_DISTANCE_BROADCAST");
        ContextCompat.registerReceiver(getActivity(), speedDistanceReciever, filter, ContextCompat.RECEIVER_NOT_EXPORTED);

    }


    public void unRegistorSpeedDistanceReciever()
    {
        if(speedDistanceReciever!=null)
        {
            getActivity().unregisterReceiver(speedDistanceReciever);
        }

    }



    /**
     * Meters update for every trip but instant ones, whose layout hides them; the speed-limit
     * check runs for every broadcast, whatever the trip state.
     */
    public class SpeedDistanceReciever extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String speed =  intent.getStringExtra("currentSpeed");
            String distance =  intent.getStringExtra("currentDistance");
            if(!CommonTrip.isInstantTrip(mContext))
            {
                setDistance(speed,distance);
            }
            setSpeedLimitWarning(speed);



        }
    }

    ///////////Notification Reciever
    public void registorNotificationReciever()
    {
        // The receiver registers itself on mContext, and unRegistorNotificationReciever removes it
        // from that same context.
        notificationReciever = new NotificationReciever();
        notificationReciever.registorNotificationReciever(mContext);

    }


    public void unRegistorNotificationReciever()
    {
        if(notificationReciever!=null)
        {
           mContext.unregisterReceiver(notificationReciever);
        }
    }








    /**
     * Chooses the end or start dialog from the trip state at tap time; on confirm, scheduled and
     * instant trips go through the real API, and any other trip goes through the presenter's fake
     * start or end call.
     */
    public void setTripStartStop()
    {

        if (CommonTrip.isTripStarted(mContext)) {
            CustomDialogs.showAlert(mContext.getResources().getString(R.string.end_trip),
                    mContext.getResources().getString(R.string.are_you_ready_to_end_trip), new OnButtonClick() {
                        @Override
                        public void onButtonclick(String str) {
                            if (CommonTrip.isScheduledTrip(mContext) || CommonTrip.isInstantTrip(mContext)) {
                            mPresenter.callEndTripApi(mContext);


                            } else {

                                mPresenter.callFakeEndTripApi();
                            }

                        }
                    }, mContext.getResources().getString(R.string.yes), mContext.getResources().getString(R.string.no), mContext);

        }


        else
        {
            CustomDialogs.showAlert(mContext.getResources().getString(R.string.start_trip),
                    mContext.getResources().getString(R.string.are_you_ready_to_start_trip), new OnButtonClick() {
                        @Override
                        public void onButtonclick(String str) {

                            if (CommonTrip.isScheduledTrip(mContext) || CommonTrip.isInstantTrip(mContext)) {
                                mPresenter.callStartTripApi(mContext);
                            } else {
                                mPresenter.callFakeStartTripApi();

                            }
                        }
                    }, mContext.getResources().getString(R.string.yes), mContext.getResources().getString(R.string.no), mContext);


        }

    }



    /**
     * The else-if tests the negation of the first condition, so exactly one of the two buttons is
     * shown.
     */
    public void showTripStartStop() {
        if (CommonTrip.isTripStarted(mContext)) {
            showStopBtn();
        }
         else if (!CommonTrip.isTripStarted(mContext)) {

            showStartBtn();
        }
    }

    /**
     * Differs from showStopBtn only in label and icon; both hide the speed row.
     */
    public void showStartBtn() {

        tripSpeed_ll.setVisibility(View.GONE);
        tripStart_tv.setVisibility(View.VISIBLE);
        tripStart_tv.setText(getString(R.string.start_txt));
        tripStart_iv.setImageResource(R.drawable.start_btn_icon);
    }


    public void showStopBtn() {

        tripSpeed_ll.setVisibility(View.GONE);
        tripStart_tv.setVisibility(View.VISIBLE);
        tripStart_tv.setText(getString(R.string.stop_txt));
        tripStart_iv.setImageResource(R.drawable.stop_btn_icon);
    }

    /**
     * Sequence: panic-on broadcast, flag set, panic label and icon, beep, then stopPanicBtn 2000
     * ms later on the UI thread.
     */
    public void showPanicBtn() {
        if(!isPanicBtnActive)
        {

            setPanicAlertOn();
            isPanicBtnActive=true;
            tripSpeed_ll.setVisibility(View.GONE);
            tripStart_tv.setVisibility(View.VISIBLE);
            tripStart_tv.setText(getString(R.string.panic_txt));
            tripStart_iv.setImageResource(R.drawable.panic_btn_icon);

            // MediaPlayer.create returns a prepared player, so start needs no prepare call; each
            // alert creates a new player.
            mediaPlayer= MediaPlayer.create(mContext,R.raw.beepsound);
            mediaPlayer.start();

            Handler h = new Handler();
            h.postDelayed(new Runnable() {
                @Override
                public void run() {
                    stopPanicBtn();
                }
            }, 2000);
        }

    }


    /**
     * Stops the beep if still playing and sends the panic-off broadcast before clearing the flag
     * that lets the next long press raise an alert.
     */
    public void stopPanicBtn() {

        if(mediaPlayer!=null)
        {
            if(mediaPlayer.isPlaying())
            {
                mediaPlayer.stop();
            }
        }
        setPanicAlertOff();
        // Restores the start or stop label that the panic label replaced, according to the current
        // trip state, while the fragment is still attached to its screen.
        if (isAdded())
            showTripStartStop();
        isPanicBtnActive=false;


    }

    /**
     * Casts the host to BaseAppCompatActivity to open the drawer, so the fragment must sit in that
     * activity type.
     */
    public  void setToolBar()
    {
        toolbarTitle_tv.setText(getString(R.string.navigator_txt));
        toolbarNav_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((BaseAppCompatActivity)getActivity()).openDrawerMenu();
            }
        });

    }



    /**
     * Sends an implicit broadcast with only the panic-on action and no extras.
     */
    public  void setPanicAlertOn()
    {
        Intent intent = new Intent();
        intent.setAction(BROADCAST_ACTION_PANIC_ON);
        mContext.sendBroadcast(intent);

    }


    public  void setPanicAlertOff()
    {
        Intent intent = new Intent();
        intent.setAction(BROADCAST_ACTION_PANIC_OFF);
        mContext.sendBroadcast(intent);

    }

    /**
     * Stops navigation and clears both static fields so the next fragment instance builds a new
     * map view, then stops any voice announcement still in progress.
     */
    @Override
    public void onDestroy() {
        if (mapFragmentView != null) {
            mapFragmentView.navigationManager.stop();
            mapFragmentView=null;
            isMapFragmentViewLoaded = false;
        }
        if(commonVoice!=null)
        {
            commonVoice.stopAnnouncement();
        }
        super.onDestroy();
    }
}
