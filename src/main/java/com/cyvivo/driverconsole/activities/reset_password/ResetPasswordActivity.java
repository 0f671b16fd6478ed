/*
 * Collects a reset token and a new password typed twice, checks them locally, and passes the
 * token, the new password and the email from the launching intent to ResetPasswordPresenter. The
 * presenter drives ResetPasswordInteractor and reports back through the ResetPasswordView methods
 * implemented here. Those callbacks show or dismiss a TransparentProgressDialog, toast an error,
 * or toast success and close the screen. initUI must run before any click, because it builds the
 * presenter and the progress dialog that the callbacks use.
 */
package com.cyvivo.driverconsole.activities.reset_password;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.cyvivo.driverconsole.BaseAppCompatActivity;
import com.cyvivo.driverconsole.R;
import com.cyvivo.driverconsole.customviews.TransparentProgressDialog;

public class ResetPasswordActivity extends BaseAppCompatActivity implements ResetPasswordView, View.OnClickListener {
    private EditText mEdtToken, mEdtNewPassword, mEdtConfPassword;
    private Button mBtnReset;
    private Context mContext;
    /**
     * Read from the intent extra "email" in initUI; if the launching intent has no such extra it
     * stays null and is passed to the presenter as null.
     */
    private String emailId;
    private ResetPasswordPresenter mResetPasswordPresenter;
    private TransparentProgressDialog mProgress;
    /**
     * checkValidation refills these on each click, so they always hold the latest attempt; only
     * confirmPass starts as an empty string, the other two start null.
     */
    private String token, newPass, confirmPass = "";
    private ImageView toolbarNav_iv;
    private TextView toolbarTitle_tv;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password);
        setOrientation();
        // initUI runs after setContentView because every findViewById lookup needs the inflated
        // layout.
        initUI();
    }

    private void initUI() {
        mContext = this;
        toolbarTitle_tv = findViewById(R.id.toolbar_title_tv);
        toolbarNav_iv = findViewById(R.id.toolbar_navicon_iv);
        setToolBar();
        mProgress = new TransparentProgressDialog(mContext);
        mEdtToken = findViewById(R.id.edt_token);
        mEdtNewPassword = findViewById(R.id.edt_newpassword);
        mEdtConfPassword = findViewById(R.id.edt_conf_password);
        mBtnReset = findViewById(R.id.btn_reset_password);
        // The field starts null on each new instance, so in practice the extra is read on every
        // creation.
        if (emailId == null) {
            emailId = getIntent().getStringExtra("email");
        }
        setListener();
        // The presenter is built last, once the views and dialog it reports to exist, with this
        // activity as its view.
        mResetPasswordPresenter = new ResetPasswordPresenter(new ResetPasswordInteractor(), this);
    }

    private void setListener() {
        mBtnReset.setOnClickListener(this);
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
    public void setError(String errorMsg) {
        Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void navigateToNextScreen(String url) {
        Toast.makeText(mContext, getString(R.string.reset_pass_successfully), Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_reset_password:
                if (checkValidation()) {
                    mResetPasswordPresenter.callPasswordResetApi(mContext, token, newPass, emailId);
                }
                break;
        }
    }

    /**
     * Checks the token, then the new password, then the match, and stops at the first failure with
     * an error and focus on that field. Only the token is trimmed: "  7 " becomes "7", while "abc
     * " and "abc" are different passwords and a password of spaces passes the empty check.
     */
    private boolean checkValidation() {
        token = mEdtToken.getText().toString().trim();
        newPass = mEdtNewPassword.getText().toString();
        confirmPass = mEdtConfPassword.getText().toString();
        if (token.isEmpty()) {
            mEdtToken.setError(getString(R.string.enter_token));
            mEdtToken.requestFocus();
            return false;
        }
        if (newPass.isEmpty()) {
            mEdtNewPassword.setError(getString(R.string.please_enter_pass_to_reset));
            mEdtNewPassword.requestFocus();
            return false;
        }
        // equals is case sensitive; an empty confirmation always fails here because the new
        // password is already known to be non-empty.
        if (!confirmPass.equals(newPass)) {
            mEdtConfPassword.setError(getString(R.string.new_pass_and_retype_does_not_match));
            mEdtConfPassword.requestFocus();
            return false;
        }
        return true;
    }

    public void setToolBar() {
        toolbarTitle_tv.setText(getString(R.string.messages));
        // Tapping the navigation icon closes the screen without calling the presenter.
        toolbarNav_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
