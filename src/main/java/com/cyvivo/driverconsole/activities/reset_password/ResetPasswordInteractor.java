/*
 * Builds a ChangeAndResetPasswordModel from the reset inputs, sends it through the shared
 * ApiAuthService, and relays the service's callbacks to the presenter through onApiCall. The
 * context and listener are stored in fields because results arrive later through onSuccess and
 * onFailure. Successes are forwarded only for ApiConstant.RESET_PASSWORD_URL, while every failure
 * is forwarded.
 */
package com.cyvivo.driverconsole.activities.reset_password;

import android.content.Context;

import com.cyvivo.driverconsole.model.ChangeAndResetPasswordModel;
import com.cyvivo.driverconsole.retrofit.ApiAuthService;
import com.cyvivo.driverconsole.retrofit.ApiConstant;
import com.cyvivo.driverconsole.retrofit.IApisCallbacks;

public class ResetPasswordInteractor implements IApisCallbacks {
    private Context mContext;
    private onApiCall onApiCall;

    public void callResetPasswordapi(Context context, String token, String newPassword, String email,
                                     ResetPasswordInteractor.onApiCall onApiCall) {
        this.mContext = context;
        this.onApiCall = onApiCall;
        ChangeAndResetPasswordModel mModel = new ChangeAndResetPasswordModel();
        mModel.setNew_password(newPassword);
        mModel.setNew_password(newPassword);
        mModel.setToken(token);
        mModel.setEmail(email);
        // The request language is fixed to "en" whatever the device locale.
        mModel.setLanguage("en");
        ApiAuthService.getInstance(mContext).ResetPasswordApi(mModel);
        // Registers this interactor as the callback target on the instance returned by
        // getInstance, so its onSuccess and onFailure receive the service's results.
        ApiAuthService.getInstance(mContext)
                .setApisCallbacks(this);

    }

    @Override
    public void onSuccess(Object response, String url) {
        // Responses for any other url are ignored here, so the presenter hears only the reset
        // result.
        if (ApiConstant.RESET_PASSWORD_URL.equals(url)) {
            onApiCall.onSuccess(response, url);

        }
    }

    @Override
    public void onFailure(String error) {
        // Failures carry no url, so each failure the service reports to this interactor goes to
        // the presenter.
        onApiCall.onFailure(error);

    }

    /**
     * Contract the presenter implements to receive the results relayed above.
     */
    interface onApiCall {
        void onSuccess(Object obj, String url);

        void onFailure(String error);

    }
}
