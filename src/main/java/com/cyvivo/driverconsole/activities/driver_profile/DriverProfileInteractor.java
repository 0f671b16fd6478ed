/*
 * Loads and updates the driver profile and sends email and token verification requests through the
 * shared ApiAuthService instance, then turns each reply into a success or failure call on a
 * caller-supplied listener. Each public request method stores the context and listener in fields
 * and registers this object as the service's callback, so only one request's listener is held at a
 * time. The profile requests are filled with customer id, API key and driver id from CommonInfo
 * before sending. onSuccess chooses the response type by tag, and any response whose result flag
 * is false is reported as failure with a fixed apology message.
 */
package com.cyvivo.driverconsole.activities.driver_profile;

import android.content.Context;

import com.cyvivo.driverconsole.model.CommonResponse;
import com.cyvivo.driverconsole.model.DriverEmailVerificationRequest;
import com.cyvivo.driverconsole.model.DriverProfileRequest;
import com.cyvivo.driverconsole.model.DriverProfileResponse;
import com.cyvivo.driverconsole.model.DriverTokenVerificationRequest;
import com.cyvivo.driverconsole.model.GetDriverProfileRequest;
import com.cyvivo.driverconsole.model.GetDriverProfileResponse;
import com.cyvivo.driverconsole.retrofit.ApiAuthService;
import com.cyvivo.driverconsole.retrofit.ApiConstant;
import com.cyvivo.driverconsole.retrofit.IApisCallbacks;
import com.cyvivo.driverconsole.utility.CommonInfo;

public class DriverProfileInteractor implements IApisCallbacks {

    private Context mContext;
    private onApiCall onApiCall;

    /**
     * Overwrites the stored listener, so a reply to an earlier request still pending is delivered
     * to this caller instead.
     */
    public void callProfileInfoApi(Context context, onApiCall onApicall) {
        this.mContext = context;
        this.onApiCall = onApicall;
        GetDriverProfileRequest request = new GetDriverProfileRequest();
        request.setCustomer_id(CommonInfo.getCustomerId(mContext));
        request.setApi_key(CommonInfo.getApiKey(mContext));
        request.setUser_id(CommonInfo.getDriverId(mContext));
        // The callback is registered before the call, so the reply has a receiver when it arrives.
        ApiAuthService.getInstance(mContext).setApisCallbacks(this);
        ApiAuthService.getInstance(mContext).callProfileDataApi(request);
    }

    public void updateDriverProfile(Context context, DriverProfileRequest request, onApiCall onApicall) {
        this.mContext = context;
        this.onApiCall = onApicall;
        request.setCustomer_id(CommonInfo.getCustomerId(mContext));
        request.setApi_key(CommonInfo.getApiKey(mContext));
        request.setUser_id(CommonInfo.getDriverId(mContext));
        // Only the update request carries the language; the fetch request leaves it unset.
        request.setLanguage(CommonInfo.getLanguage());
        ApiAuthService.getInstance(mContext).setApisCallbacks(this);
        ApiAuthService.getInstance(mContext).updateDriverProfile(request);
    }

    @Override
    public void onSuccess(Object result, String tagName) {
        // Only the update branch checks for a null result; the other branches cast and dereference
        // directly.
        if (tagName.equals(ApiConstant.DRIVER_PROFILE_UPDATE)) {
            if (result != null) {
                DriverProfileResponse response = ((DriverProfileResponse) result);
                if (response.isResult()) {
                    onApiCall.onSuccess(response, tagName);
                } else {
                    onApiCall.onFailure("We regret for the inconvenience. Please try after some time");
                }
            } else {
                onApiCall.onFailure("We regret for the inconvenience. Please try after some time");
            }
        }
        else if (tagName.equals(ApiConstant.SEND_EMAIL_VERIFICATION_REQUEST)) {
            CommonResponse response = ((CommonResponse) result);
            if (response.isResult()) {
                onApiCall.onSuccess(response, tagName);
            } else {
                onApiCall.onFailure("We regret for the inconvenience. Please try after some time");
            }
        }
        else if (tagName.equals(ApiConstant.SEND_TOKEN_VERIFICATION_REQUEST)) {
            CommonResponse response = ((CommonResponse) result);
            if (response.isResult()) {
                onApiCall.onSuccess(response, tagName);
            } else {
                onApiCall.onFailure("We regret for the inconvenience. Please try after some time");
            }
        }
        else {
            GetDriverProfileResponse response = ((GetDriverProfileResponse) result);
            if (response.isResult()){
                onApiCall.onSuccess(response, tagName);
            }
            else {
                onApiCall.onFailure("We regret for the inconvenience. Please try after some time");
            }
        }
    }

    @Override
    public void onFailure(String throwable) {
        // Transport failures pass their message through unchanged.
        onApiCall.onFailure(throwable);
    }

    public void driverEmailVerificationApi(Context context, DriverEmailVerificationRequest request, onApiCall onApicall) {
        this.mContext = context;
        this.onApiCall = onApicall;
        ApiAuthService.getInstance(mContext).driverEmailVerificationApi(request);
        ApiAuthService.getInstance(mContext).setApisCallbacks(this);
    }

    public void tokenVerificationApi(Context context, DriverTokenVerificationRequest request, onApiCall onApicall) {
        this.mContext = context;
        this.onApiCall = onApicall;
        ApiAuthService.getInstance(mContext).tokenVerificationApi(request);
        ApiAuthService.getInstance(mContext).setApisCallbacks(this);
    }

    /**
     * Implemented by the presenter; onSuccess receives only responses whose result flag was true.
     */
    interface onApiCall {
        void onSuccess(Object result, String tagName);
        void onFailure(String throwable);
    }
}
