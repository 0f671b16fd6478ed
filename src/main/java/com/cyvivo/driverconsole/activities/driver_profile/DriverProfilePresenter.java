/*
 * Connects the driver profile screen to DriverProfileInteractor. Public calls check connectivity,
 * show progress and start a request with this presenter as the listener. Replies hide progress and
 * then either pass profile data to the view or save the updated name and picture before reporting
 * success.
 */
package com.cyvivo.driverconsole.activities.driver_profile;

import android.content.Context;

import com.cyvivo.driverconsole.R;
import com.cyvivo.driverconsole.model.DriverProfileRequest;
import com.cyvivo.driverconsole.model.DriverProfileResponse;
import com.cyvivo.driverconsole.model.GetDriverProfileResponse;
import com.cyvivo.driverconsole.retrofit.ApiConstant;
import com.cyvivo.driverconsole.utility.CommonInfo;
import com.cyvivo.driverconsole.utility.Utils;

public class DriverProfilePresenter implements DriverProfileInteractor.onApiCall {

    private Context mContext;
    private DriverProfileInteractor mInteractor;
    private DriverProfileView mView;

    public DriverProfilePresenter(DriverProfileInteractor interactor, DriverProfileView view, Context context) {
        this.mInteractor = interactor;
        this.mView = view;
        this.mContext = context;
    }

    /**
     * Does nothing when no view is attached; without a connection it shows the no-internet string
     * and starts no request.
     */
    public void callUserProfileData() {

        if (mView != null) {

            if (!Utils.isConnected(mContext)) {
                mView.setError(mContext.getResources().getString(R.string.no_internet));

            } else {
                mView.showProgress();
                mInteractor.callProfileInfoApi(mContext, this);
            }
        }
    }

    public void updateDriverProfile(DriverProfileRequest request) {
        if (mView != null) {

            if (!Utils.isConnected(mContext)) {
                mView.setError(mContext.getResources().getString(R.string.no_internet));
            } else {
                mView.showProgress();
                mInteractor.updateDriverProfile(mContext, request, this);
            }
        }
    }

    @Override
    public void onSuccess(Object result, String tagName) {
        // Progress is hidden before the tag is checked, so a tag matched by neither branch (such
        // as the verification tags) only hides it.
        mView.hideProgress();
        if (tagName.equals(ApiConstant.DRIVER_PROFILE_INFO)) {
            GetDriverProfileResponse response = ((GetDriverProfileResponse) result);
            if (response.isResult()) {
                mView.setDriverProfileData(response);
            } else {
                mView.setError(response.getMessage());
            }
        }  else if (tagName.equals(ApiConstant.DRIVER_PROFILE_UPDATE)) {
            DriverProfileResponse response = ((DriverProfileResponse) result);
            if (response.isResult()) {
                // Saving the returned name and picture into CommonInfo comes before notifying the
                // view, so screens that read these values afterwards see the new ones.
                CommonInfo.setDriverName(mContext, response.getUserData().getUser_name());
                CommonInfo.setDriverProfilePic(mContext, response.getUserData().getUser_profile_pic());
                mView.onDriverProfileUpdateSuccess();
            } else {
                mView.setError(response.getMessage());
            }
        }
    }

    @Override
    public void onFailure(String throwable) {

        // The interactor sends both transport errors and the fixed apology message here.
        mView.hideProgress();
        mView.setError(throwable);
    }
}
