/*
 * Drives the card login screen. It reads a card id from an NFC intent, starts the login through
 * MainLoginInteractor and, when results come back, updates the view and stores the login state.
 * When the device is offline the swipe only produces a no-internet error, and an empty card id is
 * reported through the voice error. On a successful card login it saves logged-in flags, the card
 * id as the password, the trip card setting and the whole response as JSON, and then asks the view
 * to navigate. NFC lifecycle calls go straight to CommonNFC.
 */
package com.cyvivo.driverconsole.activities.main_login;

import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.cyvivo.driverconsole.R;
import com.cyvivo.driverconsole.model.DriverLoginResponse;
import com.cyvivo.driverconsole.model.DriversListResponse;
import com.cyvivo.driverconsole.retrofit.ApiConstant;
import com.cyvivo.driverconsole.sharepreference.TSBAppSession;
import com.cyvivo.driverconsole.utility.CommonInfo;
import com.cyvivo.driverconsole.utility.CommonNFC;
import com.cyvivo.driverconsole.utility.Utils;

public class MainLoginPresenter implements MainLoginInteractor.onApiCall
{
    /**
     * Becomes true once a readable card starts a login. Nothing in this class sets it back to
     * false.
     */
    public boolean isDriverCardSwiped = false;
    Context context;
    MainLoginView mView;
    MainLoginInteractor mainLoginInteractor;
    CommonNFC commonNFC;
    /**
     * Card id of the last swipe. It is kept so it can be stored as the driver password if the
     * login succeeds.
     */
    private String pass;

    public MainLoginPresenter(Context context, MainLoginView view)
    {
        this.context = context;
        this.mView = view;
        commonNFC = new CommonNFC(context);
        mainLoginInteractor = new MainLoginInteractor(context,this);
    }


    public void callDriverCardLoginApi( Intent intent ) {
        // Without a view there is nobody to report to, so the swipe is dropped.
        if (mView != null) {
            if (!Utils.isConnected(context)) {
                mView.setError(context.getResources().getString(R.string.no_internet));
            } else {

                String mifareCardID = commonNFC.getNFCMifareCardId( intent );

                // An empty id means no usable card was read. The driver is then told by voice and
                // no request is sent.
                if (!mifareCardID.equals( "" )) {
                    mView.showProgress();
                    pass= mifareCardID;
                    isDriverCardSwiped = true;
                    mainLoginInteractor.callDriverCardLoginApi(context, mifareCardID, this);
                }
                else
                {
                    mView.setErrorVoice(context.getResources().getString( R.string.swiped_card_is_invalid_txt ));
                }
            }
        }

    }

    public void intialiseNFC()
    {
        commonNFC.intialiseNFC();
    }

    public void onResumeNFC()
    {
        commonNFC.onResumeNFC();
    }

    public void onPauseNFC()
    {
        commonNFC.onPauseNFC();
    }

    /**
     * Stores the full response as JSON under the session key DRIVER_LOGIN_RESPONSE. A later save
     * overwrites the earlier one.
     */
    public void saveDriverLoginResponse(DriverLoginResponse driverLoginResponse)
    {
        Gson gson =new Gson();
        TSBAppSession.getInstance().updateValue(context,"DRIVER_LOGIN_RESPONSE",gson.toJson(driverLoginResponse));
    }

   @Override
    public void onSuccess(Object data,String getType)
    {
        // Progress is hidden first, so the spinner closes whichever branch follows.
        mView.hideProgress();
        if(getType.equals(ApiConstant.DRIVER_LIST))
        {
            DriversListResponse driversListResponse=(DriversListResponse)data;

            // A list response the server marks as failed shows the server's message instead of a
            // listing.
            if(driversListResponse.isResult())
            {
                mView.getDriverListing(data,getType);
            }
            else
            {
                mView.setError(driversListResponse.getMessage());
            }
        }
        else if(getType.equalsIgnoreCase(ApiConstant.DRIVER_CARD_LOGIN))
        {
            DriverLoginResponse driverLoginResponse = (DriverLoginResponse) data;

            // On success all login state is stored before navigation is requested.
            if(driverLoginResponse.isResult())
            {
                CommonInfo.setDriverLogged(context, true);

                // Inside this branch the card-logged flag is false only when the type also matches
                // DRIVER_LOGIN. Otherwise it is true.
                if(getType.equalsIgnoreCase(ApiConstant.DRIVER_LOGIN))
                {
                    CommonInfo.setDriverCardLogged( context, false );
                }
                else
                {
                    CommonInfo.setDriverCardLogged( context, true );
                }

                // Saves the swiped card id from pass as the driver password.
                CommonInfo.setDriverPassword(context, pass);
                CommonInfo.setTripCardStatus(context,driverLoginResponse.getSettings_trip_card());

                saveDriverLoginResponse(driverLoginResponse);

                mView.mainLoginNavigateToNextScreen(data,getType);

            }
            else if(getType.equalsIgnoreCase(ApiConstant.DRIVER_CARD_LOGIN))
            {
                // A refused card login is reported through the voice error with the server's
                // message.
                mView.setErrorVoice(driverLoginResponse.getMessage());
            }
            else
            {
                mView.setError(driverLoginResponse.getMessage());
            }
        }
    }

    @Override
    public void onFailure(String error)
    {
        mView.hideProgress();
        mView.setError(error);
    }



}
