/*
 * Drives the driver dashboard screen between its view and DriverDashboardInteractor. Each request
 * method updates the stored context, reports a missing connection to the view or shows progress,
 * and delegates to the interactor with itself as listener. The callbacks hide progress, save the
 * response into TSBAppSession and CommonInfo, and tell the view to fill the trip list, navigate or
 * show an error. A swiped NFC card is matched against the loaded trip list by trip card id.
 * isTripCardSwiped carries the swipe origin from callPredefinedRouteApi to the later route
 * callback.
 */
package com.cyvivo.driverconsole.activities.driver_dashboard;

import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.cyvivo.driverconsole.R;
import com.cyvivo.driverconsole.database_modules.db_configuration.AppExecutors;
import com.cyvivo.driverconsole.model.DriverLoginResponse;
import com.cyvivo.driverconsole.model.DriverTripList;
import com.cyvivo.driverconsole.model.InstantRouteResponse;
import com.cyvivo.driverconsole.model.PredefinedRouteResponse;
import com.cyvivo.driverconsole.retrofit.ApiConstant;
import com.cyvivo.driverconsole.sharepreference.TSBAppSession;
import com.cyvivo.driverconsole.utility.CommonInfo;
import com.cyvivo.driverconsole.utility.CommonNFC;
import com.cyvivo.driverconsole.utility.CommonTrip;
import com.cyvivo.driverconsole.utility.Utils;

import java.util.ArrayList;

public class DriverDashboardPresenter implements DriverDashboardInteractor.onApiCall {

    private DriverDashboardView mView;
    private DriverDashboardInteractor mInteractor;
    private Context mContext;
    /**
     * Set by callPredefinedRouteApi and read when the predefined route response navigates onward.
     * A later call overwrites it before the earlier response arrives.
     */
    boolean isTripCardSwiped = false;
    CommonNFC commonNFC;

    public DriverDashboardPresenter(Context context, DriverDashboardView view) {
        this.mContext = context;
        mInteractor = new DriverDashboardInteractor();
        mView = view;
        commonNFC = new CommonNFC(mContext);
    }

    /**
     * With no view attached nothing happens at all. Card-logged drivers use card login, everyone
     * else password login.
     */
    public void callDriverTripSelectionListApi(Context context) {
        mContext = context;
        if (mView != null) {
            if (!Utils.isConnected(mContext)) {
                mView.setError(context.getResources().getString(R.string.no_internet));
            } else {
                mView.showProgress();
                if (CommonInfo.isDriverCardLogged(context)) {
                    mInteractor.callTripDriverCardLoginApi(context, this);
                } else {
                    mInteractor.callTripDriverLoginApi(context, this);
                }
            }
        }
    }

    public void callPredefinedRouteApi(Context context, boolean isFromTripCard) {
        mContext = context;
        isTripCardSwiped = isFromTripCard;
        if (mView != null) {
            if (!Utils.isConnected(mContext)) {
                mView.setError(context.getResources().getString(R.string.no_internet));
            } else {
                mView.showProgress();
                mInteractor.callPredefinedRouteApi(context, this);
            }
        }
    }

    /**
     * An empty card id or one matching no trip gives a spoken invalid-card error. A match passes
     * both the trip and its index; for example, trips with card ids "A" and "B" and a swiped "B"
     * select the second trip at index 1.
     */
    public void callTripCardApi(Intent intent, ArrayList<DriverTripList> mTripsList) {
        String CardNFCID;
        CardNFCID = commonNFC.getNFCMifareCardId(intent);
        if (!CardNFCID.isEmpty()) {
            if (isTripAvailableInList(CardNFCID, mTripsList)) {
                mView.setTripCardSelection(getSelectedTripDetails(CardNFCID, mTripsList), getSelectedTripPosition(CardNFCID, mTripsList));
            } else {
                mView.setErrorVoice(mContext.getResources().getString(R.string.swiped_card_is_invalid_txt));
            }
        } else {
            mView.setErrorVoice(mContext.getResources().getString(R.string.swiped_card_is_invalid_txt));
        }
    }

    public void callInstantRouteApi(Context context) {
        mContext = context;
        if (mView != null) {
            if (!Utils.isConnected(mContext)) {
                mView.setError(context.getResources().getString(R.string.no_internet));
            } else {
                mView.showProgress();
                mInteractor.callInstantRouteApi(context, this);
            }
        }
    }

