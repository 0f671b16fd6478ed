/*
 * Sits between the CCTV screen and the interactor. It checks connectivity, shows progress and
 * starts the request, then on either callback hides progress and either confirms the save or shows
 * the error.
 */
package com.cyvivo.driverconsole.fragment.cctv_configuration;

import android.content.Context;

import com.cyvivo.driverconsole.R;
import com.cyvivo.driverconsole.model.CCTVConfigRequest;
import com.cyvivo.driverconsole.utility.Utils;

/** intermediate class between UI and Interactor */
public class CCTVConfigurationPresenter implements CCTVConfigurationInteractor.onApiCall {

    private CCTVConfigurationInteractor mInteractor;
    private CCTVConfigurationView mView;
    private Context mContext;

    public CCTVConfigurationPresenter(CCTVConfigurationInteractor interactor, CCTVConfigurationView view, Context context) {
        mInteractor = interactor;
        mView = view;
        mContext = context;
    }

    /** giving input to interactor for API call and managing UI operations */
    public void callCCTVConfigApi(CCTVConfigRequest request) {
        // With a null view the call is skipped entirely.
        if (mView != null) {
            // Without a connection no request is made and no progress is shown, so nothing needs
            // hiding later.
            if (!Utils.isConnected(mContext)) {
                mView.setError(mContext.getResources().getString(R.string.no_internet));
            } else {
                mView.showProgress();
                // Passes itself as the listener, so the result comes back to onSuccess or
                // onFailure below.
                mInteractor.submitCCTVConfigurationApi(mContext, request, this);
            }
        }
    }

    /** managing UI operations on API response sucess or failure */
    @Override
    public void onSuccess(Object o, String message) {
        mView.hideProgress();
        mView.navigateToNextScreen(message);
    }

    @Override
    public void onFailure(String error) {
        mView.hideProgress();
        mView.setError(error);
    }
}
