/*
 * Drives the driver login screen. It shows the fetched or stored driver list in a carousel, lets
 * the driver pick an entry and type a password, and passes logins, card swipes and forgot-password
 * requests to DriverLoginPresenter. The presenter answers through the DriverLoginView methods.
 * These switch the screen between loading, list, error and refresh layouts, or store the logged-in
 * driver in TSBAppSession and open the dashboard. The field pos is the shared index into
 * mDriverList: carousel selection and the search dialog set it, and password login reads it, so it
 * must stay in range of the current list.
 */
package com.cyvivo.driverconsole.activities.driver_login;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.cyvivo.driverconsole.BaseAppCompatActivity;
import com.cyvivo.driverconsole.R;
import com.cyvivo.driverconsole.activities.driver_dashboard.DriverDashboardActivity;
import com.cyvivo.driverconsole.activities.main_login.MainLoginActivity;
import com.cyvivo.driverconsole.activities.reset_password.ResetPasswordActivity;
import com.cyvivo.driverconsole.adapter.DriverListPagerAdapter;
import com.cyvivo.driverconsole.customviews.TransparentProgressDialog;
import com.cyvivo.driverconsole.customviews.carosalview.CarouselPicker;
import com.cyvivo.driverconsole.interfaces.DlgRecyclerViewOnItemClick;
import com.cyvivo.driverconsole.interfaces.OnButtonClick;
import com.cyvivo.driverconsole.interfaces.PositionInterface;
import com.cyvivo.driverconsole.model.DriverListModel;
import com.cyvivo.driverconsole.model.DriverLoginResponse;
import com.cyvivo.driverconsole.retrofit.ApiConstant;
import com.cyvivo.driverconsole.sharepreference.TSBAppSession;
import com.cyvivo.driverconsole.utility.CommonInfo;
import com.cyvivo.driverconsole.utility.CommonVoice;
import com.cyvivo.driverconsole.utility.CustomDialogs;
import com.cyvivo.driverconsole.utility.Utils;

import java.util.ArrayList;

