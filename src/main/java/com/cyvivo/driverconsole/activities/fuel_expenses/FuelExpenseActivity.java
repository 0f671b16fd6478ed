/*
 * Screen where the driver enters a fuel purchase: amount, quantity in litres and odometer reading.
 * The continue button checks that no field is blank, then hands the raw text to
 * FuelExpensePresenter. The activity is the presenter's view: it shows and hides a progress dialog
 * and shows errors as toasts. On a successful fuel-expense reply it shows the server message and
 * closes.
 */
package com.cyvivo.driverconsole.activities.fuel_expenses;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.cyvivo.driverconsole.BaseAppCompatActivity;
import com.cyvivo.driverconsole.R;
import com.cyvivo.driverconsole.customviews.TransparentProgressDialog;
import com.cyvivo.driverconsole.model.CommonResponse;
import com.cyvivo.driverconsole.retrofit.ApiConstant;

public class FuelExpenseActivity extends BaseAppCompatActivity implements FuelExpenseView, View.OnClickListener {

    private Context mContext;
    private EditText mEdtAmount, mEdtQuantityLtrs, mEdtOdometerReading;
    private FuelExpensePresenter mPresenter;
    private TransparentProgressDialog mProgress;
    private TextView toolbarTitle_tv;
    private ImageView toolbarNav_iv;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before setUI, since every findViewById there depends on it.
        setContentView(R.layout.activity_fuel_expense);
        setOrientation();
        setUI();
    }

    /**
     * mContext is set first because the progress dialog and presenter below use it.
     */
    private void setUI() {
        mContext = this;
        toolbarTitle_tv = (TextView) findViewById(R.id.toolbar_title_tv);
        toolbarNav_iv = (ImageView) findViewById(R.id.toolbar_navicon_iv);
        // Called after the toolbar views are found, since it uses both of them.
        setToolBar();

        mProgress = new TransparentProgressDialog(mContext);
        mEdtAmount = (EditText) findViewById(R.id.edt_fuel_amount);
        mEdtQuantityLtrs = (EditText) findViewById(R.id.edt_quantity_ltrs);
        mEdtOdometerReading = (EditText) findViewById(R.id.edt_odometer_reading);

        // Each screen gets its own interactor, which holds this screen's presenter as its
        // listener.
        mPresenter = new FuelExpensePresenter(new FuelExpenseInterator(), this);
        setListeners();
    }

    private void setListeners() {
        findViewById(R.id.btn_trip_continue).setOnClickListener(this);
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
    public void setError(String msg) {
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void navigateToNextScreen(Object response, String tag) {

        // Only a fuel-expense reply with a true result flag closes the screen; anything else
        // leaves it open with no message.
        if (tag.equalsIgnoreCase(ApiConstant.FUEL_EXPENSE_UPDATE)) {

            CommonResponse response1 = (CommonResponse) response;

            if (response1.isResult()) {
                Toast.makeText(mContext, response1.getMessage(), Toast.LENGTH_SHORT).show();
                finish();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_trip_continue:
                if (checkValidation()) {
                    // The untrimmed text is sent; validation only uses trimmed text to reject
                    // blanks, so " 12 " passes and is sent as " 12 ".
                    mPresenter.callFuelExpenseApi(mContext, mEdtAmount.getText().toString(),
                            mEdtQuantityLtrs.getText().toString(), mEdtOdometerReading.getText().toString());
                }
                break;
        }
    }

    /**
     * Fields are checked in screen order and it stops at the first blank one, so only that field
     * gets an error and focus; for example, an empty amount reports only the amount even if all
     * three are empty.
     */
    private boolean checkValidation() {

        if (mEdtAmount.getText().toString().trim().isEmpty()) {
            mEdtAmount.setError(getString(R.string.enter_amount));
            mEdtAmount.requestFocus();
            return false;
        }
        if (mEdtQuantityLtrs.getText().toString().trim().isEmpty()) {
            mEdtQuantityLtrs.setError(getString(R.string.enter_quantity));
            mEdtQuantityLtrs.requestFocus();
            return false;
        }
        if (mEdtOdometerReading.getText().toString().trim().isEmpty()) {
            mEdtOdometerReading.setError(getString(R.string.enter_odometer_reading));
            mEdtOdometerReading.requestFocus();
            return false;
        }
        return true;
    }


    /**
     * The navigation icon closes the screen without saving anything.
     */
    public void setToolBar() {
        toolbarTitle_tv.setText(getString(R.string.fuel_expense));
        this.toolbarNav_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
