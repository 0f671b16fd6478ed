/*
 * Mediates between the login screen and TransporterLoginInteractor: it checks connectivity, shows
 * progress and starts a request, then receives the interactor's result and drives the view. On a
 * successful login it writes the server, account, vehicle and optional CCTV details into
 * TSBAppSession. It then marks the vehicle configured when both the vehicle number and the
 * registration number are present, and only after that asks the view to navigate. Forgot-password
 * replies just navigate or show the server message. Each call method sets mContext and the
 * callbacks reuse it, so a call must come before any result.
 */
package com.cyvivo.driverconsole.activities.transporter_login;

import android.content.Context;

import com.google.gson.Gson;
import com.cyvivo.driverconsole.R;
import com.cyvivo.driverconsole.model.CommonResponse;
import com.cyvivo.driverconsole.model.TransporterLoginResponse;
import com.cyvivo.driverconsole.model.VehicleModel;
import com.cyvivo.driverconsole.retrofit.ApiConstant;
import com.cyvivo.driverconsole.sharepreference.TSBAppSession;
import com.cyvivo.driverconsole.utility.Utils;

public class TransporterLoginPresenter implements TransporterLoginInteractor.onApiCall {


    private TransporterLoginInteractor mInteracter;
    private TransporterLoginView     mView;
    private Context mContext;
    public TransporterLoginPresenter(TransporterLoginInteractor interactor, TransporterLoginView mView) {
        this.mInteracter = interactor;
        this.mView = mView;
    }

