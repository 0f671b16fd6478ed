/*
 * Drives the driver login screen. It checks connectivity, records which driver or card is logging
 * in, hands the request to DriverLoginInteractor, and turns each tagged callback into
 * DriverLoginView calls. Manual, card and forgot-password requests share the fields driverId, pass
 * and driverListModel, which onSuccess reads when the answer arrives, so a request must set them
 * before the interactor replies. A successful login stores flags through CommonInfo, saves the
 * JSON response through TSBAppSession, and writes driver details and a login record to Room
 * through DriverLoginUtils. The offline paths look the driver up in Room and fall back to the
 * network login when no local record matches.
 */
package com.cyvivo.driverconsole.activities.driver_login;

import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.cyvivo.driverconsole.R;
import com.cyvivo.driverconsole.database_modules.db_configuration.AppExecutors;
import com.cyvivo.driverconsole.model.CommonResponse;
import com.cyvivo.driverconsole.model.DriverDetailsModel;
import com.cyvivo.driverconsole.model.DriverListModel;
import com.cyvivo.driverconsole.model.DriverLoginListModel;
import com.cyvivo.driverconsole.model.DriverLoginResponse;
import com.cyvivo.driverconsole.model.DriversListResponse;
import com.cyvivo.driverconsole.retrofit.ApiConstant;
import com.cyvivo.driverconsole.sharepreference.TSBAppSession;
import com.cyvivo.driverconsole.utility.CommonInfo;
import com.cyvivo.driverconsole.utility.CommonNFC;
import com.cyvivo.driverconsole.utility.CommonTrip;
import com.cyvivo.driverconsole.utility.Utils;

public class DriverLoginPresenter implements DriverLoginInteractor.onApiCall {

    private DriverLoginView mView;
    private Context mContext;
    private DriverLoginInteractor mInteractor;
    private CommonNFC commonNFC;
    private DriverLoginUtils driverLoginUtils;
    /**
     * For a manual login, driverId holds the selected driver's numeric id as text and pass holds
     * the typed password. For a card login, both hold the card id. onSuccess saves pass as the
     * driver password and driverId in the login record.
     */
    private String driverId;
    private String pass;
    /**
     * Set only by callDriverLoginApi. onSuccess reads it back for manual logins to build the saved
     * driver details.
     */
    private DriverListModel driverListModel;

    /**
     * Set true by both card paths and false by the manual path.
     */
    public boolean isDriverCardSwiped = false;

    public DriverLoginPresenter(Context mContext, DriverLoginView mView) {
        this.mContext = mContext;
        this.mView = mView;
        this.mInteractor = new DriverLoginInteractor();
        this.commonNFC = new CommonNFC(mContext);
        this.driverLoginUtils = new DriverLoginUtils(mContext);
    }

    //Call Driver Login Api
    public void callDriverLoginApi(DriverListModel mSelectedDriverModel, String pass) {
        // Every request method does nothing when no view is attached, so the caller gets no error
        // and no progress.
        if (mView != null) {
            if (!Utils.isConnected(this.mContext)) {
                mView.setError(mContext.getResources().getString(R.string.no_internet));
            } else {
                mView.showProgress();
                this.pass = pass;
                this.driverId = String.valueOf(mSelectedDriverModel.getId());
                isDriverCardSwiped = false;
                driverListModel = mSelectedDriverModel;
                // The login user name is the email when it is present and non-empty. Otherwise it
                // is the mobile number, so a driver with a null or empty email logs in by mobile.
                String user_name = driverListModel.getDriver_email();
                if (user_name == null || user_name.isEmpty()) {
                    user_name = driverListModel.getDriver_mobile();
                }
                mInteractor.callDriverLoginApi(mContext, user_name, pass, this);
            }
        }
    }

    //Call Driver Card Login Api
    public void callDriverCardLoginApi(Intent intent) {
        if (mView != null) {
            // Offline, the card is looked up in Room, so no network is needed.
            if (!CommonInfo.isOffline(mContext) && !Utils.isConnected(this.mContext)) {
                mView.setError(mContext.getResources().getString(R.string.no_internet));
            } else {
                String cardId = commonNFC.getNFCMifareCardId(intent);
                // An empty id from getNFCMifareCardId counts as an unreadable card and is spoken
                // to the driver instead of being sent on.
                if (!cardId.equals("")) {
                    mView.showProgress();
                    this.pass = cardId;
                    this.driverId = cardId;
                    isDriverCardSwiped = true;
                    // Online, the card id goes to the server. Offline, callDriverCardLoginOffline
                    // runs its Room lookup directly on the calling thread and then posts the
                    // result to the main thread.
                    if (!CommonInfo.isOffline(mContext))
                        mInteractor.callDriverCardLoginApi(mContext, cardId, this);
                    else
                        callDriverCardLoginOffline(cardId);
                } else {
                    mView.setErrorVoice(mContext.getResources().getString(R.string.swiped_card_is_invalid_txt));
                }
            }
        }
    }

