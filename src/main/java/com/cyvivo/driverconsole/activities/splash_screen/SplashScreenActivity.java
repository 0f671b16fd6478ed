/*
 * Runs a chain of startup checks before moving on to the login screen. The checks are GPS turned
 * on, permissions granted and automatic time enabled, and then the presenter checks for updates.
 * checkIntialPermissions tests them in that order and stops at the first one that fails, showing a
 * dialog or a permission request. Permission results and settings results call it again, so the
 * chain starts over from the top until every check passes or the activity finishes. The presenter
 * is given this activity as its SplashScreenView, whose callbacks either open login after a delay
 * or offer an update.
 */
package com.cyvivo.driverconsole.activities.splash_screen;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.cyvivo.driverconsole.BaseAppCompatActivity;
import com.cyvivo.driverconsole.R;
import com.cyvivo.driverconsole.activities.main_login.MainLoginActivity;
import com.cyvivo.driverconsole.constants.Constants;
import com.cyvivo.driverconsole.interfaces.OnBagroundLocationButtonClick;
import com.cyvivo.driverconsole.interfaces.OnButtonClick;
import com.cyvivo.driverconsole.permissions.Permissions;
import com.cyvivo.driverconsole.utility.CustomDialogs;
import com.cyvivo.driverconsole.utility.Utils;

public class SplashScreenActivity extends BaseAppCompatActivity implements SplashScreenView, OnBagroundLocationButtonClick {

    private Context mContext;
    private SplashScreenPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splashscreen);
        setOrientation();

        mContext = this;
        // The presenter is created before setUI because the last step of the chain calls
        // mPresenter.checkUpdates.
        mPresenter = new SplashScreenPresenter(mContext, this);


        setUI();
    }

    private void setUI() {

        checkIntialPermissions();
    }


    /**
     * The order matters. For example, with GPS off, no permission is checked until a later pass
     * finds GPS on.
     */
    private void checkIntialPermissions() {
        if (!Utils.isGPSEnabled(mContext)) {
            CustomDialogs.openGPSDialog(mContext, this);
        } else if (!Permissions.checkPermission(mContext)) {

            // When checkLocPermission fails, a dialog appears first, and its onTurnOn callback
            // makes the request. Otherwise the request is made directly.
            if (!Permissions.checkLocPermission(mContext)) {
                CustomDialogs.openBagroundLocationDialog(mContext, this);
            } else {
                Permissions.requestPermission(mContext);
            }


        } else if (!Utils.isTimeAutomatic(mContext)) {
            openTimeDialog();
        } else {
            mPresenter.checkUpdates();
        }
    }


    public void loadMainLoginScreen() {
        // The no-argument Handler posts to the current thread's looper, here the main thread, and
        // keeps the splash visible for 2000 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                Intent i = new Intent();
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                i.setClass(SplashScreenActivity.this, MainLoginActivity.class);
                startActivity(i);
                // Finishing the splash keeps it out of the back stack, so Back from login does not
                // return to it.
                SplashScreenActivity.this.finish();
            }
        }, 2000);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == Constants.REQUEST_PERMISSIONS_CODE) {
            // A permission denied with "don't ask again" cannot be requested again, so stop here.
            for (int i = 0; i < grantResults.length && i < permissions.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED
                        && !ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i])) {
                    finish();
                    return;
                }
            }
            // No permission was permanently refused, so the chain runs again, and a permission
            // that is still denied gets requested again.
            checkIntialPermissions();
        }
    }


    @Override
    public void onNextScreenMainLogin() {
        loadMainLoginScreen();
    }

    @Override
    public void onTurnOn() {
        Permissions.requestPermission(mContext);
    }

    @Override
    public void onCancel() {
        finish();
    }

    public void openTimeDialog() {

        CustomDialogs.showAlertForIsAutomaticTimeEnabled(getResources().getString(R.string.time_permission), getResources().getString(R.string.enable_time_permissions), new OnButtonClick() {
            @Override
            public void onButtonclick(String name) {
                // Only a button name equal to "Enable", ignoring case, opens the date settings.
                // Any other name closes the activity.
                if (name.equalsIgnoreCase("Enable")) {
                    Intent myIntent = new Intent(Settings.ACTION_DATE_SETTINGS);
                    startActivityForResult(myIntent, Constants.PERMISSIONS_SET_TIME);
                } else {
                    finish();
                }
            }
        }, getResources().getString(R.string.enable), getResources().getString(R.string.cancel), mContext);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes rerun the chain and ignore resultCode, because every check reads the current
        // system state again.
        if (requestCode == 2) {
            checkIntialPermissions();
        } else if (requestCode == Constants.PERMISSIONS_SET_TIME) {
            checkIntialPermissions();
        }
    }

    @Override
    public void onUpdateAvailable() {
        CustomDialogs.showAlertForUpdate("A New Update is Available", new OnButtonClick() {
            @Override
            public void onButtonclick(String name) {
                // "Update" opens the app's Play Store listing and closes the splash. Any other
                // button continues to the login screen after the usual delay.
                if (name.equalsIgnoreCase("Update")) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                    finish();
                } else {
                    loadMainLoginScreen();
                }
            }
        }, "Update", "Later", mContext);
    }
}
