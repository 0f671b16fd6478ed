/*
 * Runs the dashboard's network requests and filters their results before the presenter sees them.
 * Each call method stores the caller's listener and context, builds a request from stored
 * credentials, starts it through ApiAuthService, and then registers this object as that service's
 * callback receiver. The service's onSuccess/onFailure then arrive here. Login results are checked
 * for a true result flag and a trip list, route results for a non-null body or pickup list. Only a
 * result that passes is forwarded as success; anything else goes to the listener's onFailure. The
 * listener field is shared state, so only the most recent caller receives results.
 */
package com.cyvivo.driverconsole.activities.driver_dashboard;

import android.content.Context;

import com.cyvivo.driverconsole.model.DriverCardLoginRequest;
import com.cyvivo.driverconsole.model.DriverLoginRequest;
import com.cyvivo.driverconsole.model.DriverLoginResponse;
import com.cyvivo.driverconsole.model.InstantRouteRequest;
import com.cyvivo.driverconsole.model.InstantRouteResponse;
import com.cyvivo.driverconsole.model.PredefinedRouteRequest;
import com.cyvivo.driverconsole.model.PredefinedRouteResponse;
import com.cyvivo.driverconsole.retrofit.ApiAuthService;
import com.cyvivo.driverconsole.retrofit.ApiConstant;
import com.cyvivo.driverconsole.retrofit.IApisCallbacks;
import com.cyvivo.driverconsole.sharepreference.TSBAppSession;
import com.cyvivo.driverconsole.utility.CommonInfo;
import com.cyvivo.driverconsole.utility.CommonTrip;

import java.util.ArrayList;

public class DriverDashboardInteractor implements IApisCallbacks {

    /**
     * Replaced on every call method, so results reach whichever listener started the latest
     * request; it must be set before any callback arrives, which the call methods do first.
     */
    private onApiCall onApiCall;
    private Context mContext;

    /**
     * Narrower callback the presenter implements, carrying either a checked response with its API
     * name or a failure message.
     */
    interface onApiCall {

        void onSuccess(Object responseData, String apiName);

        void onFailure(String message);

    }

    @Override
    public void onSuccess(Object responseData, String apiName) {
        // Both login variants return a DriverLoginResponse. Success needs a true result flag and a
        // non-null trip list. A true result with a null list still fails, using the server's
        // message.
        if (ApiConstant.DRIVER_LOGIN.equals(apiName) || ApiConstant.DRIVER_CARD_LOGIN.equals(apiName)) {
            DriverLoginResponse mDriverLoginResponse = (DriverLoginResponse) responseData;
            if (mDriverLoginResponse.isResult()) {
                if (mDriverLoginResponse.getDriver_trip_list() != null) {
                    onApiCall.onSuccess(mDriverLoginResponse, apiName);
                } else {
                    onApiCall.onFailure(mDriverLoginResponse.getMessage());
                }
            } else {
                onApiCall.onFailure(mDriverLoginResponse.getMessage());
            }
        } else if (ApiConstant.INSTANT_ROUTE_TRIP.equals(apiName)) {
            // Only null is rejected here; the response's own result flag is left for the presenter
            // to check.
            InstantRouteResponse mInstantRouteResponse = (InstantRouteResponse) responseData;
            if (mInstantRouteResponse != null) {
                onApiCall.onSuccess(mInstantRouteResponse, apiName);
            } else {
                onApiCall.onFailure("We regret for the inconvenience. Please try after some time");
            }
        } else {
            // Any API name that is neither login nor instant route is handled as a predefined
            // route response. A non-null pickup list counts as success even when empty; the
            // presenter checks the size.
            PredefinedRouteResponse mPredefinedRouteResponse = (PredefinedRouteResponse) responseData;
            if (mPredefinedRouteResponse.getPickup_points_list() != null) {
                onApiCall.onSuccess(mPredefinedRouteResponse, apiName);
            } else {
                onApiCall.onFailure(mPredefinedRouteResponse.getMessage());
            }
        }
    }

    @Override
    public void onFailure(String message) {
        onApiCall.onFailure(message);
    }

