/*
 * Sits between the change-password screen and ChangepasswordInteractor. It checks connectivity,
 * shows progress and forwards the passwords. When the interactor calls back, it hides progress and
 * routes the server's result to success or error on the view.
 */
package com.cyvivo.driverconsole.activities.change_password;

import android.content.Context;

import com.cyvivo.driverconsole.model.CommonResponse;
import com.cyvivo.driverconsole.retrofit.ApiConstant;
import com.cyvivo.driverconsole.utility.Utils;

public class ChangePasswordPresenter implements ChangepasswordInteractor.onApiCall {

    private final ChangepasswordInteractor mInteractor;
    private ChangePasswordView mView;
    private Context mContext;

    public ChangePasswordPresenter(ChangepasswordInteractor changepasswordInteractor, ChangePasswordView mView) {
        this.mInteractor = changepasswordInteractor;
        this.mView = mView;
    }

    public void CallPasswordChangeApi(Context context, String oldPass, String newPass, String resetPass) {
        mContext = context;
        // With no view attached, nothing is sent.
        if (mView != null) {
            if (!Utils.isConnected(mContext)) {
                // When offline, a fixed message is shown and no request is made.
                mView.setError("We regret for the inconvenience. Please try after some time");
            } else {
                mView.showProgress();
                mInteractor.callChangepasswordApi(mContext, oldPass, newPass, resetPass, this);
            }
        }
    }

    @Override
    public void onSuccess(Object g, String tag) {
        mView.hideProgress();
        // Only the change-password tag is handled; a response with result false goes to setError
        // with the server's message.
        if (tag.equals(ApiConstant.CHANGE_PASSWORD_URL)) {
            CommonResponse commonResponse = (CommonResponse) g;
            if (commonResponse.isResult()) {
                mView.onPasswordChangeSuccess(commonResponse.getMessage());
            } else {
                mView.setError(commonResponse.getMessage());
            }
        }
    }

    @Override
    public void onFailure(String message) {
        mView.hideProgress();
        mView.setError(message);
    }


}
