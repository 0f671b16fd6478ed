/*
 * Builds the request bodies for the driver list, password login, card login and forgot-password
 * calls, and sends them through the ApiAuthService singleton. Each call method stores the caller's
 * listener and context in fields and registers this object as the service callback. Responses
 * therefore go to whichever listener the most recent call set. onSuccess picks the response type
 * from the apicall name and routes it to success or to one of two failure callbacks.
 */
package com.cyvivo.driverconsole.activities.driver_login;

import android.content.Context;

import com.cyvivo.driverconsole.model.CommonResponse;
import com.cyvivo.driverconsole.model.DriverCardLoginRequest;
import com.cyvivo.driverconsole.model.DriverListRequest;
import com.cyvivo.driverconsole.model.DriverLoginRequest;
import com.cyvivo.driverconsole.model.DriverLoginResponse;
import com.cyvivo.driverconsole.model.DriversListResponse;
import com.cyvivo.driverconsole.model.ForgotPassModelRequest;
import com.cyvivo.driverconsole.retrofit.ApiAuthService;
import com.cyvivo.driverconsole.retrofit.ApiConstant;
import com.cyvivo.driverconsole.retrofit.IApisCallbacks;
import com.cyvivo.driverconsole.utility.CommonInfo;

public class DriverLoginInteractor implements IApisCallbacks {
    private Context context;
    private onApiCall onApiCall;

    /**
     * Results passed back: onSuccess gets the typed response and the api name, onFailure covers
     * login and other errors, and onFailureDriverList covers only driver-list problems found in a
     * received response.
     */
    interface onApiCall {
        void onSuccess(Object object, String apicall);

        void onFailure(String s);

        void onFailureDriverList(String message);
    }

    public void callDriverListApi(Context context, onApiCall onApiCall) {
        this.onApiCall = onApiCall;
        this.context = context;
        DriverListRequest model = new DriverListRequest();
        model.setCustomer_id(CommonInfo.getCustomerId(context));
        model.setApi_key(CommonInfo.getApiKey(context));
        model.setLanguage(CommonInfo.getLanguage());
        model.setImei(CommonInfo.getIMEI(context));
        ApiAuthService.getInstance(context).callDriverListApi(model);
        ApiAuthService.getInstance(context).setApisCallbacks(this);
    }

    public void callDriverLoginApi(Context context, String driver_email, String password, onApiCall onApiCall) {
        this.onApiCall = onApiCall;
        this.context = context;
        DriverLoginRequest model = new DriverLoginRequest();
        model.setCustomer_id(CommonInfo.getCustomerId(context));
        model.setApi_key(CommonInfo.getApiKey(context));
        model.setDevice_os(CommonInfo.getDeviceOS());
        model.setDevice_token(CommonInfo.getFCMToken(context));
        model.setUsername(driver_email);
        model.setPassword(password);
        model.setApp_version(CommonInfo.getCurrentVersion(context));
        model.setApp_type(CommonInfo.getAppType());
        model.setImei(CommonInfo.getIMEI(context));
        ApiAuthService.getInstance(context).callDriverLoginApi(model);
        ApiAuthService.getInstance(context).setApisCallbacks(this);
    }

    public void callDriverCardLoginApi(Context context, String card_id, onApiCall onApiCall) {
        this.onApiCall = onApiCall;
        this.context = context;
        DriverCardLoginRequest model = new DriverCardLoginRequest();
        model.setCustomer_id(CommonInfo.getCustomerId(context));
        model.setApi_key(CommonInfo.getApiKey(context));
        model.setDevice_os(CommonInfo.getDeviceOS());
        model.setDevice_token(CommonInfo.getFCMToken(context));
        // The card id is sent in the password field of the card login request.
        model.setPassword(card_id);
        model.setApp_type(CommonInfo.getAppType());
        model.setApp_version(CommonInfo.getCurrentVersion(context));
        model.setImei(CommonInfo.getIMEI(context));
        ApiAuthService.getInstance(context).callDriverCardLoginApi(model);
        ApiAuthService.getInstance(context).setApisCallbacks(this);
    }

    public void callForgotPasswordApi(Context context, String driver_email, onApiCall onApiCall) {
        this.onApiCall = onApiCall;
        this.context = context;
        ForgotPassModelRequest model = new ForgotPassModelRequest();
        model.setEmail(driver_email);
        // The language code is fixed to "en" here, unlike the list request, which uses
        // CommonInfo.getLanguage().
        model.setLang_Code("en");
        ApiAuthService.getInstance(context).callForgotPassApi(model);
        ApiAuthService.getInstance(context).setApisCallbacks(this);
    }

    @Override
    public void onSuccess(Object object, String apicall) {
        // Driver list: success needs a non-null driver_list. A response without one reports its
        // own message, and a null response reports a fixed apology, both through
        // onFailureDriverList.
        if (ApiConstant.DRIVER_LIST.equals(apicall)) {
            DriversListResponse response = (DriversListResponse) object;
            if (object != null) {
                if (response.getDriver_list() != null) {
                    onApiCall.onSuccess(response, apicall);
                } else {
                    onApiCall.onFailureDriverList(response.getMessage());
                }
            } else {
                onApiCall.onFailureDriverList("We regret for the inconvenience. Please try after some time");
            }
        } else if (ApiConstant.DRIVER_LOGIN.equals(apicall) || ApiConstant.DRIVER_CARD_LOGIN.equals(apicall)) {
            DriverLoginResponse response = (DriverLoginResponse) object;
            if (response != null) {
                if (response.isResult()) {
                    onApiCall.onSuccess(response, apicall);
                } else {
                    onApiCall.onFailure(response.getMessage());
                }
            } else {
                onApiCall.onFailure("We regret for the inconvenience. Please try after some time");
            }
        } else {
            // Any other api name, such as forgot password, is read as a CommonResponse, and any
            // non-null body counts as success whatever it contains.
            CommonResponse response = (CommonResponse) object;
            if (response != null) {
                onApiCall.onSuccess(response, apicall);
            } else {
                onApiCall.onFailure("We regret for the inconvenience. Please try after some time");
            }
        }
    }

    @Override
    public void onFailure(String message) {
        // Transport failures for every call type go to onFailure, including driver-list requests,
        // which then never reach onFailureDriverList.
        onApiCall.onFailure(message);
    }
}