    /**
     * No request is made: the worker thread only waits 3000 ms, then hops to the main thread to
     * hide progress and navigate. An interrupted wait just prints the trace and continues.
     */
    public void callUnscheduldedRouteApi() {
        mView.showProgress();
        AppExecutors.getInstance().diskIO().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(3000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                AppExecutors.getInstance().mainThread().execute(new Runnable() {
                    @Override
                    public void run() {
                        mView.hideProgress();
                        mView.navigateToNextScreenData();
                    }
                });
            }
        });
    }

    /**
     * The three lookups below use the same rule, exact equality with the trip card id, so with
     * duplicate ids the first trip in list order wins.
     */
    public boolean isTripAvailableInList(String cardNFCId, ArrayList<DriverTripList> mTripsList) {
        for (DriverTripList tripModelData :
                mTripsList) {
            if (cardNFCId.equals(tripModelData.getTrip_card_id())) {
                return true;
            }
        }
        return false;
    }

    public DriverTripList getSelectedTripDetails(String cardNFCId, ArrayList<DriverTripList> mTripsList) {
        for (DriverTripList tripModelData :
                mTripsList) {
            if (cardNFCId.equals(tripModelData.getTrip_card_id())) {
                return tripModelData;
            }
        }
        // Reached when no trip matches, just as the position lookup then returns -1.
        return null;
    }

    public int getSelectedTripPosition(String cardNFCId, ArrayList<DriverTripList> mTripsList) {
        for (int i = 0; i < mTripsList.size(); i++) {
            DriverTripList tripModelData = mTripsList.get(i);
            if (cardNFCId.equals(tripModelData.getTrip_card_id())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Morning means strictly after the morning time and strictly before noon. Afternoon covers
     * noon itself up to, but not including, the evening time. Everything else is evening,
     * including a time exactly equal to the morning time, since that is neither after it nor later
     * than noon.
     */
    public String getWelcomeMsg() {
        if (Utils.getCurrentTimeCheck().after(Utils.getMorningTime())
                && Utils.getCurrentTimeCheck().before(Utils.getNoonTime())) {
            return mContext.getResources().getString(R.string.good_morning_txt);
        } else if (Utils.getCurrentTimeCheck().equals(Utils.getNoonTime())
                || (Utils.getCurrentTimeCheck().after(Utils.getNoonTime())
                && Utils.getCurrentTimeCheck().before(Utils.getEveningTime()))) {
            return mContext.getResources().getString(R.string.good_afternoon_txt);
        } else {
            return mContext.getResources().getString(R.string.good_evening_txt);
        }
    }

    public DriverLoginResponse getDriverLoginResponse() {
        return TSBAppSession.getInstance().getDriverLoginResponse();
    }

    public void clearTrip() {
        CommonTrip mCommonTrip = new CommonTrip();
        mCommonTrip.clearTrip(mContext);
    }

    public void intialiseNFC() {
        commonNFC.intialiseNFC();
    }

    public void onResumeNFC() {
        commonNFC.onResumeNFC();
    }

    public void onPauseNFC() {
        commonNFC.onPauseNFC();
    }

    /**
     * Stores the full response as JSON under DRIVER_LOGIN_RESPONSE in the session.
     */
    public void saveDriverLoginResponse(DriverLoginResponse data) {
        Gson gson = new Gson();
        String convertedData = gson.toJson(data);
        TSBAppSession.getInstance().updateValue(mContext, "DRIVER_LOGIN_RESPONSE", convertedData);
    }

    @Override
    public void onSuccess(Object responseData, String apiName) {
        // Progress is hidden before any branch, so every outcome, including the null-response
        // error, clears it.
        mView.hideProgress();
        if (responseData != null) {
            if (apiName.equals(ApiConstant.DRIVER_LOGIN) || apiName.equals(ApiConstant.DRIVER_CARD_LOGIN)) {
                DriverLoginResponse response = (DriverLoginResponse) responseData;
                if (response.isResult()) {
                    // The allowed trip-start duration is saved separately from the full login
                    // response, which is stored as JSON next.
                    TSBAppSession.getInstance().updateValue(mContext, "DURATION_ALLOWED_TO_TRIP_START", response.getSettings_duration_allowed_totrip_start());
                    saveDriverLoginResponse(response);
                    mView.setDriverTripListAdapter(responseData, apiName);
                } else {
                    mView.setError(response.getMessage());
                }
            } else if (apiName.equals(ApiConstant.INSTANT_ROUTE_TRIP)) {
                InstantRouteResponse response = (InstantRouteResponse) responseData;
                if (response.isResult()) {
                    // The response is saved as JSON and the speed limit copied out before
                    // navigating, so the next screen can read them from storage.
                    TSBAppSession.getInstance().updateValue(mContext, "INSTANT_TRIP_RESPONSE", new Gson().toJson(response));
                    CommonInfo.setSpeedLimit(mContext, response.getSpeed_limit());
                    mView.navigateToNextScreenData();
                } else {
                    mView.setErrorTripContinuation("Route not found");
                }
            } else {
                PredefinedRouteResponse response = (PredefinedRouteResponse) responseData;
                if (response.isResult()) {
                    TSBAppSession.getInstance().updateValue(mContext, "PREDEFINED_ROUTE", new Gson().toJson(response));
                    CommonInfo.setCustomerGeofence(mContext, String.valueOf(response.getCustomer_geofence()));
                    CommonInfo.setPickUpGeofence(mContext, String.valueOf(response.getPickup_geofence()));
                    // The first source point supplies the customer coordinates; an empty source
                    // point list throws IndexOutOfBoundsException here before any navigation.
                    CommonInfo.setCustLattitude(mContext, response.getSource_point_list().get(0).getCustomer_latitude());
                    CommonInfo.setCustLongitude(mContext, response.getSource_point_list().get(0).getCustomer_longitude());
                    CommonInfo.setSpeedLimit(mContext, response.getSpeed_limit());
                    // The interactor only rejected a null pickup list, so an empty one ends here
                    // with "Data not found" after the route data has already been saved.
                    if (response.getPickup_points_list().size() > 0) {
                        mView.navigateToNextScreenRouteData(isTripCardSwiped);
                    } else {
                        mView.setErrorTripContinuation("Data not found");
                    }
                } else {
                    mView.setErrorTripContinuation(response.getMessage());
                }
            }
        } else {
            mView.setError("Data not found");
        }
    }

    /**
     * Used both for network failures and for responses the interactor rejected, showing the
     * message through the general error path.
     */
    @Override
    public void onFailure(String message) {
        mView.hideProgress();
        mView.setError(message);
    }
}
