/*
 * Sits between ResetPasswordActivity and ResetPasswordInteractor: it checks connectivity, shows
 * progress, and starts the request with itself as the listener. When the result comes back it
 * hides progress and either reports the error or tells the view to move on. The view passed to the
 * constructor is used in every callback.
 */
package com.cyvivo.driverconsole.activities.reset_password;

import android.content.Context;

import com.cyvivo.driverconsole.retrofit.ApiConstant;
import com.cyvivo.driverconsole.utility.Utils;

public class ResetPasswordPresenter implements ResetPasswordInteractor.onApiCall {
    ResetPasswordView mView;
    ResetPasswordInteractor mInteractor;
    private Context mContext;

    public ResetPasswordPresenter(ResetPasswordInteractor mInteractor, ResetPasswordView mView) {
        this.mInteractor = mInteractor;
        this.mView = mView;
    }

    /**
     * If mView is null nothing happens, neither error nor request. When offline a fixed message is
     * shown and progress is never shown, so nothing needs hiding.
     */
    public void callPasswordResetApi(Context mContext, String token, String newPassword, String email) {
        this.mContext = mContext;
        if (mView != null) {
            if (!Utils.isConnected(mContext)) {
                mView.setError("We regret for the inconvenience. Please try after some time");
            } else {


                mView.showProgress();
                mInteractor.callResetPasswordapi(mContext, token, newPassword, email, this);

            }
        }
    }

    @Override
    public void onSuccess(Object obj, String url) {
        mView.hideProgress();
        // The url is checked again; a success for another url still hides progress but leaves the
        // screen open.
        if (url.equals(ApiConstant.RESET_PASSWORD_URL)) {
            mView.navigateToNextScreen(url);
        }
    }

    @Override
    public void onFailure(String error) {
        mView.hideProgress();
        mView.setError(error);

    }
}
