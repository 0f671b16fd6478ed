/*
 * Builds start-trip and end-trip requests from stored customer, session and trip values plus the
 * current date and time, hands them to ApiAuthService, and relays the service's answers to the
 * presenter. Each call method first records the caller's onApiCall and context in fields, sends
 * the request, then registers this object as the service's callback receiver. onSuccess picks the
 * response type by API name and turns a response whose result flag is false into a failure
 * carrying the server message.
 */
package com.cyvivo.driverconsole.fragment.map;

import android.content.Context;

import com.cyvivo.driverconsole.model.CommonResponse;
import com.cyvivo.driverconsole.model.EndTripRequest;
import com.cyvivo.driverconsole.model.StartTripRequest;
import com.cyvivo.driverconsole.model.StartTripResponse;
import com.cyvivo.driverconsole.retrofit.ApiAuthService;
import com.cyvivo.driverconsole.retrofit.ApiConstant;
import com.cyvivo.driverconsole.retrofit.IApisCallbacks;
import com.cyvivo.driverconsole.sharepreference.TSBAppSession;
import com.cyvivo.driverconsole.utility.CommonInfo;
import com.cyvivo.driverconsole.utility.CommonTrip;
import com.cyvivo.driverconsole.utility.Utils;

public class MapInteractor implements IApisCallbacks
{
    /**
     * Receiver of results, replaced on every call, so only the caller of the most recent request
     * is notified.
     */
    private onApiCall onApiCall;
    private Context mContext;

    public MapInteractor()
    {
    }

    /**
     * @description callStartTripApi method, hit start Trip Api
     */
    public void callStartTripApi(com.cyvivo.driverconsole.fragment.map.MapInteractor.onApiCall apiCall, Context mContext)
    {
        this.onApiCall = apiCall;
        this.mContext = mContext;
        StartTripRequest mRequest = new StartTripRequest();
        mRequest.setCustomer_id(CommonInfo.getCustomerId(mContext));
        mRequest.setApi_key(CommonInfo.getApiKey(mContext));

        // Trip id, driver id and trip type are read from session keys, so they must be saved
        // before this call for the request to carry them.
        mRequest.setTrip_id(TSBAppSession.getInstance().getValue(mContext, "TRIP_ID"));
        mRequest.setDriver_id(TSBAppSession.getInstance().getValue(mContext, "DRIVER_ID"));
        mRequest.setTrip_type(TSBAppSession.getInstance().getValue(mContext, "TRIP_TYPE"));
        mRequest.setStart_date(Utils.getCurrentDate());
        mRequest.setStart_time(Utils.getCurrentTime());
        ApiAuthService.getInstance(mContext).callStartTripApi(mRequest);
        // The callback is registered on the service instance after the request is issued; replies
        // arrive in this object's onSuccess or onFailure.
        ApiAuthService.getInstance(mContext).setApisCallbacks(this);

    }

    /**
     * @description callEndTripApi method, hit end Trip Api
     */
    public void callEndTripApi(com.cyvivo.driverconsole.fragment.map.MapInteractor.onApiCall apiCall, Context mContext)
    {
        this.onApiCall = apiCall;
        this.mContext = mContext;
        EndTripRequest mRequest = new EndTripRequest();
        mRequest.setCustomer_id(CommonInfo.getCustomerId(mContext));
        mRequest.setApi_key(CommonInfo.getApiKey(mContext));

        // Unlike start, ending sends the current trip id held by CommonTrip and the travelled
        // distance as km.
        mRequest.setCurrent_trip_id(CommonTrip.getCurrentTripId(mContext));
        mRequest.setEnd_date(Utils.getCurrentDate());
        mRequest.setEnd_time(Utils.getCurrentTime());
        mRequest.setKm(CommonTrip.getTravelledDistance(mContext));

        ApiAuthService.getInstance(mContext).callEndTripApi(mRequest);
        ApiAuthService.getInstance(mContext).setApisCallbacks(this);

    }

    @Override
    public void onSuccess(Object response, String apiName)
    {
        // Names are matched ignoring case, and a name matching neither constant is dropped without
        // notifying anyone. One of the call methods must have run first, or onApiCall is null and
        // this throws NullPointerException.
        if (apiName.equalsIgnoreCase(ApiConstant.START_TRIP))
        {
            StartTripResponse mResponse = (StartTripResponse) response;
            if (mResponse.isResult())
            {
                onApiCall.onSuccess(mResponse, apiName);
            } else {
                onApiCall.onFailure(mResponse.getMessage());
            }
        } else if (apiName.equalsIgnoreCase(ApiConstant.END_TRIP))
        {
            CommonResponse mResponse = (CommonResponse) response;
            if (mResponse.isResult())
            {
                onApiCall.onSuccess(mResponse, apiName);
            } else {
                onApiCall.onFailure(mResponse.getMessage());
            }
        }
    }

    @Override
    public void onFailure(String errorMessage)
    {
        // Transport or service errors pass through unchanged.
        onApiCall.onFailure(errorMessage);
    }

    // callbacks for passing api results from the interactor to the presenter
    interface onApiCall
    {
        void onSuccess(Object object, String apiName);

        void onFailure(String errorMessage);
    }
}
