/*
 * Shows the vehicle's login screen: vehicle and school details, on-duty and online switches, and
 * three status LEDs for GPS, internet and server, which are kept current by broadcasts. onCreate
 * builds the presenter, signal starter and views, then wires the listeners; onResume and onPause
 * register and unregister the broadcast receivers and NFC handling in matching pairs. Driver login
 * can start from the button or from a new intent passed to the presenter's driver card login,
 * whose result returns through mainLoginNavigateToNextScreen. Stored flags read through CommonInfo
 * and CommonTrip (configured, on duty, offline, trip started) gate nearly every action.
 */
package com.cyvivo.driverconsole.activities.main_login;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Animatable;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;

import com.cyvivo.driverconsole.BaseAppCompatActivity;
import com.cyvivo.driverconsole.R;
import com.cyvivo.driverconsole.activities.driver_dashboard.DriverDashboardActivity;
import com.cyvivo.driverconsole.activities.driver_login.DriverLoginActivity;
import com.cyvivo.driverconsole.activities.driver_map_dashboard.DriverMapDashboardActivity;
import com.cyvivo.driverconsole.activities.transporter_login.TransporterLoginActivity;
import com.cyvivo.driverconsole.boradcast_recievers.NetworkChangeReceiver;
import com.cyvivo.driverconsole.customviews.RoundedImageView;
import com.cyvivo.driverconsole.customviews.TransparentProgressDialog;
import com.cyvivo.driverconsole.interfaces.OnClearTripButtonClick;
import com.cyvivo.driverconsole.model.DriverLoginResponse;
import com.cyvivo.driverconsole.permissions.Permissions;
import com.cyvivo.driverconsole.services.SignalStarter;
import com.cyvivo.driverconsole.sharepreference.TSBAppSession;
import com.cyvivo.driverconsole.utility.CommonInfo;
import com.cyvivo.driverconsole.utility.CommonTrip;
import com.cyvivo.driverconsole.utility.CommonVoice;
import com.cyvivo.driverconsole.utility.CustomDialogs;
import com.cyvivo.driverconsole.utility.Utils;

/**
 * Main login screen activity
 */
public class MainLoginActivity extends BaseAppCompatActivity implements View.OnClickListener, View.OnTouchListener, MainLoginView {

    MainLoginPresenter mainLoginPresenter;

    SignalStarter signalStarter;

    CommonVoice commonVoice;

    private Context mContext;
    private boolean isSatelliteLowAnimActive = false;
    /**
     * Only setSatelliteStatus reads or writes this, and it reassigns the value before comparing
     * it, so the starting value is never compared.
     */
    private int satellitesInUseCount = 10000;
    private Animation anim;
    /**
     * Delay in milliseconds passed to postDelayed, so the IMEI text must be held for 5 seconds to
     * reveal the transport manager button.
     */
    int longClickDuration = 5000;
    /**
     * Set on ACTION_DOWN and cleared on ACTION_UP or ACTION_CANCEL; the delayed runnable checks it
     * before revealing the button.
     */
    boolean isLongPress = false;
    private final Handler longPressHandler = new Handler();
    private ImageView mImgNetworkStatus, mImgGPSStatus, mImgServerStatus;
    private LinearLayout serverStatus_ll, interntStatus_ll;
    private LinearLayout mLinearSattelite;

    private RoundedImageView mImgScool;

