/*
 * Sits between the map screen and MapInteractor: it checks connectivity, shows progress, asks the
 * interactor to start or end a trip, and receives the result through onApiCall to update the
 * session and tell the view where to go. It passes itself to the interactor, so real replies end
 * in onSuccess or onFailure here, which hide progress first. The two fake methods skip the network
 * and deliver a successful response after three seconds. The getters read trip details from the
 * session using the context last supplied.
 */
package com.cyvivo.driverconsole.fragment.map;

import android.content.Context;

import com.cyvivo.driverconsole.database_modules.db_configuration.AppExecutors;
import com.cyvivo.driverconsole.model.CommonResponse;
import com.cyvivo.driverconsole.model.StartTripResponse;
import com.cyvivo.driverconsole.retrofit.ApiConstant;
import com.cyvivo.driverconsole.sharepreference.TSBAppSession;
import com.cyvivo.driverconsole.utility.Utils;

public class MapPresenter implements MapInteractor.onApiCall
{
    private MapInteractor mInteractor;
    private MapView mView;
    private Context mContext;

    public MapPresenter(MapInteractor mInteractor, MapView mView, Context mContext)
    {
        this.mInteractor = mInteractor;
        this.mView = mView;
        this.mContext = mContext;
    }

    /**
     * @description callStartTripApi method, used for hitting the start trip api
     */
    void callStartTripApi(Context context)
    {
        // The context is replaced per call; onSuccess and the getters read and write session
        // values through this one.
        this.mContext = context;
        // With no view attached nothing happens, not even the connectivity error.
        if (mView != null)
        {
            if (!Utils.isConnected(context))
            {
                mView.setError("We regret for the inconvenience. Please try after some time");
            } else {
                mView.showProgress();
                mInteractor.callStartTripApi(this, context);
            }
        }
    }

    /**
     * @description callEndTripApi method, used for hitting the end trip api
     */
    void callEndTripApi(Context context)
    {
        this.mContext = context;
        if (mView != null)
        {
            if (!Utils.isConnected(context))
            {
                mView.setError("We regret for the inconvenience. Please try after some time");
            } else {
                mView.showProgress();
                mInteractor.callEndTripApi(this, context);
            }
        }
    }

    /**
     * @description   callFakeStartTripApi method, simulates a successful start trip api call after a delay
     */
    void callFakeStartTripApi()
    {
        mView.showProgress();
        // Sleeping on the disk executor keeps the three-second wait off the UI thread; the result
        // is posted back to the main thread because Android views may only be touched there.
        AppExecutors.getInstance().diskIO().execute(new Runnable() {
            @Override
            public void run()
            {
                try {
                    Thread.sleep(3000);
                } catch (InterruptedException e) {
                    // An interrupt only logs the stack trace; the fake success is still delivered,
                    // just sooner.
                    e.printStackTrace();
                }
                AppExecutors.getInstance().mainThread().execute(new Runnable() {
                    @Override
                    public void run()
                    {
                        mView.hideProgress();
                        // A fresh response with only the result flag set, so every other field
                        // keeps its default, and apiName is passed as an empty string.
                        StartTripResponse mResponse = new StartTripResponse();
                        mResponse.setResult(true);
                        mView.navigateToNextScreenStartTrip(mResponse, "");
                    }
                });
            }
        });
    }


    /**
     * @description   callFakeEndTripApi method, simulates a successful end trip api call after a delay
     */
    void callFakeEndTripApi()
    {
        mView.showProgress();
        // Same three-second delay and main-thread hand-off as the fake start trip.
        AppExecutors.getInstance().diskIO().execute(new Runnable()
        {
            @Override
            public void run()
            {
                try {
                    Thread.sleep(3000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                AppExecutors.getInstance().mainThread().execute(new Runnable() {
                    @Override
                    public void run()
                    {
                        mView.hideProgress();
                        CommonResponse mResponse = new CommonResponse();
                        mResponse.setResult(true);
                        mView.navigateToNextScreenEndTrip(mResponse, "");
                    }
                });
            }
        });
    }

    @Override
    public void onSuccess(Object response, String apiName)
    {
        mView.hideProgress();

        if (apiName.equals(ApiConstant.START_TRIP))
        {
            StartTripResponse mResponse = (StartTripResponse) response;
            if (mResponse.isResult())
            {
                // A successful start records in the session that a trip is running and stores the
                // server's trip id.
                TSBAppSession.getInstance().updateValue(mContext, "TRIP_STARTED", true);
                // Concatenating with an empty string stores the id as text whatever its type, e.g.
                // 42 becomes "42".
                TSBAppSession.getInstance().updateValue(mContext, "CURRENT_TRIP_ID", ""+mResponse.getCurrent_trip_id());
                mView.navigateToNextScreenStartTrip(mResponse, apiName);
            } else {
                // A refused start resets TRIP_STARTED to false and shows the server's message.
                TSBAppSession.getInstance().updateValue(mContext, "TRIP_STARTED", false);
                mView.setError(mResponse.getMessage());
            }
        } else if (apiName.equalsIgnoreCase(ApiConstant.END_TRIP))
        {
            CommonResponse mResponse = (CommonResponse) response;
            if (mResponse.isResult())
            {
                // Ending a trip leaves TRIP_STARTED and CURRENT_TRIP_ID untouched here; only the
                // view is told.
                mView.navigateToNextScreenEndTrip(mResponse, apiName);
            } else {
                mView.setError(mResponse.getMessage());
            }
        }
    }

    @Override
    public void onFailure(String errorMessage)
    {
        // Progress is hidden first so the spinner does not stay up behind the error.
        mView.hideProgress();
        mView.setError(errorMessage);
    }


    /**
     *@description this method contains helper methods to get instant trip related data
     */
    public String getInstantTripPassengerName()
    {
        // Returns the TRIP_DIRECTION session value.
        return TSBAppSession.getInstance().getValue(mContext, "TRIP_DIRECTION");
    }

    public String getInstantTripPassengerMobileNumber()
    {
        // Reads the ROUTE_ID long and turns it into text, e.g. 7 becomes "7".
        return String.valueOf(TSBAppSession.getInstance().getValueLong(mContext, "ROUTE_ID"));
    }

    public String getInstantTripPassengerRouteName()
    {
        // Returns the SHIFT_NAME session value.
        return TSBAppSession.getInstance().getValue(mContext, "SHIFT_NAME");
    }

    public String getDestinationName()
    {
        // If the predefined route details or their trip details model is null, this throws
        // NullPointerException.
        return TSBAppSession.getInstance().getPredefinedRouteDetails(mContext).getTripDetailsModel().getTrip_end_point();
    }
}