    /**
     * Fallback used by callDriverCardLoginOffline when no local row has the card. Unlike
     * callDriverCardLoginApi, it skips the view check, the connectivity check and showProgress,
     * but it sets the same shared fields so onSuccess saves the card id.
     */
    public void callDriverCardLoginApiWithId(String driver_card_id){
        this.pass = driver_card_id;
        this.driverId = driver_card_id;
        this.isDriverCardSwiped = true;
        this.mInteractor.callDriverCardLoginApi(this.mContext,driver_card_id,this);
    }

    //Call Forgot Password Api
    public void callForgotPassword(String mobileNo) {
        if (mView != null) {
            if (!Utils.isConnected(mContext)) {
                mView.setError(mContext.getResources().getString(R.string.no_internet));
            } else {
                mView.showProgress();
                mInteractor.callForgotPasswordApi(mContext, mobileNo, this);
            }
        }
    }

    //Call Driver List Api
    public void callDriverListApi(Context mContext) {
        // Replaces the stored context, so later resource lookups and CommonInfo writes use the one
        // passed here.
        this.mContext = mContext;
        if (mView != null) {
            if (!Utils.isConnected(mContext)) {
                mView.setErrorDriverList(mContext.getResources().getString(R.string.no_internet));
            } else {
                mView.showProgressDriverList();
                mInteractor.callDriverListApi(mContext, this);
            }
        }
    }


    //Initilise NFC
    public void intialiseNFC() {
        commonNFC.intialiseNFC();
    }

    //Resume NFC
    public void onResumeNFC() {
        commonNFC.onResumeNFC();
    }

    //Pause NFC
    public void onPauseNFC() {
        commonNFC.onPauseNFC();
    }

    /**
     * OFFLINE DRIVER LOGIN METHODS
     */

    //Is Offline Driver List Exists
    public boolean isOfflineDriverList() {
        DriversListResponse response = TSBAppSession.getInstance().getDriverListResponse();
        // True only when a driver list was cached and it has at least one driver.
        if (response != null && response.getDriver_list().size() > 0) {
            return true;
        } else {
            return false;
        }
    }

    //Call Driver List when offline
    public void setOfflineDriverList() {
        // Shows the cached list. When the cache exists but is empty, it shows the no-internet
        // error. When nothing is cached, the view gets no call at all.
        DriversListResponse response = TSBAppSession.getInstance().getDriverListResponse();
        if (response != null) {
            if (response.getDriver_list().size() > 0) {
                mView.getDriverListing(response.getDriver_list());
            } else {
                mView.setErrorDriverList(mContext.getResources().getString(R.string.no_internet));
            }
        }
    }

    //Save Driver List Response
    public void saveDriversListResponse(DriversListResponse response) {
        // The cached list saved here is what isOfflineDriverList and setOfflineDriverList read
        // back through TSBAppSession.getDriverListResponse.
        TSBAppSession.getInstance().updateValue(mContext, "DRIVER_LIST_RESPONSE", new Gson().toJson(response));
    }

    //Save Driver Login Response
    public void saveDriverLoginResponse(DriverLoginResponse response) {
        TSBAppSession.getInstance().updateValue(mContext, "DRIVER_LOGIN_RESPONSE", new Gson().toJson(response));
    }


