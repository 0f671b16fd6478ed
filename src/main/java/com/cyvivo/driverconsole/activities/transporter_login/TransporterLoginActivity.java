/*
 * Handles transporter sign-in and password recovery as the view side of a presenter/interactor
 * pair. Button taps validate the input and hand the fields to TransporterLoginPresenter. The
 * presenter calls back through the TransporterLoginView methods to show progress, report errors,
 * start the location signal service and navigate. A successful login opens
 * TransporterConfigurationActivity, while a successful forgot-password request offers a dialog
 * that leads to ResetPasswordActivity with the email remembered in mEmail. onResume re-runs the
 * GPS and phone-state permission checks, and granting phone-state permission leads on to the
 * location permission request.
 */
package com.cyvivo.driverconsole.activities.transporter_login;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyvivo.driverconsole.BaseAppCompatActivity;
import com.cyvivo.driverconsole.R;
import com.cyvivo.driverconsole.activities.main_login.MainLoginActivity;
import com.cyvivo.driverconsole.activities.reset_password.ResetPasswordActivity;
import com.cyvivo.driverconsole.activities.transporter_configuration.TransporterConfigurationActivity;
import com.cyvivo.driverconsole.constants.Constants;
import com.cyvivo.driverconsole.customviews.TransparentProgressDialog;
import com.cyvivo.driverconsole.interfaces.OnButtonClick;
import com.cyvivo.driverconsole.permissions.Permissions;
import com.cyvivo.driverconsole.retrofit.ApiConstant;
import com.cyvivo.driverconsole.services.SignalStarter;
import com.cyvivo.driverconsole.utility.CustomDialogs;
import com.cyvivo.driverconsole.utility.Utils;

public class TransporterLoginActivity extends BaseAppCompatActivity implements View.OnClickListener, TransporterLoginView {


    // Context.
    private Context mContext;

    // EditText.
    private EditText mEdtPass, mEdtUserName;
    /**
     * Holds the email last submitted from the forgot-password dialog, so the reset screen can
     * receive it after the server answers.
     */
    private String mEmail;

    // Custom progress dialog.
    private TransparentProgressDialog mProgress;

    // Transporter presenter.
    private TransporterLoginPresenter mPresenter;

    //SigNal
    private SignalStarter signalStarter;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tm_login);
        setOrientation();
        setUI();
    }

    private void setUI() {
        mContext = TransporterLoginActivity.this;
        mProgress = new TransparentProgressDialog(mContext);
        // Created here so that onStartSignalService, which the presenter calls after a login with
        // a configured vehicle, has an instance to start.
        signalStarter = new SignalStarter(mContext);
        mEdtPass = findViewById(R.id.edt_tm_password);
        mEdtUserName = findViewById(R.id.edt_tm_user_name);
        Permissions.checkPhoneStatePermission(mContext);

        // The presenter receives this activity as its view, so all results arrive back through the
        // overridden TransporterLoginView methods.
        mPresenter = new TransporterLoginPresenter(new TransporterLoginInteractor(), this);

        findViewById(R.id.btn_tm_login).setOnClickListener(this::onClick);
        findViewById(R.id.txt_forgot_pass).setOnClickListener(this::onClick);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_tm_login:
                // Once validation passes, both fields are sent exactly as typed, without trimming.
                if (checkValidation())
                    mPresenter.callLoginApi(mContext, mEdtUserName.getText().toString(), mEdtPass.getText().toString());
                break;
            case R.id.txt_forgot_pass:
                CustomDialogs.openForgotPassDlg(mContext, onClick);
                break;
        }
    }

    /**
     * Forgot-password dialog callback. It assigns mEmail before the request so
     * navigateToNextScreen can forward the same address if the call succeeds.
     */
    OnButtonClick onClick = new OnButtonClick() {
        @Override
        public void onButtonclick(String emailID) {
            mPresenter.callForgotPassword(mContext, mEmail = emailID);
        }
    };

    /**
     * Checks the user name first, so with both fields blank only the user name shows an error.
     * Input is trimmed only for the test: a password of three spaces fails, while " abc " passes
     * and is sent with its spaces.
     */
    private boolean checkValidation() {
        if (mEdtUserName.getText().toString().trim().isEmpty()) {
            mEdtUserName.setError("Please enter user name");
            mEdtUserName.requestFocus();
            return false;
        } else if (mEdtPass.getText().toString().trim().isEmpty()) {
            mEdtPass.setError("Please enter password");
            mEdtPass.requestFocus();
            return false;
        }
        return true;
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
    public void setError(String message) {
        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onStartSignalService() {
        // signalStarter is assigned in setUI, so after onCreate this guard passes.
        if (signalStarter != null)

            signalStarter.startLocationSignalService();
    }

    @Override
    public void navigateToNextScreen(String apiName) {

        // Any API name other than the login one is treated as the forgot-password result, which
        // opens the reset prompt instead of leaving the screen.
        if (apiName.equals(ApiConstant.TRANSPORTER_LOGIN)) {
            startActivity(new Intent(mContext, TransporterConfigurationActivity.class));
            finish();
        } else
            openResetpasswordDlg();

    }


    /**
     * Accepting the dialog opens ResetPasswordActivity with the stored email under the "email"
     * extra. This screen stays open beneath it.
     */
    private void openResetpasswordDlg() {

        CustomDialogs.showAlert("Reset Password?", "Password sent on your email id,would you like to reset password?", new OnButtonClick() {
            @Override
            public void onButtonclick(String value) {
                startActivity(new Intent(mContext, ResetPasswordActivity.class).putExtra("email", mEmail));
            }
        }, "REDIRECT TO RESET PASSWORD", "CANCEL", mContext);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs each time the screen resumes, so both checks repeat whenever the user comes back.
        Utils.checkGPSEnable(mContext, activity);
        Permissions.checkPhoneStatePermission(mContext);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case Constants.MY_PERMISSIONS_REQUEST_PHONE_STATE:
                // Location permission is requested only after phone-state permission is granted. A
                // denial or an empty result ends the chain here.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                    Permissions.checkLocationPermission(mContext);
                break;


        }

    }

    @Override
    public void onBackPressed() {
        // Back navigation restarts MainLoginActivity and finishes this activity instead of relying
        // on the back stack.
        startActivity(new Intent(mContext, MainLoginActivity.class));
        finish();
    }
}
