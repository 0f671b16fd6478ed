/*
 * A change-password form with old, new and retyped-password fields. Submitting checks the fields
 * locally and only then asks ChangePasswordPresenter to send the request. The activity serves as
 * the presenter's view: it shows a progress dialog while the request runs, shows errors as toasts
 * and closes itself on success.
 */
package com.cyvivo.driverconsole.activities.change_password;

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

public class ChangePasswordActivity extends BaseAppCompatActivity implements ChangePasswordView, View.OnClickListener {

    private EditText mEdtOldPass, mEdtNewPass, mEdtResetPass;
    private ImageView toolbarNav_iv;
    private TextView toolbarTitle_tv;
    private ChangePasswordPresenter mChangePasswordPresenter;
    private Context mContext;
    private TransparentProgressDialog mProgress;
    /**
     * Raw field text captured by checkValidation and passed to the presenter only after validation
     * succeeds.
     */
    private String oldPass, newPass, resetPass;
    private Button mBtnSubmit;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        setOrientation();
        setUI();
    }


    private void setUI() {
        mContext = ChangePasswordActivity.this;
        toolbarTitle_tv = (TextView) findViewById(R.id.toolbar_title_tv);
        toolbarNav_iv = (ImageView) findViewById(R.id.toolbar_navicon_iv);
        setToolBar();
        mProgress = new TransparentProgressDialog(mContext);
        mEdtOldPass = (EditText) findViewById(R.id.et_oldpass);
        mEdtNewPass = (EditText) findViewById(R.id.et_newpass);
        mEdtResetPass = (EditText) findViewById(R.id.et_resetpass);
        mBtnSubmit = (Button) findViewById(R.id.btn_sumit);
        // Each screen gets its own interactor, and the presenter calls back into this activity.
        mChangePasswordPresenter = new ChangePasswordPresenter(new ChangepasswordInteractor(), this);
        mBtnSubmit.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_sumit) {
            // No request is made unless every check passes.
            if (checkValidation()) {
                mChangePasswordPresenter.CallPasswordChangeApi(mContext, oldPass, newPass, resetPass);
            }
        }
    }

    /**
     * Checks run in order and stop at the first failure, which puts an error on that field and
     * focuses it. Emptiness is tested on trimmed text but the stored values are untrimmed, so "
     * " is rejected while " abc " is sent with its spaces.
     */
    private boolean checkValidation() {
        oldPass = mEdtOldPass.getText().toString();
        newPass = mEdtNewPass.getText().toString();
        resetPass = mEdtResetPass.getText().toString();
        if (mEdtOldPass.getText().toString().trim().isEmpty()) {
            mEdtOldPass.setError(getString(R.string.enter_pld_password));
            mEdtOldPass.requestFocus();
            return false;
        } else if (mEdtNewPass.getText().toString().trim().isEmpty()) {
            mEdtNewPass.setError(getString(R.string.enter_new_password));
            mEdtNewPass.requestFocus();

            return false;
        } else if (mEdtResetPass.getText().toString().trim().isEmpty()) {
            mEdtResetPass.setError(getString(R.string.please_retype_new_password));
            mEdtResetPass.requestFocus();
            return false;
        } else if (!newPass.equals(resetPass)) {
            mEdtResetPass.setError(getString(R.string.new_pass_and_retype_pass_does_not_match));
            mEdtResetPass.requestFocus();
            return false;
        }
        return true;
    }

    public void setToolBar() {
        toolbarTitle_tv.setText(getString(R.string.change_password));
        toolbarNav_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void showProgress() {
        // Shown by the presenter before the request and dismissed when it calls back with success
        // or failure.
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
    public void onPasswordChangeSuccess(String message) {
        // The server's message is shown, then the screen closes and returns to the previous one.
        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
        finish();
    }
}
