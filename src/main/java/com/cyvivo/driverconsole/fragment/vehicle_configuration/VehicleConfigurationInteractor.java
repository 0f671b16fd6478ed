/*
 * Sends the vehicle configuration request through the ApiAuthService singleton and converts its
 * callbacks into onApiCall success or failure. Only the listener passed to the latest submit call
 * is kept, and it receives the result.
 */
package com.cyvivo.driverconsole.fragment.vehicle_configuration;

import android.content.Context;

import com.cyvivo.driverconsole.model.VehiclConfigurationRequest;
import com.cyvivo.driverconsole.model.VehicleConfigResponse;
import com.cyvivo.driverconsole.retrofit.ApiAuthService;
import com.cyvivo.driverconsole.retrofit.IApisCallbacks;

public class VehicleConfigurationInteractor implements IApisCallbacks {
    private onApiCall onApiCall;

    public void submitVehicleConfigurationApi(Context mContext, VehiclConfigurationRequest vehiclConfigurationRequest, onApiCall onApiCall) {
        this.onApiCall = onApiCall;

        // The interactor registers itself as the service's callback target right after submitting,
        // so results for this request come back to onSuccess and onFailure here.
        ApiAuthService.getInstance(mContext).submitVehicleConfiguration(vehiclConfigurationRequest);
        ApiAuthService.getInstance(mContext).setApisCallbacks(this);
    }

    @Override
    public void onSuccess(Object responseData, String apiUrl) {
        // A null response fails with a fixed apology message. A response whose result flag is
        // false fails with the server's own message.
        if (responseData != null) {
            VehicleConfigResponse vehicleConfigResponse = (VehicleConfigResponse) responseData;
            if (vehicleConfigResponse.isResult()) {
                onApiCall.onSuccess(vehicleConfigResponse, apiUrl);
            } else
                onApiCall.onFailure(vehicleConfigResponse.getMessage());
        } else
            onApiCall.onFailure("We regret for the inconvenience. Please try after some time");
    }

    @Override
    public void onFailure(String errorMessage) {
        onApiCall.onFailure(errorMessage);
    }

    /**
     * This is implemented by the presenter. Exactly one of the two methods is called for each
     * outcome the service reports.
     */
    interface onApiCall {
        void onSuccess(Object body, String url);

        void onFailure(String error);
    }

}
