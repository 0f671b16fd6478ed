/*
 * Reports to a callback whether GPS is on and, when it is off, asks Play services location
 * settings to show the enable dialog. checkGpsStatus answers at once when the GPS provider is
 * enabled, and otherwise runs an asynchronous settings check. If that check needs user action, the
 * dialog's result comes back through the host's onActivityResult, which must pass it to
 * checkOnActivityResult. Activity and callback are held weakly, so calls made after either is
 * collected do nothing.
 */
package com.cyvivo.driverconsole.gps_update_location;

import android.app.Activity;
import android.content.Context;
import android.content.IntentSender;
import android.location.LocationManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;

import java.lang.ref.WeakReference;

public class GpsDetector {

    /**
     * Request code for the settings dialog; checkOnActivityResult ignores any other code.
     */
    private final int REQUEST_CODE = 2;
    private WeakReference<Activity> mActivityWeakReference;
    private WeakReference<GpsStatusDetectorCallBack> mCallBackWeakReference;

    public GpsDetector(Activity activity) {
        mActivityWeakReference = new WeakReference<>(activity);
        // The activity itself must implement GpsStatusDetectorCallBack, or this cast throws
        // ClassCastException.
        mCallBackWeakReference = new WeakReference<>((GpsStatusDetectorCallBack) activity);
    }

    public GpsDetector(Fragment activity) {
        // The fragment must implement the callback. If it is not attached, getActivity() is null
        // and checkGpsStatus does nothing.
        mActivityWeakReference = new WeakReference<>(activity.getActivity());
        mCallBackWeakReference = new WeakReference<>((GpsStatusDetectorCallBack) activity);
    }


    public void checkGpsStatus() {
        Activity activity = mActivityWeakReference.get();
        GpsStatusDetectorCallBack callBack = mCallBackWeakReference.get();
        // Both must still be alive; otherwise no callback is made.
        if (activity != null && callBack != null) {
            if (isGpsEnabled(activity)) {
                callBack.onGpsSettingStatus(true);
            } else {
                setLocationRequest(activity, callBack);
            }
        }
    }

    public boolean isGpsEnabled(Activity activity) {
        LocationManager locationManager =
                (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);

        // Only the GPS provider counts; network-only location is treated as off.
        return locationManager != null && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

    }


    /**
     * Checks the location settings and asks the user to enable GPS when possible.
     */
    private void setLocationRequest(final Activity activity, final GpsStatusDetectorCallBack callBack) {
        // show gps setting alert

        final GoogleApiClient mGoogleApiClient = new GoogleApiClient.Builder(activity)
                .addApi(LocationServices.API).build();

        mGoogleApiClient.connect();

        LocationRequest locationRequest = LocationRequest.create();
        // High-accuracy priority is what makes the settings check require GPS. The intervals
        // describe the request being checked; this class receives no updates from it.
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(30 * 1000);
        locationRequest.setFastestInterval(5 * 1000);
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                .addLocationRequest(locationRequest)
                .setAlwaysShow(true);

        PendingResult<LocationSettingsResult> result =
                LocationServices.SettingsApi.checkLocationSettings(mGoogleApiClient, builder.build());
        // The activity and callback are captured strongly by this callback until the result
        // arrives.
        result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
            @Override
            public void onResult(@NonNull LocationSettingsResult result) {
                final Status status = result.getStatus();
                switch (status.getStatusCode()) {
                    case LocationSettingsStatusCodes.SUCCESS:
                        // Settings are already satisfied, so GPS counts as enabled.
                        callBack.onGpsSettingStatus(true);
                        break;

                    // The dialog's answer is not delivered here; until it reaches
                    // checkOnActivityResult the callback hears nothing from this path.
                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                        try {
                            // Show the dialog by calling startResolutionForResult(),
                            // and check the result in onActivityResult().
                            status.startResolutionForResult(activity, REQUEST_CODE);
                        } catch (IntentSender.SendIntentException e) {
                            //failed to show dialog
                            callBack.onGpsSettingStatus(false);

                        }
                        break;

                    // No dialog is possible, so GPS is reported off.
                    case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                        // Location settings are not satisfied. However, we have no way to fix the
                        // settings so we won't show the dialog.
                        callBack.onGpsSettingStatus(false);
                        break;

                }
                // Any other status code reaches here without a callback; the client is
                // disconnected in every case.
                mGoogleApiClient.disconnect();
            }
        });
    }


    /**
     * Handles the result of the GPS settings dialog.
     */
    public void checkOnActivityResult(int requestCode, int resultCode) {
        // Same weak-reference guard as checkGpsStatus.
        Activity activity = mActivityWeakReference.get();
        GpsStatusDetectorCallBack callBack = mCallBackWeakReference.get();
        if (activity != null && callBack != null) {
            switch (requestCode) {
                case REQUEST_CODE:
                    switch (resultCode) {

                        case Activity.RESULT_OK:
                            callBack.onGpsSettingStatus(true);
                            break;

                        // Any result other than RESULT_OK, including a cancel, reports GPS off and
                        // then the cancel event, in that order.
                        default:
                            callBack.onGpsSettingStatus(false);
                            callBack.onGpsAlertCanceledByUser();
                            break;
                    }
                    break;
            }
        }
    }

    /**
     * Implemented by the host activity or fragment. onGpsSettingStatus carries the final enabled
     * state, and onGpsAlertCanceledByUser follows a declined dialog.
     */
    public interface GpsStatusDetectorCallBack {
        void onGpsSettingStatus(boolean enabled);

        void onGpsAlertCanceledByUser();
    }


}
