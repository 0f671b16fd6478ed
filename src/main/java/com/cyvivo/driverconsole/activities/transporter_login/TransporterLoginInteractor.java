/*
 * Builds login and forgot-password requests, sends them through the ApiAuthService singleton, and
 * turns its raw replies into success or failure for one stored listener. Each call method saves
 * the caller's onApiCall and context, issues the request, and then registers this object as the
 * service's callback. onSuccess and onFailure forward to whichever listener was stored last.
 */
package com.cyvivo.driverconsole.activities.transporter_login;

import android.content.Context;

import com.cyvivo.driverconsole.model.CommonResponse;
import com.cyvivo.driverconsole.model.ForgotPassModelRequest;
import com.cyvivo.driverconsole.model.TransporterLoginRequest;
import com.cyvivo.driverconsole.model.TransporterLoginResponse;
import com.cyvivo.driverconsole.retrofit.ApiAuthService;
import com.cyvivo.driverconsole.retrofit.ApiConstant;
import com.cyvivo.driverconsole.retrofit.IApisCallbacks;
import com.cyvivo.driverconsole.utility.CommonInfo;

public class TransporterLoginInteractor implements IApisCallbacks {


    // Callback interface for API results.
    interface onApiCall {
        /**
         * apiName tells the listener which request produced the object.
         */
        void onSuccess(Object object, String apiName);

        void onFailure(String errorReason);
    }

    /**
     * Holds the context from the latest call, used to read the device id and FCM token for the
     * login request.
     */
    private Context mContext;

    // Api calls.
    private onApiCall onApiCall;

    /**
     * Only replies whose result flag is true reach the listener's onSuccess. A null login reply
     * becomes onFailure with a fixed apology, and a false one becomes onFailure with the server
     * message. Any other API name is read as a CommonResponse.
     */
    @Override
    public void onSuccess(Object object, String apiName) {
        if (ApiConstant.TRANSPORTER_LOGIN.equals(apiName)) {
            TransporterLoginResponse mResponse = (TransporterLoginResponse) object;
            if (mResponse != null) {
                if (mResponse.isResult())
                    onApiCall.onSuccess(mResponse, apiName);
                else
                    onApiCall.onFailure(mResponse.getMessage());
            } else
                onApiCall.onFailure("We regret for the inconvenience. Please try after some time");
        } else {
            CommonResponse mResponse = (CommonResponse) object;
            if (mResponse.isResult())
                onApiCall.onSuccess(mResponse, apiName);
            else
                onApiCall.onFailure(mResponse.getMessage());
        }

    }

    @Override
    public void onFailure(String errorReason) {
        onApiCall.onFailure(errorReason);
    }

    public void callTMLoginApi(Context context, String userName, String password, onApiCall mOnApiCAll) {

        // Replaces any listener from an earlier call, so a reply that arrives after a second
        // request goes to the second caller.
        this.onApiCall = mOnApiCAll;
        this.mContext = context;
        TransporterLoginRequest loginModel = new TransporterLoginRequest();

        loginModel.setApp_type(CommonInfo.getAppType());
        loginModel.setDevice_id(CommonInfo.getIMEI(mContext));
        loginModel.setDevice_os(CommonInfo.getDeviceOS());
        loginModel.setUsername(userName);
        loginModel.setPassword(password);
        loginModel.setDevice_token(CommonInfo.getFCMToken(mContext));
        ApiAuthService.getInstance(context).callTMLoginApi(loginModel);
        ApiAuthService.getInstance(context).setApisCallbacks(this);
    }

    public void callForgotPasswordApi(Context context, String emailId, onApiCall onApiCall) {

        this.onApiCall = onApiCall;
        this.mContext = context;
        ForgotPassModelRequest forgotPasswordEntity = new ForgotPassModelRequest();
        forgotPasswordEntity.setEmail(emailId);
        forgotPasswordEntity.setLang_Code(CommonInfo.getLanguage());
        ApiAuthService.getInstance(context).callForgotPassApi(forgotPasswordEntity);
        ApiAuthService.getInstance(context).setApisCallbacks(this);
    }
}