    public void callLoginApi(Context context, String userName, String password) {
        this.mContext=context;

        // With no view nothing happens. When offline, the view gets the no_internet message and no
        // progress dialog or request is started.
        if (mView != null) {
            if (!Utils.isConnected(context))
                mView.setError(context.getResources().getString(R.string.no_internet));
            else {
                // Progress shown here is hidden in onSuccess or onFailure, whichever the
                // interactor reports.
                mView.showProgress();
                mInteracter.callTMLoginApi(context, userName, password, this);
            }
        }
    }
    public void callForgotPassword(Context context,String mEmail){
        this.mContext=context;
        if(mView!=null){
            if (!Utils.isConnected(context))
                mView.setError(context.getResources().getString(R.string.no_internet));
            else{
                mView.showProgress();
                mInteracter.callForgotPasswordApi(context,mEmail,this);
            }
        }
    }
    @Override
    public void onSuccess(Object object,String apiName) {
        // Progress is hidden first, before any session write or navigation.
        mView.hideProgress();

        if (apiName.equals(ApiConstant.TRANSPORTER_LOGIN)) {
            TransporterLoginResponse mResponse = (TransporterLoginResponse) object;
            if (mResponse != null) {
                // The interactor already passes only true results, so this check repeats that gate
                // for the login reply.
                if (mResponse.isResult()) {
                    // Session values are written before navigateToNextScreen, so they are stored
                    // by the time the next screen is opened.
                    TSBAppSession.getInstance().updateValue(mContext, "SERVER_IP_ADDRESS", mResponse.getCustomer_server());
                    TSBAppSession.getInstance().updateValue(mContext, "SERVER_PORT", mResponse.getCustomer_port());
                    // The whole response is also stored as JSON under TRANSPORTER, alongside the
                    // individual fields.
                    TSBAppSession.getInstance().updateValue(mContext, "TRANSPORTER", new Gson().toJson(mResponse));
                    TSBAppSession.getInstance().updateValue(mContext, "SCHOOL_IMAGE", mResponse.getLogos().getLogo_map_logo());
                    TSBAppSession.getInstance().updateValue(mContext, "SCHOOL_NAME", mResponse.getSchool_name());
                    TSBAppSession.getInstance().updateValue(mContext, "IS_LOGGEDIN", true);
                    TSBAppSession.getInstance().updateValue(mContext, "CUSTOMER_ID", mResponse.getCustomer_id());
                    TSBAppSession.getInstance().updateValue(mContext, "USER_ID", mResponse.getUser_id());
                    TSBAppSession.getInstance().updateValue(mContext, "API_KEY", mResponse.getApi_key());
                    TSBAppSession.getInstance().updateValue(mContext, "VCEHICLE_IMEI", mResponse.getVehicleModel().getVehicle_imei());
                    TSBAppSession.getInstance().updateValue(mContext, "VCEHICLE_NUMBER", mResponse.getVehicleModel().getVehicle_number());
                    TSBAppSession.getInstance().updateValue(mContext, "VEHICLE_ID", mResponse.getVehicleModel().getVehicle_id());
                    TSBAppSession.getInstance().updateValue(mContext, "CUSTOMER_LATTITUDE", mResponse.getCustomer_latitude());
                    TSBAppSession.getInstance().updateValue(mContext, "CUSTOMER_LONGITUDE", mResponse.getCustomer_longitude());
                    TSBAppSession.getInstance().updateValue(mContext, "CUSTOMER_LATTITUDE_DIRECTION", mResponse.getCustomer_latitude_direction());
                    TSBAppSession.getInstance().updateValue(mContext, "CUSTOMER_LONGITUDE_DIRECTION", mResponse.getCustomer_longitude_direction());
                    // The CCTV keys are written only when the reply carries a CCTV model;
                    // otherwise they are left as they were.
                    if(mResponse.getCctvModel()!=null){
                        TSBAppSession.getInstance().updateValue(mContext, "CCTV_IP", mResponse.getCctvModel().getSettings_cctv_ip());
                        TSBAppSession.getInstance().updateValue(mContext, "CCTV_PORT", mResponse.getCctvModel().getSettings_cctv_port());
                        TSBAppSession.getInstance().updateValue(mContext, "CCTV_USERNAME", mResponse.getCctvModel().getSettings_cctv_username());
                        TSBAppSession.getInstance().updateValue(mContext, "CCTV_PASSWORD", mResponse.getCctvModel().getSettings_cctv_password());
                        TSBAppSession.getInstance().updateValue(mContext, "CCTV_SDK", mResponse.getCctvModel().getSettings_cctv_sdk());

                    }

                    // Runs before navigation, so the duty flags are set and the signal service is
                    // started before the next screen opens.
                    setVehicleConfigured(object);
                    mView.navigateToNextScreen(apiName);
                } else
                    mView.setError(mResponse.getMessage());
            } else
                mView.setError("We regret for the inconvenience. Please try after some time");
        }else{
            // Non-login replies come from the forgot-password call, and the view decides what
            // navigation means for them.
            CommonResponse mResponse=(CommonResponse)object;
            if(mResponse.isResult()){
                mView.navigateToNextScreen(apiName);
            }else{
                mView.setError(mResponse.getMessage());
            }
        }
    }
    /**
     * The vehicle number and registration number must both be non-null and non-empty. For example,
     * number "AB12" with an empty registration leaves IS_ON_DUTY and IS_VEHICLE_CONFIGURED
     * untouched and starts no service. It casts the object to TransporterLoginResponse, so it
     * serves login replies only.
     */
    public void setVehicleConfigured(Object object){
        TransporterLoginResponse mResponse = (TransporterLoginResponse) object;
        VehicleModel mVehicleModel = mResponse.getVehicleModel();
        if (mVehicleModel.getVehicle_number() != null && !mVehicleModel.getVehicle_number().isEmpty() && mVehicleModel.getVehicle_reg_no() != null && !mVehicleModel.getVehicle_reg_no().isEmpty()) {
            TSBAppSession.getInstance().updateValue(mContext, "IS_ON_DUTY", true);
            TSBAppSession.getInstance().updateValue(mContext, "IS_VEHICLE_CONFIGURED", true);
            mView.onStartSignalService();
        }

    }
    @Override
    public void onFailure(String errorReason) {
        // Failures hide progress and show the reason as given, whether it comes from the network
        // layer or from a server message.
        mView.hideProgress();
        mView.setError(errorReason);
    }
}