    /**
     * INTERRACTOR CALLBACK METHODS
     */
    @Override
    public void onSuccess(Object mObject, String mTag) {
        // Progress is hidden for every tag before the tag decides how mObject is cast. DRIVER_LIST
        // gives DriversListResponse, the two login tags give DriverLoginResponse, and any other
        // tag is treated as a CommonResponse.
        mView.hideProgress();
        if (mTag.equals(ApiConstant.DRIVER_LIST)) {
            DriversListResponse response = (DriversListResponse) mObject;
            if (response.isResult()) {
                // The attendance status is stored even when the returned list is empty.
                CommonInfo.setDriverCardStatus(mContext, response.getDriverAttendance());
                if (response.getDriver_list().size() > 0) {
                    // Only a non-empty list is cached, so an empty server answer leaves the
                    // previous cached list in place.
                    saveDriversListResponse(response);
                    mView.getDriverListing(response.getDriver_list());
                } else {
                    // In offline mode, errors go to setErrorDriverListOffline instead of the
                    // normal driver-list error.
                    if (!CommonInfo.isOffline(mContext))
                        mView.setErrorDriverList(response.getMessage());
                    else
                        mView.setErrorDriverListOffline(response.getMessage());
                }
            } else {
                if (!CommonInfo.isOffline(mContext))
                    mView.setErrorDriverList(response.getMessage());
                else
                    mView.setErrorDriverListOffline(response.getMessage());
            }
        } else if (!mTag.equalsIgnoreCase(ApiConstant.DRIVER_LOGIN) && !mTag.equalsIgnoreCase(ApiConstant.DRIVER_CARD_LOGIN)) {
            // This branch serves forgot-password and any other non-login tag, and the tag is
            // passed on so the view can tell them apart.
            CommonResponse response = (CommonResponse) mObject;
            if (response.isResult()) {
                mView.driverForgotPasswordNavigateToNextScreen(response, mTag);
            } else {
                mView.setError(response.getMessage());
            }
        } else {
            DriverLoginResponse response = (DriverLoginResponse) mObject;
            if (response.isResult()) {
                // The detail and login-record saves below queue work on the disk executor and
                // return at once. Navigation can therefore run before those Room rows are written.
                CommonInfo.setDriverLogged(mContext, true);

                // For a manual login, details come from the selected list entry plus the typed
                // password. For a card login, they come from the server response, with pass
                // holding the card id.
                if (mTag.equalsIgnoreCase(ApiConstant.DRIVER_LOGIN)) {
                    CommonInfo.setDriverCardLogged(mContext, false);
                    saveDriverDetailsManual(driverListModel, pass);
                } else {
                    CommonInfo.setDriverCardLogged(mContext, true);
                    saveDriverDetailsSwipe(response, pass);
                }

                // For card logins this stores the card id, because pass was set to the card id.
                CommonInfo.setDriverPassword(mContext, pass);
                    //TRIP CARD
                CommonInfo.setTripCardStatus(mContext,response.getSettings_trip_card());
                //Save Response
                saveDriverLoginResponse(response);
                //Save Driver Login Details
                saveDriverLoginDetails(driverId);
                mView.driverLoginNavigateToNextScreen(mObject, mTag);
            } else {
                // Card failures are spoken through setErrorVoice, since the driver may not be
                // looking at the screen during a swipe.
                if (mTag.equalsIgnoreCase(ApiConstant.DRIVER_CARD_LOGIN))
                    mView.setErrorVoice(response.getMessage());
                else
                    mView.setError(response.getMessage());
            }
        }
    }

    @Override
    public void onFailureDriverList(String mString) {
        mView.hideProgress();
        mView.setErrorDriverList(mString);
    }

    @Override
    public void onFailure(String mString) {
        mView.hideProgress();
        mView.setError(mString);
    }

    /**
     * SAVE DRIVER DETAILS
     */

    //Save Driver Details when login manually
    public void saveDriverDetailsManual(DriverListModel mSelectedDriverModel, String driver_password) {
        // Copies id, email, mobile, last name, nationality, picture and the typed password. The
        // first name is not set here, whereas the swipe path sets the first name but no email,
        // mobile or password.
        DriverDetailsModel mDriverDetailsModel = new DriverDetailsModel();
        mDriverDetailsModel.setDriver_id(mSelectedDriverModel.getId());
        mDriverDetailsModel.setDriver_email(mSelectedDriverModel.getDriver_email());
        mDriverDetailsModel.setDriver_password(driver_password);
        mDriverDetailsModel.setDriver_mobile(mSelectedDriverModel.getDriver_mobile());
        mDriverDetailsModel.setDriver_last_name(mSelectedDriverModel.getDriver_last_name());
        mDriverDetailsModel.setDriver_nationality(mSelectedDriverModel.getDriver_nationality());
        mDriverDetailsModel.setDriver_profile_pic(mSelectedDriverModel.getDriver_profile_pic());
        driverLoginUtils.saveDriverDetailsManual(mDriverDetailsModel);

    }