public class DriverLoginActivity extends BaseAppCompatActivity implements View.OnClickListener, ViewPager.OnPageChangeListener, DriverLoginView {
    private Context mContext;
    private EditText mEdtPass;
    /**
     * Email typed into the forgot-password dialog, kept so the reset-password screen can be opened
     * for the same address.
     */
    private String mEmail;
    /**
     * Starts empty, so the null and size checks in onClick see an empty list until
     * getDriverListing replaces it with the list from the presenter.
     */
    private ArrayList<DriverListModel> mDriverList = new ArrayList<>();
    private TextView mTxtForgotPass, mTxtNoDriverFound, driverListRefresh_tv, driverLoginHeading_tv;
    private DriverLoginPresenter mPresenter;
    private CommonVoice commonVoice;
    private TransparentProgressDialog mProgress;
    /**
     * Index of the selected carousel page in mDriverList. It is reset to 0 whenever a new list is
     * bound, and it picks the driver for password login and for the session values saved after
     * that login succeeds.
     */
    private int pos;
    private CarouselPicker mCarouselPicker;
    private DriverListPagerAdapter mDriverListPagerAdapter;
    private Button loginBtn;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_driver_login);
        setOrientation();
        setUI();
    }

    @SuppressLint("NewApi")
    private void setUI() {
        mContext = this;
        mEdtPass = findViewById(R.id.driver_password_edt);
        mCarouselPicker = findViewById(R.id.picker);
        mTxtForgotPass = findViewById(R.id.txt_forgot_pass);
        mTxtNoDriverFound = findViewById(R.id.txt_no_driver_found);
        driverLoginHeading_tv = (TextView) findViewById(R.id.driver_login_heading_tv);
        driverListRefresh_tv = (TextView) findViewById(R.id.refresh_driverlist_tv);
        loginBtn = (Button) findViewById(R.id.btn_driverdashboard_login);
        mPresenter = new DriverLoginPresenter(mContext, this);
        setListeners();
        // NFC is prepared once here, then switched on and off through onResumeNFC and onPauseNFC
        // in onResume and onPause.
        mPresenter.intialiseNFC();
        commonVoice = new CommonVoice();
        mProgress = new TransparentProgressDialog(mContext);
        // Uses the stored driver list when offline tracking is on and the presenter holds one, or
        // whenever there is no network. Otherwise the list is fetched from the server. Both
        // branches run after setListeners, so the carousel is already listening for page changes.
        if ((CommonInfo.isTrackingOffline(mContext) && mPresenter.isOfflineDriverList()) || !Utils.isConnected(mContext)) {
            mPresenter.setOfflineDriverList();
        } else
            mPresenter.callDriverListApi(mContext);

    }

    private void setListeners() {
        loginBtn.setOnClickListener(this::onClick);
        mCarouselPicker.addOnPageChangeListener(this);
        mTxtForgotPass.setOnClickListener(this::onClick);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.txt_forgot_pass:
                CustomDialogs.openForgotPassDlg(mContext, onButtonClick);
                break;
            // The login button doubles as a refresh button. With a null or empty list, which the
            // error layout relabels as refresh, it asks the presenter for the list again. With a
            // list, it validates and logs in the driver at pos, online or offline depending on
            // CommonInfo.isOffline.
            case R.id.btn_driverdashboard_login:
                if (mDriverList != null) {
                    if (mDriverList.size() != 0) {
                        if (checkValidation()) {
                            if (!CommonInfo.isOffline(mContext))
                                mPresenter.callDriverLoginApi(mDriverList.get(pos), mEdtPass.getText().toString());
                            else
                                mPresenter.callDriverLoginOffline(mDriverList.get(pos), mEdtPass.getText().toString());
                        }
                    } else {
                        mPresenter.callDriverListApi(mContext);
                    }
                } else {
                    mPresenter.callDriverListApi(mContext);
                }
                break;
        }
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Card taps arrive as new intents to this running activity. When driver-card login is
        // disabled, the error is spoken and shown; otherwise the raw intent goes to the presenter.
        if (!CommonInfo.isDriverCardEnabled(mContext)) {
            setErrorVoice(getString(R.string.driver_card_not_enabled_txt));
        } else {
            mPresenter.callDriverCardLoginApi(intent);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        Utils.checkGPSEnable(mContext, activity);
        mPresenter.onResumeNFC();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mPresenter.onPauseNFC();
    }

    /**
     * Returns false, after telling the user why, when login should not proceed. Online mode needs
     * a network and a password that is not blank after trimming, so three spaces fail. Offline
     * mode only needs the password. The untrimmed text is what onClick actually sends.
     */
    private boolean checkValidation() {
        if (!CommonInfo.isOffline(mContext)) {
            if (!Utils.isConnected(mContext)) {
                Toast.makeText(mContext, getString(R.string.network_is_not_available), Toast.LENGTH_SHORT).show();
                return false;
            } else if (mEdtPass.getText().toString().trim().isEmpty()) {
                mEdtPass.setError(getString(R.string.please_enter_password));
                mEdtPass.requestFocus();
                return false;
            }
        } else {
            if (CommonInfo.isOffline(mContext) && mEdtPass.getText().toString().trim().isEmpty()) {
                mEdtPass.setError(getString(R.string.please_enter_password));
                mEdtPass.requestFocus();
                return false;
            }
        }

        return true;
    }

    @Override
    @SuppressLint("NewApi")
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int pos) {
        this.pos = pos;
        if (CommonInfo.isOffline(mContext)) {
            if (mDriverListPagerAdapter != null) {
                if (pos == mDriverListPagerAdapter.getDriverListLastElement()) {
                    resfreshAssignedDriverList();
                } else {
                    showAssignedDriverList();
                }
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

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
        Toast.makeText(mContext, error, Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows the spinner and the loading layout together; the spinner is hidden separately through
     * hideProgress.
     */
    @Override
    public void showProgressDriverList() {
        mProgress.show();
        showProgressAssignedDriverList();
    }

    @Override
    public void setErrorDriverList(String error) {
        errorAssignedDriverList(error);
    }

    @Override
    public void setErrorDriverListOffline(String error) {
        pos = 0;
        showAssignedDriverList();
        mDriverListPagerAdapter = new DriverListPagerAdapter(mContext, positionInterface, mDriverList, 0);
        mCarouselPicker.setAdapter(mDriverListPagerAdapter);
    }

    @Override
    public void setErrorVoice(String msg) {
        // Announces the message aloud through CommonVoice and also shows it as a toast; the
        // announcement is stopped in onDestroy.
        commonVoice.makeAnnouncement(mContext, msg);
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Handed to every DriverListPagerAdapter built here. Its click callback opens the driver
     * search dialog on a copy of the list. In offline mode, a click on the last entry refetches
     * the list instead.
     */
    PositionInterface positionInterface = new PositionInterface() {
        @Override
        public void clickPosition(int position, int pos) {

        }

        @Override
        public void click(int position) {
            if (!CommonInfo.isOffline(mContext)) {
                ArrayList<DriverListModel> list = new ArrayList<>();
                // The dialog gets a shallow copy, so changing the copy's size or order leaves
                // mDriverList, and the indexes pos refers to, unchanged.
                list = (ArrayList<DriverListModel>) mDriverList.clone();
                CustomDialogs.openFindDriverDlg(mContext, dlgRecyclerViewOnItemClick, list);
            } else if (mDriverListPagerAdapter != null && position == mDriverListPagerAdapter.getDriverListLastElement()) {
                mPresenter.callDriverListApi(mContext);
            } else {
                // Offline list ends with the refresh placeholder entry, which is left out of the dialog
                ArrayList<DriverListModel> list = new ArrayList<>();
                list = (ArrayList<DriverListModel>) mDriverList.clone();
                list.remove(list.size() - 1);
                CustomDialogs.openFindDriverDlg(mContext, dlgRecyclerViewOnItemClick, list);
            }
        }
    };

    /**
     * Replaces the list and resets pos to 0 before building the new adapter, so pos cannot point
     * past the end of a shorter new list.
     */
    @Override
    public void getDriverListing(ArrayList<DriverListModel> list) {
        mDriverList = list;
        pos = 0;
        showAssignedDriverList();
        mDriverListPagerAdapter = new DriverListPagerAdapter(mContext, positionInterface, mDriverList, 0);
        mCarouselPicker.setAdapter(mDriverListPagerAdapter);
    }


    OnButtonClick onButtonClick = new OnButtonClick() {
        @Override
        public void onButtonclick(String value) {
            // The assignment stores the typed email in mEmail and passes the same value to the
            // presenter.
            mPresenter.callForgotPassword(mEmail = value);
        }
    };

    @Override
    public void onDataCostWarningManual(DriverListModel model, String pass) {
        // Only the dialog value "proceed" continues. The login then uses the driver and password
        // captured when the warning was raised, not the current screen state.
        CustomDialogs.openDataCostWarningDialog(mContext, new OnButtonClick() {
            @Override
            public void onButtonclick(String value) {
                if (value.equals("proceed"))
                    mPresenter.callDriverLoginApi(model, pass);
            }
        });
    }

    @Override
    public void onDataCostWarningSwipe(String receivedData) {
        // Same gate for a card swipe: on "proceed", the card data received earlier is sent to the
        // presenter's card-login call.
        CustomDialogs.openDataCostWarningDialog(mContext, new OnButtonClick() {
            @Override
            public void onButtonclick(String value) {
                if (value.equals("proceed"))
                    mPresenter.callDriverCardLoginApiWithId(receivedData);
            }
        });
    }

    @Override
    public void driverLoginNavigateToNextScreen(Object object, String apicall) {
        DriverLoginResponse response = (DriverLoginResponse) object;
        if (response.isResult()) {
            if (apicall.equalsIgnoreCase(ApiConstant.DRIVER_LOGIN)) {
                TSBAppSession.getInstance().updateValue(mContext, "DRIVER_EMAIL", mDriverList.get(pos).getDriver_email());
                TSBAppSession.getInstance().updateValue(mContext, "DRIVER_MOBILE", mDriverList.get(pos).getDriver_mobile());
                TSBAppSession.getInstance().updateValue(mContext, "DRIVER_ID", String.valueOf(mDriverList.get(pos).getId()));
                TSBAppSession.getInstance().updateValue(mContext, "DRIVER_NAME", mDriverList.get(pos).getDriver_name());
                TSBAppSession.getInstance().updateValue(mContext, "DRIVER_PROFILE_PIC", mDriverList.get(pos).getDriver_profile_pic());
                TSBAppSession.getInstance().updateValue(mContext, "DURATION_ALLOWED_TO_TRIP_START", response.getSettings_duration_allowed_totrip_start());
                TSBAppSession.getInstance().updateValue(mContext, "SPEED_LIMIT", response.getSpeed_limit());
            } else if (apicall.equalsIgnoreCase(ApiConstant.DRIVER_CARD_LOGIN)) {
                TSBAppSession.getInstance().updateValue(mContext, "DRIVER_ID", String.valueOf(response.getDriver_id()));
                TSBAppSession.getInstance().updateValue(mContext, "DRIVER_NAME", response.getDriver_first_name());
                TSBAppSession.getInstance().updateValue(mContext, "SPEED_LIMIT", response.getSpeed_limit());
            }
            // The FROM_SCREEN extra marks the caller as DRIVER_LOGIN, and finish() removes this
            // screen so it is not left beneath the dashboard.
            Intent intent = new Intent(mContext, DriverDashboardActivity.class);
            intent.putExtra("FROM_SCREEN", "DRIVER_LOGIN");
            startActivity(intent);
            finish();
        } else {
            Toast.makeText(mContext, response.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void driverForgotPasswordNavigateToNextScreen(Object object, String apicall) {
        // The response content is not read; reaching here opens the alert, whose callback opens
        // ResetPasswordActivity with the email saved in mEmail.
        openResetpasswordDlg();
    }

    private void openResetpasswordDlg() {
        CustomDialogs.showAlert(getString(R.string.reset_pass), getString(R.string.pass_sent_on_your_email),
                new OnButtonClick() {
                    @Override
                    public void onButtonclick(String value) {
                        startActivity(new Intent(mContext, ResetPasswordActivity.class).putExtra("email", mEmail));
                    }
                },
                getString(R.string.redirect_to_reset_pass), getString(R.string.cancel), mContext);
    }


    /**
     * Loading layout: the heading and message show loading text. The carousel, forgot-password
     * link, password field and login button are hidden but keep their space (INVISIBLE), while the
     * refresh hint is removed (GONE).
     */
    public void showProgressAssignedDriverList() {
        driverLoginHeading_tv.setText(mContext.getResources().getString(R.string.loading_text));
        mTxtNoDriverFound.setVisibility(View.VISIBLE);
        mTxtNoDriverFound.setText(mContext.getResources().getString(R.string.loading_text_pls_wait));
        mCarouselPicker.setVisibility(View.INVISIBLE);
        mTxtForgotPass.setVisibility(View.INVISIBLE);
        driverListRefresh_tv.setVisibility(View.GONE);
        mEdtPass.setVisibility(View.INVISIBLE);
        loginBtn.setVisibility(View.INVISIBLE);
    }

    public void showAssignedDriverList() {
        driverLoginHeading_tv.setText(mContext.getResources().getString(R.string.driver_login));
        mTxtNoDriverFound.setVisibility(View.GONE);
        mCarouselPicker.setVisibility(View.VISIBLE);
        mTxtForgotPass.setVisibility(View.VISIBLE);
        driverListRefresh_tv.setVisibility(View.GONE);
        mEdtPass.setVisibility(View.VISIBLE);
        loginBtn.setVisibility(View.VISIBLE);
        loginBtn.setText(mContext.getResources().getString(R.string.login));
    }

    /**
     * Error layout: the message fills the no-driver text, and the login button stays visible
     * relabelled as refresh. onClick turns a press into a new list request when the list is empty.
     */
    public void errorAssignedDriverList(String error) {
        mCarouselPicker.setVisibility(View.INVISIBLE);
        mTxtForgotPass.setVisibility(View.INVISIBLE);
        driverListRefresh_tv.setVisibility(View.GONE);
        driverLoginHeading_tv.setText(mContext.getResources().getString(R.string.driver_not_found_txt));
        mTxtNoDriverFound.setVisibility(View.VISIBLE);
        mTxtNoDriverFound.setText(error);
        mEdtPass.setVisibility(View.INVISIBLE);
        loginBtn.setVisibility(View.VISIBLE);
        loginBtn.setText(mContext.getResources().getString(R.string.refresh_txt));
    }

    /**
     * Refresh layout for the last carousel page in offline mode. The carousel stays visible so the
     * driver can swipe back, and the login button is removed entirely (GONE).
     */
    public void resfreshAssignedDriverList() {
        mCarouselPicker.setVisibility(View.VISIBLE);
        mTxtForgotPass.setVisibility(View.INVISIBLE);
        driverLoginHeading_tv.setText(mContext.getResources().getString(R.string.refresh_driverlist_txt));
        mTxtNoDriverFound.setVisibility(View.GONE);
        driverListRefresh_tv.setVisibility(View.VISIBLE);
        driverListRefresh_tv.setText(mContext.getResources().getString(R.string.pls_refresh_driver_list_txt));
        mEdtPass.setVisibility(View.INVISIBLE);
        loginBtn.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        // Back opens MainLoginActivity explicitly and closes this screen, instead of returning to
        // whatever lies beneath it in the back stack.
        startActivity(new Intent(mContext, MainLoginActivity.class));
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        commonVoice.stopAnnouncement();
    }

    /**
     * Appends an entry with an empty name and picture to mDriverList; the carousel adapter is not
     * rebuilt here.
     */
    public void addDefaultDriverListModel() {
        DriverListModel model = new DriverListModel();
        model.setDriver_name("");
        model.setDriver_profile_pic("");
        mDriverList.add(model);
    }

    /**
     * Index of the final entry, or -1 for an empty list.
     */
    public int getDriverListLastElement() {
        return mDriverList.size() - 1;
    }

    /**
     * Maps the id chosen in the search dialog back to a carousel index by scanning the whole list.
     * If several entries share the id the last one wins, and if none match, pos keeps its old
     * value. The adapter is set again before the animated scroll to pos.
     */
    DlgRecyclerViewOnItemClick dlgRecyclerViewOnItemClick = new DlgRecyclerViewOnItemClick() {
        @Override
        public void onItemClick(int driver_id) {
            for (int i = 0; i < mDriverList.size(); i++) {
                if (mDriverList.get(i).getId() == driver_id) {
                    DriverLoginActivity.this.pos = i;
                }
            }
            mCarouselPicker.setAdapter(mDriverListPagerAdapter);
            mCarouselPicker.setCurrentItem(DriverLoginActivity.this.pos, true);
        }
    };
}
