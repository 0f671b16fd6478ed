/*
 * Builds the change-password request from the two passwords, the device language and the session's
 * customer id, API key, driver id and email. It sends the request through the shared
 * ApiAuthService and registers itself to receive the result. Responses for the change-password tag
 * are split into success or failure before they reach the presenter.
 */
package com.cyvivo.driverconsole.activities.change_password;

import android.content.Context;

import com.cyvivo.driverconsole.model.ChangeAndResetPasswordModel;
import com.cyvivo.driverconsole.model.CommonResponse;
import com.cyvivo.driverconsole.retrofit.ApiAuthService;
import com.cyvivo.driverconsole.retrofit.ApiConstant;
import com.cyvivo.driverconsole.retrofit.IApisCallbacks;
import com.cyvivo.driverconsole.sharepreference.TSBAppSession;

import java.util.Locale;

public class ChangepasswordInteractor implements IApisCallbacks {
    /**
     * Holds one callback; each new call replaces the earlier one.
     */
    private ChangepasswordInteractor.onApiCall onApiCall;
    private Context mContext;

    public void callChangepasswordApi(Context context, String oldPass, String newPass, String resetPass, ChangepasswordInteractor.onApiCall onApiCall) {
        mContext = context;
        this.onApiCall = onApiCall;
        ChangeAndResetPasswordModel changeAndResetPasswordModel = new ChangeAndResetPasswordModel();
        // The device's default language code, for example "en", sent with the request.
        String lang = Locale.getDefault().getLanguage();
        changeAndResetPasswordModel.setLanguage(lang);
        changeAndResetPasswordModel.setCurrent_password(oldPass);
        changeAndResetPasswordModel.setNew_password(newPass);
        changeAndResetPasswordModel.setCustomer_id(TSBAppSession.getInstance().getValue(context, "CUSTOMER_ID"));
        changeAndResetPasswordModel.setApi_key(TSBAppSession.getInstance().getValue(context, "API_KEY"));
        changeAndResetPasswordModel.setUser_id(TSBAppSession.getInstance().getValue(context, "DRIVER_ID"));
        changeAndResetPasswordModel.setEmail(TSBAppSession.getInstance().getValue(context, "DRIVER_EMAIL"));
        ApiAuthService.getInstance(context).changePasswordApi(changeAndResetPasswordModel);
        // ApiAuthService is a shared instance, so this registration replaces whichever callback
        // was set there before.
        ApiAuthService.getInstance(mContext).setApisCallbacks(this);
    }

    @Override
    public void onSuccess(Object g, String tag) {
        // The constant is the receiver, so a null tag simply doesn't match.
        if (ApiConstant.CHANGE_PASSWORD_URL.equals(tag)) {
            CommonResponse commonResponse = (CommonResponse) g;
            // A response with result false is turned into onFailure with the server's message.
            if (commonResponse.isResult()) {
                onApiCall.onSuccess(g, tag);
            } else {
                onApiCall.onFailure(commonResponse.getMessage());
            }
        }

    }

    @Override
    public void onFailure(String message) {
        onApiCall.onFailure(message);
    }

    /**
     * Implemented by ChangePasswordPresenter to receive the filtered outcome.
     */
    interface onApiCall {
        void onFailure(String message);

        void onSuccess(Object g, String tag);

    }

}
