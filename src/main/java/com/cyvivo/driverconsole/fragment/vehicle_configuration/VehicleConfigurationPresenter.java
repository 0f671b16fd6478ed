/*
 * Sits between the fragment and the interactor. callVehicleConfigurationAPI checks connectivity,
 * shows progress and submits. On success it saves VEHICLE_ID and sets IS_VEHICLE_CONFIGURED and
 * IS_ON_DUTY to true, asks the view to start the signal service and then tells it the save is
 * done. On failure it hides progress and shows the error.
 */
package com.cyvivo.driverconsole.fragment.vehicle_configuration;

import android.content.Context;

import com.cyvivo.driverconsole.R;
import com.cyvivo.driverconsole.model.VehiclConfigurationRequest;
import com.cyvivo.driverconsole.model.VehicleConfigResponse;
import com.cyvivo.driverconsole.sharepreference.TSBAppSession;
import com.cyvivo.driverconsole.utility.Utils;

public class VehicleConfigurationPresenter implements VehicleConfigurationInteractor.onApiCall {
    private VehicleConfigurationView mView;
    private VehicleConfigurationInteractor mInteracter;
    private Context mContext;

    public VehicleConfigurationPresenter(VehicleConfigurationInteractor interactor, VehicleConfigurationView view, Context context) {
        this.mInteracter = interactor;
        this.mView = view;
        this.mContext = context;
    }

    void callVehicleConfigurationAPI(VehiclConfigurationRequest vehiclConfigurationRequest) {
        // With no view attached nothing happens. Without a connection only the no-internet message
        // is shown, and no progress dialog is opened.
        if (mView != null) {
            if (!Utils.isConnected(mContext)) {
                mView.setError(mContext.getResources().getString(R.string.no_internet));
            } else {
                mView.showProgress();
                mInteracter.submitVehicleConfigurationApi(mContext, vehiclConfigurationRequest, this);
            }
        }
    }

    @Override
    public void onSuccess(Object body, String url) {
        // Unlike callVehicleConfigurationAPI, the result callbacks do not check mView for null.
        mView.hideProgress();
        // The session flags and the service start happen before navigateToNextScreen, so the
        // fragment finishes its own session updates last.
        setVehicleConfigured((VehicleConfigResponse) body);
        mView.navigateToNextScreen(url);

    }

    public void setVehicleConfigured(VehicleConfigResponse vehicleConfigResponse){
        TSBAppSession.getInstance().updateValue(mContext, "VEHICLE_ID", vehicleConfigResponse.getVehicle_id());
        TSBAppSession.getInstance().updateValue(mContext, "IS_VEHICLE_CONFIGURED", true);
        TSBAppSession.getInstance().updateValue(mContext, "IS_ON_DUTY", true);

        mView.onStartSignalService();
    }

    @Override
    public void onFailure(String error) {
        mView.hideProgress();
        mView.setError(error);
    }
}