    //Save Driver Details when login card
    public void saveDriverDetailsSwipe(DriverLoginResponse response, String cardId) {
        DriverDetailsModel mDriverDetailsModel = new DriverDetailsModel();
        mDriverDetailsModel.setDriver_id(response.getDriver_id());
        mDriverDetailsModel.setDriver_name(response.getDriver_first_name());
        mDriverDetailsModel.setDriver_last_name(response.getDriver_last_name());
        mDriverDetailsModel.setDriver_card_id(cardId);
        driverLoginUtils.saveDriverDetailsSwipe(mDriverDetailsModel);
    }

    /**
     * OFFLINE DRIVER LOGIN METHODS START
     */

    public void callDriverLoginOffline(final DriverListModel driverListModel, final String pass) {
        // Runs the Room lookups on the disk thread, with three outcomes. If the email is known and
        // the password matches, it builds a success response holding only the trip-start
        // allowance, saves a login record and navigates. Unlike onSuccess, it sets no CommonInfo
        // flags and saves no response JSON. If the email is known but the password is wrong, it
        // reports invalid credentials. If the email is unknown, it tries the network login, which
        // still needs connectivity.
        AppExecutors.getInstance().diskIO().execute(new Runnable() {
            @Override
            public void run() {
                if (driverLoginUtils.isDriverDetailsExistsByEmailId(driverListModel.getDriver_email())) {
                    if (driverLoginUtils.getDriverDetailsByEmailId(driverListModel.getDriver_email(), pass) != null) {
                        final DriverLoginResponse driverLoginResponse = new DriverLoginResponse();
                        driverLoginResponse.setResult(true);
                        driverLoginResponse.setSettings_duration_allowed_totrip_start(CommonTrip.getTimeAllowedToStartTrip(mContext));
                        // The login record is written directly here because this code already runs
                        // on the disk thread. saveDriverLoginDetails would queue a second task.
                        driverLoginUtils.saveDriverLoginDetails(getDriverLoginDetails(String.valueOf(driverListModel.getId())));
                        // View calls are posted back to the main thread because this Runnable runs
                        // on the disk executor.
                        AppExecutors.getInstance().mainThread().execute(new Runnable() {
                            @Override
                            public void run() {
                                mView.driverLoginNavigateToNextScreen(driverLoginResponse, ApiConstant.DRIVER_LOGIN);
                            }
                        });
                    } else {
                        AppExecutors.getInstance().mainThread().execute(new Runnable() {
                            @Override
                            public void run() {
                                mView.setError("Invalid Credentials");
                            }
                        });
                    }
                } else {
                    AppExecutors.getInstance().mainThread().execute(new Runnable() {
                        @Override
                        public void run() {
                            callDriverLoginApi(driverListModel, pass);
                        }
                    });
                }
            }
        });
    }

    public void callDriverCardLoginOffline(final String cardId) {
        DriverDetailsModel driverDetailsModel = driverLoginUtils.getDriverDetailsByCardId(cardId);
        if (driverDetailsModel != null) {
            final DriverLoginResponse driverLoginResponse = new DriverLoginResponse();
            driverLoginResponse.setResult(true);
            driverLoginResponse.setSettings_duration_allowed_totrip_start(CommonTrip.getTimeAllowedToStartTrip(mContext));
            // The stored id is narrowed to int to fit setDriver_id.
            driverLoginResponse.setDriver_id((int) driverDetailsModel.getDriver_id());
            driverLoginResponse.setDriver_first_name(driverDetailsModel.getDriver_name());

            AppExecutors.getInstance().mainThread().execute(new Runnable() {
                @Override
                public void run() {
                    mView.driverLoginNavigateToNextScreen(driverLoginResponse, ApiConstant.DRIVER_CARD_LOGIN);
                }
            });
        } else {
            AppExecutors.getInstance().mainThread().execute(new Runnable() {
                @Override
                public void run() {
                    callDriverCardLoginApiWithId(cardId);
                }
            });
        }
    }

    /**
     * The login record carries only the driver id.
     */
    public DriverLoginListModel getDriverLoginDetails(String mDriverIdNew) {
        DriverLoginListModel mDriverLoginListModel = new DriverLoginListModel();
        mDriverLoginListModel.setDriverId(mDriverIdNew);
        return mDriverLoginListModel;
    }

    /**
     * Queues the insert on the disk executor, so it is safe to call from onSuccess on the main
     * thread.
     */
    public void saveDriverLoginDetails(final String mDriverIdNew) {
        AppExecutors.getInstance().diskIO().execute(new Runnable() {
            @Override
            public void run() {
                driverLoginUtils.saveDriverLoginDetails(getDriverLoginDetails(mDriverIdNew));
            }
        });
    }

    /**
     * OFFLINE DRIVER LOGIN METHODS END
     */
}
