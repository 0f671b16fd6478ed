/*
 * Sends the driver card login request and hands the API results back to the login presenter.
 * callDriverCardLoginApi fills a DriverCardLoginRequest from values held by CommonInfo plus the
 * swiped card id. It passes the request to the shared ApiAuthService and registers this object as
 * the receiver of its results. onSuccess picks the response class from the request type string,
 * forwards non-null data to the onApiCall listener and turns null data into a fixed apology
 * message. onFailure forwards the error text unchanged.
 */
package com.cyvivo.driverconsole.activities.main_login;

import android.content.Context;

import com.cyvivo.driverconsole.model.CommonResponse;
import com.cyvivo.driverconsole.model.DriverCardLoginRequest;
import com.cyvivo.driverconsole.model.DriverLoginResponse;
import com.cyvivo.driverconsole.model.DriversListResponse;
import com.cyvivo.driverconsole.retrofit.ApiAuthService;
import com.cyvivo.driverconsole.retrofit.ApiConstant;
import com.cyvivo.driverconsole.retrofit.IApisCallbacks;
import com.cyvivo.driverconsole.utility.CommonInfo;

public class MainLoginInteractor  implements IApisCallbacks {

    /**
     * Replaced on every login call, so CommonInfo lookups use the context of the latest caller.
     */
    Context context;
    /**
     * Listener that receives every result. The constructor sets it, and callDriverCardLoginApi
     * sets it again to the listener passed in.
     */
    onApiCall onApiCall;

    public MainLoginInteractor(Context context, onApiCall onApiCall)
    {
        this.context =context;
        this.onApiCall = onApiCall;
    }

    /**
     * Builds the request from stored customer, key, token and device values, sends it, and then
     * points the service's callbacks at this interactor.
     */
    public void callDriverCardLoginApi(Context context, String mifareCardId, onApiCall onApiCall)
    {
        this.onApiCall = onApiCall;
        this.context =context;

        DriverCardLoginRequest driverCardLoginRequest = new DriverCardLoginRequest();
        driverCardLoginRequest.setCustomer_id(CommonInfo.getCustomerId( context ));
        driverCardLoginRequest.setApi_key(CommonInfo.getApiKey( context ));
        driverCardLoginRequest.setDevice_os(CommonInfo.getDeviceOS());
        driverCardLoginRequest.setDevice_token(CommonInfo.getFCMToken( context ));
        // The swiped card id travels in the request's password field.
        driverCardLoginRequest.setPassword(mifareCardId);
        driverCardLoginRequest.setApp_type(CommonInfo.getAppType());
        driverCardLoginRequest.setImei(CommonInfo.getIMEI( context ));

        ApiAuthService.getInstance(context).callDriverCardLoginApi(driverCardLoginRequest);
        // After this, ApiAuthService delivers results to this object's onSuccess or onFailure,
        // which forward them to onApiCall.
        ApiAuthService.getInstance(context).setApisCallbacks(this);
    }

    // implement callbacks
    @Override
    public void onSuccess(Object data,String getType)
    {
        // The type string decides which response class the data is cast to. The presenter relies
        // on the same mapping when it casts again.
        if(ApiConstant.DRIVER_LIST.equals(getType))
        {
            DriversListResponse driversListResponse = (DriversListResponse) data;
            if (data != null )
                onApiCall.onSuccess(driversListResponse,getType);
            else
                onApiCall.onFailure("We regret for the inconvenience. Please try after some time");
        }
        else if(ApiConstant.DRIVER_CARD_LOGIN.equals(getType))
        {
            DriverLoginResponse driverLoginResponse = (DriverLoginResponse) data;
            if (driverLoginResponse != null )
                onApiCall.onSuccess(driverLoginResponse, getType);
            else
                onApiCall.onFailure("We regret for the inconvenience. Please try after some time");
        }
        else
        {
            // Any type other than the two above is cast to CommonResponse and forwarded the same
            // way.
            CommonResponse commonResponse = (CommonResponse) data;
            if (commonResponse != null )
                onApiCall.onSuccess(commonResponse,getType);
            else
                onApiCall.onFailure("We regret for the inconvenience. Please try after some time");
        }
    }

    @Override
    public void onFailure(String errorMessage) {
        // Service errors go to the presenter as the service's own message, without the apology
        // text.
        onApiCall.onFailure(errorMessage);
    }

    // Interface used to pass te data to presenter
    interface onApiCall{
        /**
         * getType carries the ApiConstant request type so the receiver knows which response class
         * data holds.
         */
        public void onSuccess(Object data,String getType);
        public void onFailure(String error);
    }

}