    /**
     * Password login, with customer, key, device and credential fields all read from CommonInfo.
     */
    public void callTripDriverLoginApi(Context context, onApiCall onApiCall) {
        this.onApiCall = onApiCall;
        this.mContext = context;
        DriverLoginRequest mDriverLoginRequest = new DriverLoginRequest();
        mDriverLoginRequest.setCustomer_id(CommonInfo.getCustomerId(context));
        mDriverLoginRequest.setApi_key(CommonInfo.getApiKey(context));
        mDriverLoginRequest.setDevice_os(CommonInfo.getDeviceOS());
        mDriverLoginRequest.setImei(CommonInfo.getIMEI(context));
        mDriverLoginRequest.setDevice_token(CommonInfo.getFCMToken(context));
        String email = CommonInfo.getDriverEmail(context);
        String username;
        // Email is preferred as the username. For example, a stored email of "" falls back to the
        // stored mobile number, while any non-empty email is sent as is.
        if (email == null || email.isEmpty()) {
            username = CommonInfo.getDriverMobile(mContext);
        } else {
            username = email;
        }
        mDriverLoginRequest.setUsername(username);
        mDriverLoginRequest.setPassword(CommonInfo.getDriverPassword(context));
        mDriverLoginRequest.setApp_type(CommonInfo.getAppType());
        // The request is started before this interactor is registered as the callback receiver on
        // the instance returned by getInstance.
        ApiAuthService.getInstance(context).callDriverLoginApi(mDriverLoginRequest);
        ApiAuthService.getInstance(context).setApisCallbacks(DriverDashboardInteractor.this);
    }

    /**
     * Card login sends the same device and credential fields as password login but sets no
     * username.
     */
    public void callTripDriverCardLoginApi(Context context, onApiCall onApiCall) {
        this.onApiCall = onApiCall;
        this.mContext = context;
        DriverCardLoginRequest mDriverLoginRequest = new DriverCardLoginRequest();
        mDriverLoginRequest.setCustomer_id(CommonInfo.getCustomerId(context));
        mDriverLoginRequest.setApi_key(CommonInfo.getApiKey(context));
        mDriverLoginRequest.setDevice_os(CommonInfo.getDeviceOS());
        mDriverLoginRequest.setDevice_token(CommonInfo.getFCMToken(context));
        mDriverLoginRequest.setPassword(CommonInfo.getDriverPassword(context));
        mDriverLoginRequest.setApp_type(CommonInfo.getAppType());
        mDriverLoginRequest.setImei(CommonInfo.getIMEI(context));
        ApiAuthService.getInstance(context).callDriverCardLoginApi(mDriverLoginRequest);
        ApiAuthService.getInstance(context).setApisCallbacks(DriverDashboardInteractor.this);
    }

    public void callPredefinedRouteApi(Context context, onApiCall onApiCall) {
        this.onApiCall = onApiCall;
        this.mContext = context;
        ArrayList<String> id_list = new ArrayList<>();
        PredefinedRouteRequest mPredefinedRouteRequest = new PredefinedRouteRequest();
        // Credentials here come from the transporter details in the session, not from CommonInfo
        // as in the login requests.
        mPredefinedRouteRequest.setCustomer_id(TSBAppSession.getInstance().getTransporterDetails(context).getCustomer_id());
        mPredefinedRouteRequest.setApi_key(TSBAppSession.getInstance().getTransporterDetails(context).getApi_key());
        // The request carries a list, but it always holds exactly one id: the current trip from
        // CommonTrip.
        id_list.add(CommonTrip.getTripId(context));
        mPredefinedRouteRequest.setTrip_id_list(id_list);
        mPredefinedRouteRequest.setFlag("0");
        ApiAuthService.getInstance(context).callPredefinedRoute(mPredefinedRouteRequest);
        ApiAuthService.getInstance(context).setApisCallbacks(DriverDashboardInteractor.this);
    }

    public void callInstantRouteApi(Context context, onApiCall onApiCall) {
        this.onApiCall = onApiCall;
        this.mContext = context;
        InstantRouteRequest instantRouteRequest = new InstantRouteRequest();
        instantRouteRequest.setLanguage("en");
        instantRouteRequest.setCustomer_id(TSBAppSession.getInstance().getTransporterDetails(context).getCustomer_id());
        instantRouteRequest.setApi_key(TSBAppSession.getInstance().getTransporterDetails(context).getApi_key());
        // Long.parseLong throws NumberFormatException if the stored TRIP_ID is null or not a whole
        // number, so the request is never sent in that case.
        instantRouteRequest.setTrip_id(Long.parseLong(TSBAppSession.getInstance().getValue(context, "TRIP_ID")));
        ApiAuthService.getInstance(context).callInstantRouteApi(instantRouteRequest);
        ApiAuthService.getInstance(context).setApisCallbacks(DriverDashboardInteractor.this);
    }
}
