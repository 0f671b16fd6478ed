/*
 * Sends a CCTV configuration request through the shared ApiAuthService instance and relays the
 * result to the caller's onApiCall listener. The listener is kept in a field, so each submission
 * replaces the one before it. Success is passed on only when a non-null response object arrives;
 * otherwise a fixed apology message goes to onFailure.
 */
package com.cyvivo.driverconsole.fragment.cctv_configuration;

import android.content.Context;

import com.cyvivo.driverconsole.model.CCTVConfigRequest;
import com.cyvivo.driverconsole.model.CommonResponse;
import com.cyvivo.driverconsole.retrofit.ApiAuthService;
import com.cyvivo.driverconsole.retrofit.IApisCallbacks;

/** class to call CCTV API */
public class CCTVConfigurationInteractor implements IApisCallbacks {

    private onApiCall onApiCall;

    public void submitCCTVConfigurationApi(Context context, CCTVConfigRequest request, onApiCall onApiCall){
        this.onApiCall = onApiCall;
        ApiAuthService.getInstance(context).submitCCTVConfiguration(request);
        ApiAuthService.getInstance(context).setApisCallbacks(this);
    }

    @Override
    public void onSuccess(Object o, String message) {
        if(o != null) {
            // The cast expects the service to deliver a CommonResponse for this call.
            CommonResponse response = (CommonResponse) o;
            if(response != null){
                onApiCall.onSuccess(response, message);
            } else {
                onApiCall.onFailure("We regret for the inconvenience. Please try after some time");
            }
        } else {
            onApiCall.onFailure("We regret for the inconvenience. Please try after some time");
        }
    }

    @Override
    public void onFailure(String error) {
        onApiCall.onFailure(error);
    }

    interface onApiCall {
        void onSuccess(Object o, String message);
        void onFailure(String error);
    }

}