    private TextView mTxtVehicleNumber, mTxtSchoolName, mTxtSatteliteCount, mTxtImeiNumber;
    private SwitchCompat mSwitchOffDuty, offlineTracking_sw;
    private TransparentProgressDialog mProgress;
    private SignalIndicatorReciever signalIndicatorReciever;
    /**
     * On a connectivity change the callback sends an "internet_connection" broadcast, which
     * SignalIndicatorReciever is registered for and turns into an internet LED refresh.
     */
    private final NetworkChangeReceiver networkChangeReceiver = new NetworkChangeReceiver(msg -> sendBroadcast(new Intent("internet_connection")));


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_login);
        setOrientation();
        mContext = this;
        setUI();
        setListners();
    }


    private void setUI() {
        // The presenter is created first because intialiseNFC below needs it.
        mainLoginPresenter = new MainLoginPresenter(mContext, this);

        mTxtImeiNumber = findViewById(R.id.txt_imei);
        mTxtVehicleNumber = findViewById(R.id.txt_vehicle_number);
        mImgScool = findViewById(R.id.school_logo_img);
        mTxtSchoolName = findViewById(R.id.school_name_txt);


        mTxtSatteliteCount = findViewById(R.id.txt_sattelite_cnt);
        mLinearSattelite = findViewById(R.id.satellites_count_ll);
        mSwitchOffDuty = findViewById(R.id.offduty_switch);
        offlineTracking_sw = findViewById(R.id.offline_sw);
        mImgNetworkStatus = findViewById(R.id.img_internet_status);
        mImgGPSStatus = findViewById(R.id.img_gps_status);
        mImgServerStatus = findViewById(R.id.img_server_status);
        serverStatus_ll = findViewById(R.id.server_status_ll);
        interntStatus_ll = findViewById(R.id.internet_status_ll);

        // Must exist before startSignalService, which may call into it.
        signalStarter = new SignalStarter(mContext);
        startSignalService();
        signalIndicatorReciever = new SignalIndicatorReciever();
        mainLoginPresenter.intialiseNFC();
        mProgress = new TransparentProgressDialog(mContext);
        commonVoice=new CommonVoice();
        setVehicleInfo();
        // Runs after setVehicleInfo, so a trip whose clear time is over is dropped silently before
        // any login button can be pressed.
        clearIncompleteTrip();
        // The satellite count view starts out holding the network speed text; a SATELLITE_COUNT
        // broadcast below 5 replaces it with the count.
        mTxtSatteliteCount.setText(Utils.getNetSpeed(mContext));
        mTxtSatteliteCount.setVisibility(View.VISIBLE);
    }

    /**
     * Starts location signalling only when the vehicle is both configured and on duty; otherwise
     * it does nothing, so it can be called from setOffline without checking duty first.
     */
    public void startSignalService() {
        if (CommonInfo.isVehicleConfigured(mContext)) {
            if (CommonInfo.isVehicleOnDuty(mContext)) {
                signalStarter.startLocationSignalService();
            }
        }
    }

    /**
     * Fills the screen from stored vehicle info and sets both switch states and the LED colours to
     * match. A checked online switch means online, so the stored offline flag is shown inverted.
     * The IMEI long-press listener is attached only for a configured vehicle; when unconfigured,
     * the transport manager button is visible anyway.
     */
    public void setVehicleInfo(){

        mTxtImeiNumber.setText(getString(R.string.imei_no) + " " + CommonInfo.getIMEI(this.mContext));
        findViewById(R.id.linear_bottom).setVisibility(View.VISIBLE);
        if (CommonInfo.isVehicleConfigured(this.mContext)) {
            findViewById(R.id.btn_tm_login).setVisibility(View.GONE); // to hide transpotarter_manger login
            findViewById(R.id.school_details).setVisibility(View.VISIBLE);
            mTxtVehicleNumber.setText(getString(R.string.vehicle_no) + " " + CommonInfo.getVehicleNumber(this.mContext));
            Utils.setGlideImage(this.mContext, CommonInfo.getSchoolLogo(this.mContext), mImgScool, 0);
            mTxtSchoolName.setText(CommonInfo.getSchoolName(this.mContext));
            if (CommonInfo.isVehicleOnDuty(this.mContext)) {
                mSwitchOffDuty.setText(getString(R.string.on_duty));
                mSwitchOffDuty.setChecked(true);
                // On duty: GPS grey, internet from the live connection, server from the stored
                // flag.
                showIntialStatus();
            } else {
                mSwitchOffDuty.setText(getString(R.string.off_duty));
                mSwitchOffDuty.setChecked(false);
                // Off duty greys all LEDs just like an unconfigured vehicle, since no signals are
                // being sent.
                showNotConfiguredStatus();
            }

            if (CommonInfo.isOffline(this.mContext)) {
                offlineTracking_sw.setText(getString(R.string.offline_txt));
                offlineTracking_sw.setChecked(false);
                hideInternetServerStatus();
            } else {
                offlineTracking_sw.setText(getString(R.string.online_txt));
                offlineTracking_sw.setChecked(true);
                showInternetServerStatus();
            }
            mTxtImeiNumber.setOnTouchListener(this::onTouch); // for imei long press

        } else {
            findViewById(R.id.school_details).setVisibility(View.GONE);
            mTxtVehicleNumber.setText(getString(R.string.vehicle_no) + " " + this.mContext.getResources().getString(R.string.not_configured_txt));
            mSwitchOffDuty.setChecked(false);
            offlineTracking_sw.setChecked(false);
            showNotConfiguredStatus();
            findViewById(R.id.btn_tm_login).setVisibility(View.VISIBLE);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Re-checked on every resume, so turning GPS or location permission off while away is
        // caught on return.
        Utils.checkGPSEnable(mContext, activity);
        Permissions.CheckAppLocationPermission(mContext);
        mainLoginPresenter.onResumeNFC();
        // Paired with unRegisterIndicatorBroadcast in onPause; both receivers are registered only
        // while the activity is in the foreground.
        registerSignalIndicatorBroadcast();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Unregisters both receivers registered in onResume so their registrations stay balanced.
        unRegisterIndicatorBroadcast();
        mainLoginPresenter.onPauseNFC();
    }

    private void setListners() {
        findViewById(R.id.btn_driver_login).setOnClickListener(this::onClick);
        findViewById(R.id.btn_tm_login).setOnClickListener(this::onClick);


        mSwitchOffDuty.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // Turning duty on or off needs a configured vehicle; otherwise the switch is
                // forced back to off and a toast asks for configuration.
                if (CommonInfo.isVehicleConfigured(mContext)) {
                    setDuty(isChecked);
                } else {
                    mSwitchOffDuty.setChecked(false);
                    Toast.makeText(mContext, getString(R.string.please_configure_vehicle_txt), Toast.LENGTH_SHORT).show();
                }
            }
        });


        offlineTracking_sw.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Changing online/offline mode passes three guards in order: the vehicle is
                // configured, no trip is running, and the offline map is available. If the map is
                // missing the switch is forced back to online; during a trip it is reset to the
                // stored mode, so the mode never changes mid-trip.
                if (CommonInfo.isVehicleConfigured(mContext)) {
                    if (!CommonTrip.isTripStarted(mContext)) {
                        if (CommonInfo.isMapOffline(mContext)) {
                            setOffline(isChecked);
                        } else {
                            offlineTracking_sw.setChecked(true);
                            Toast.makeText(mContext, getString(R.string.please_download_offline_map_txt), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        offlineTracking_sw.setChecked(!CommonInfo.isOffline(mContext));
                        Toast.makeText(mContext, getString(R.string.please_switch_to_offline_mode_after_current_trip_is_completed_txt), Toast.LENGTH_SHORT).show();
                    }

                } else {
                    offlineTracking_sw.setChecked(false);
                    Toast.makeText(mContext, getString(R.string.please_configure_vehicle_txt), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent goes to the presenter's driver card login only when the vehicle is
        // configured and on duty, no trip is running, and the driver card is enabled. Off duty,
        // the intent is ignored with no message. With a trip running, it reopens the map dashboard
        // and this screen closes.
        if (CommonInfo.isVehicleConfigured(mContext)) {
            if (CommonInfo.isVehicleOnDuty(mContext)) {
                if (!CommonTrip.isTripStarted(mContext)) {
                    if (!CommonInfo.isDriverCardEnabled(mContext)) {
                        setErrorVoice(getString(R.string.driver_card_not_enabled_txt));
                    } else {
                        mainLoginPresenter.callDriverCardLoginApi(intent);
                    }
                } else {
                    Intent dashboardIntent = new Intent(mContext, DriverMapDashboardActivity.class);
                    dashboardIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(dashboardIntent);
                    finish();
                }
            }
        } else {
            Toast.makeText(mContext, getString(R.string.update_vehicle_config_first), Toast.LENGTH_SHORT).show();
        }


    }


    /**
     * Keeps the service, the stored duty flag and the LEDs together: on starts signalling and
     * shows the initial LED state; off stops signalling, greys every LED and stops the
     * low-satellite blinking.
     */
    private void setDuty(boolean onDuty) {
        if (onDuty) {
            mSwitchOffDuty.setText(getString(R.string.on_duty));
            signalStarter.startLocationSignalService();
            CommonInfo.setVehicleOnDuty(mContext);
            showIntialStatus();
        } else {
            mSwitchOffDuty.setText(getString(R.string.off_duty));
            signalStarter.stopLocationSignalService();
            CommonInfo.setVehicleOffDuty(mContext);
            showNotConfiguredStatus();
            stopSatelliteCountAnimation();
        }
    }


    /**
     * The parameter is the switch state, so the stored offline flag is its negation: passing true
     * stores offline as false. Going online restarts signalling only if on duty; going offline
     * stops sending and hides the internet and server rows.
     */
    public void setOffline(boolean online) {
        CommonInfo.setOfflineTracking(mContext, !online);
        if (online) {
            offlineTracking_sw.setText(getString(R.string.online_txt));
            startSignalService();
            showInternetServerStatus();
        } else {
            offlineTracking_sw.setText(getString(R.string.offline_txt));
            signalStarter.stopSignalSending();
            hideInternetServerStatus();
        }
    }

    /**
     * Reads the server-connected flag from the session store; showIntialStatus uses it to pick the
     * server LED colour before any broadcast arrives.
     */
    public boolean isServerConnected() {
        return TSBAppSession.getInstance().getValueBoolean(getApplicationContext(), "IS_SERVER_CONNECTED");
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Driver login needs a configured, on-duty vehicle. With a trip already started it goes to
        // checkIncompleteTrip rather than a fresh login. The transport manager button below has no
        // such guard.
        if (id == R.id.btn_driver_login) {
            if (CommonInfo.isVehicleConfigured(mContext)) {
                if (CommonInfo.isVehicleOnDuty(mContext)) {
                    if (!CommonTrip.isTripStarted(mContext)) {
                        startActivity(new Intent(mContext, DriverLoginActivity.class));
                        finish();
                    } else {
                        checkIncompleteTrip();
                    }
                } else {
                    Toast.makeText(mContext, getString(R.string.please_be_on_duty_to_login), Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(mContext, getString(R.string.update_vehicle_config_first), Toast.LENGTH_SHORT).show();
            }
        } else if (id == R.id.btn_tm_login) {
            startActivity(new Intent(mContext, TransporterLoginActivity.class));
            finish();
        }
    }

    // Long press on the IMEI number reveals the transport manager login button

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // Returns true for every event so the view consumes the whole gesture and ACTION_UP
        // reaches the long-press logic.
        if (v.getId() == R.id.txt_imei) {
            setTransportManagerRevisible(event);
        }
        return true;
    }


    /**
     * Works only while the transport manager button is hidden. Each ACTION_DOWN clears any pending
     * runnable and schedules a new one, so the timer always counts from the latest press;
     * ACTION_UP or ACTION_CANCEL before 5000 ms removes it. If the press lasts the full delay, the
     * device vibrates for 100 ms, the button appears and a toast confirms it.
     */
    public void setTransportManagerRevisible(MotionEvent event) {
        if (findViewById(R.id.btn_tm_login).getVisibility() == View.GONE) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                isLongPress = true;
                longPressHandler.removeCallbacksAndMessages(null);
                longPressHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isLongPress) {
                            try {
                                Vibrator v = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
                                // Vibrate for 100 milliseconds
                                v.vibrate(100);
                            } catch (Exception e) {
                                // A vibration failure is only printed, so the button is still
                                // revealed below.
                                e.printStackTrace();
                            }
                            findViewById(R.id.btn_tm_login).setVisibility(View.VISIBLE);
                            Toast.makeText(mContext, mContext.getResources().getString(R.string.transport_manger_one_time_access_activated_txt), Toast.LENGTH_SHORT).show();
                        }
                    }
                }, longClickDuration);
            } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                isLongPress = false;
                longPressHandler.removeCallbacksAndMessages(null);
            }
        }
    }

    // [Driver login] Navigate to the Next Screen
    @Override
    public void mainLoginNavigateToNextScreen(Object object, String via) {
        // The presenter's result must be a DriverLoginResponse; any other type fails at this cast.
        DriverLoginResponse response = (DriverLoginResponse) object;
        if (response.isResult()) {
            // Driver id and name are saved to the session before navigating, so the next screen
            // can read them.
            TSBAppSession.getInstance().updateValue(mContext, "DRIVER_ID", String.valueOf(response.getDriver_id()));
            TSBAppSession.getInstance().updateValue(mContext, "DRIVER_NAME", response.getDriver_first_name());
            // Reads the session's TRIP_STARTED flag: a running trip goes straight to the map
            // dashboard, otherwise to the driver dashboard with FROM_SCREEN set to DRIVER_LOGIN.
            // Either way this screen is finished.
            boolean tripStarted = TSBAppSession.getInstance().getValueBoolean(mContext, "TRIP_STARTED");
            if (tripStarted)
                startActivity(new Intent(mContext, DriverMapDashboardActivity.class));
            else {
                Intent intent = new Intent(mContext, DriverDashboardActivity.class);
                intent.putExtra("FROM_SCREEN", "DRIVER_LOGIN");
                startActivity(intent);
            }
            finish();
        } else {
            // A failed login stays on this screen and shows the server's message.
            Toast.makeText(this.mContext, response.getMessage(), Toast.LENGTH_SHORT).show();
        }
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

    }


    /**
     * Speaks the message and also shows it as a toast, so it reaches the driver either way;
     * commonVoice is created in setUI and stopped in onDestroy.
     */
    @Override
    public void setErrorVoice(String message_res) {
        commonVoice.makeAnnouncement(mContext, message_res);
        Toast.makeText(mContext, message_res, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void getDriverListing(Object object, String via) {

    }


    /**
     * Does something only while blinking is active. It hides the satellite row as INVISIBLE,
     * keeping its layout space, then cancels and resets the animation so a later start begins
     * cleanly.
     */
    public void stopSatelliteCountAnimation() {
        if (isSatelliteLowAnimActive) {
            mLinearSattelite.setVisibility(View.INVISIBLE);
            isSatelliteLowAnimActive = false;
            if (anim != null) {
                anim.cancel();
                anim.reset();
            }
        }

    }

    /**
     * The flag stops a fresh animation from being created on every low-count broadcast. Alpha goes
     * from 0 to 1 over 500 ms and then reverses, forever, so one full blink takes about 1 second
     * after a 20 ms start offset.
     */
    public void startSatelliteCountAnimation() {
        if (!isSatelliteLowAnimActive) {
            mLinearSattelite.setVisibility(View.VISIBLE);
            anim = new AlphaAnimation(0.0f, 1.0f);
            anim.setDuration(500); //You can manage the blinking time with this parameter
            anim.setStartOffset(20);
            anim.setRepeatMode(Animation.REVERSE);
            anim.setRepeatCount(Animation.INFINITE);
            mLinearSattelite.startAnimation(anim);
            isSatelliteLowAnimActive = true;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops any announcement still playing from setErrorVoice.
        commonVoice.stopAnnouncement();
    }

    public void registerSignalIndicatorBroadcast() {
        IntentFilter signalIndicatoIntentFilter = new IntentFilter();

        signalIndicatoIntentFilter.addAction("GPS_SEARCH");
        signalIndicatoIntentFilter.addAction("GPS_STOP");
        signalIndicatoIntentFilter.addAction("GPS_FIX");
        signalIndicatoIntentFilter.addAction("SERVER_CONNECTION_FALSE");//to receive server fail broadcast
        signalIndicatoIntentFilter.addAction("SERVER_CONNECTION_TRUE");//to receive server success broadcast
        signalIndicatoIntentFilter.addAction("SATELLITE_COUNT");
        signalIndicatoIntentFilter.addAction("internet_connection");
        // Registered as not exported, so only broadcasts from inside the app reach this receiver,
        // including the "internet_connection" one that networkChangeReceiver sends.
        ContextCompat.registerReceiver(this, signalIndicatorReciever, signalIndicatoIntentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
        // The system connectivity broadcast goes to networkChangeReceiver, which relays it as
        // "internet_connection".
        registerReceiver(networkChangeReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public void unRegisterIndicatorBroadcast() {
        if (signalIndicatorReciever != null)
            unregisterReceiver(signalIndicatorReciever);
        unregisterReceiver(networkChangeReceiver);
    }


    /**
     * Maps status broadcasts to LED updates. While the vehicle is unconfigured or off duty, any
     * broadcast just greys every LED and its content is ignored.
     */
    private class SignalIndicatorReciever extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (!CommonInfo.isVehicleConfigured(mContext) || !CommonInfo.isVehicleOnDuty(mContext)) {
                showNotConfiguredStatus();
                return;
            }
            switch (intent.getAction()) {
                case "GPS_FIX":
                    showGPSFix();
                    // GPS and server events also refresh the internet LED, so it stays current
                    // without waiting for a connectivity change.
                    setInternetStatus();
                    break;
                case "GPS_SEARCH":
                    showGPSSearch();
                    setInternetStatus();
                    break;
                case "GPS_STOP":
                    // GPS stop changes only the GPS LED; internet is not re-checked here.
                    showGPSStop();
                    break;
                case "SERVER_CONNECTION_FALSE":
                    showServerDisconnected();
                    setInternetStatus();
                    break;
                case "SERVER_CONNECTION_TRUE":
                    showServerConnected();
                    setInternetStatus();
                    break;
                case "SATELLITE_COUNT":
                    setSatelliteStatus(intent);
                    break;
                case "internet_connection":
                    setInternetStatus();
                    break;
            }
        }
    }

    /**
     * The green_led_anim drawable must implement Animatable, otherwise the cast below throws; the
     * same holds for each LED method that starts an animation.
     */
    public void showGPSFix() {
        mImgGPSStatus.setImageResource(R.drawable.green_led_anim);
        ((Animatable) mImgGPSStatus.getDrawable()).start();
    }

    public void showGPSSearch() {
        // Searching shows a steady red LED; a stopped GPS uses the animated red one.
        mImgGPSStatus.setImageResource(R.drawable.redled);
    }

    public void showGPSStop() {

        mImgGPSStatus.setImageResource(R.drawable.red_led_anim);
        ((Animatable) mImgGPSStatus.getDrawable()).start();
    }

    public void showServerConnected() {
        mImgServerStatus.setImageResource(R.drawable.green_led_anim);
        ((Animatable) mImgServerStatus.getDrawable()).start();
    }

    public void showServerDisconnected() {

        mImgServerStatus.setImageResource(R.drawable.redled);
    }

    /**
     * These rows are shown when online and hidden in offline mode by setOffline and
     * setVehicleInfo.
     */
    public void showInternetServerStatus() {
        serverStatus_ll.setVisibility(View.VISIBLE);
        interntStatus_ll.setVisibility(View.VISIBLE);
    }

    public void hideInternetServerStatus() {
        serverStatus_ll.setVisibility(View.GONE);
        interntStatus_ll.setVisibility(View.GONE);
    }

    /**
     * Reads the live connection through Utils.isConnected instead of any stored flag.
     */
    public void setInternetStatus() {
        if (Utils.isConnected(mContext))
            showInternetConnected();
        else
            showInternetDisConnected();
    }

    public void showInternetConnected() {
        mImgNetworkStatus.setImageResource(R.drawable.green_led_anim);
        ((Animatable) mImgNetworkStatus.getDrawable()).start();
    }

    /**
     * The server LED goes red too, so losing internet shows both as down until a
     * SERVER_CONNECTION_TRUE broadcast turns the server LED green again.
     */
    public void showInternetDisConnected() {
        mImgNetworkStatus.setImageResource(R.drawable.redled);
        mImgServerStatus.setImageResource(R.drawable.redled);
    }

    /**
     * Grey on all three LEDs marks the vehicle as unconfigured or off duty, with no live readings
     * shown.
     */
    public void showNotConfiguredStatus() {
        mImgGPSStatus.setImageResource(R.drawable.greyled);
        mImgServerStatus.setImageResource(R.drawable.greyled);
        mImgNetworkStatus.setImageResource(R.drawable.greyled);
    }

    /**
     * GPS stays grey until the first GPS broadcast arrives.
     */
    public void showIntialStatus() {
        mImgGPSStatus.setImageResource(R.drawable.greyled);
        setInternetStatus();
        // The stored server-connected flag sets only the server LED.
        if (isServerConnected())
            showServerConnected();
        else
            showServerDisconnected();
    }


    /**
     * Reads the "satellite_count" extra as text. A missing or non-numeric value is ignored and
     * leaves the display as it was; surrounding spaces are trimmed before parsing. Example: "3"
     * parses to 3, which is below 5, so the view shows "3" and blinking starts; "7" reaches the 5
     * threshold and blinking stops with the last low count still in the hidden view.
     */
    public void setSatelliteStatus(Intent intent) {
        String satellite_count = intent.getStringExtra("satellite_count");
        if (satellite_count == null) {
            return;
        }
        try {
            satellitesInUseCount = Integer.parseInt(satellite_count.trim());
        } catch (NumberFormatException e) {
            return;
        }
        if (satellitesInUseCount >= 5) {
            stopSatelliteCountAnimation();
        } else {
            mTxtSatteliteCount.setText(satellite_count);
            startSatelliteCountAnimation();
        }
    }

    /**
     * Checked in order: if the trip's clear time is over, the trip is dropped without asking and
     * driver login opens, even when the end time is over too. If only the end time is over, a
     * dialog lets the driver clear it and log in, or continue to the map dashboard. Otherwise a
     * running trip reopens the map dashboard. With no trip started, nothing happens.
     */
    public void checkIncompleteTrip() {
        if (CommonTrip.isTripStarted(mContext) && CommonTrip.isTripClearTimeOver(mContext)) {
            new CommonTrip().clearTrip(mContext);
            startActivity(new Intent(mContext, DriverLoginActivity.class));
            finish();
        } else if (CommonTrip.isTripStarted(mContext) && CommonTrip.isTripEndTimeOver(mContext)) {
            CustomDialogs.openClearTripDialog(mContext, new OnClearTripButtonClick() {
                @Override
                public void onDriverLogin() {
                    new CommonTrip().clearTrip(mContext);
                    startActivity(new Intent(mContext, DriverLoginActivity.class));
                    finish();
                }

                @Override
                public void onContinueTrip() {
                    Intent intent = new Intent(mContext, DriverMapDashboardActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                }
            });

        } else if (CommonTrip.isTripStarted(mContext)) {
            Intent intent = new Intent(mContext, DriverMapDashboardActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }
    }


    /**
     * A silent version of the first branch of checkIncompleteTrip, called from setUI: it clears an
     * expired trip but does not navigate.
     */
    public void clearIncompleteTrip() {
        if (CommonTrip.isTripStarted(mContext) && CommonTrip.isTripClearTimeOver(mContext)) {
            new CommonTrip().clearTrip(mContext);
        }
    }

}
