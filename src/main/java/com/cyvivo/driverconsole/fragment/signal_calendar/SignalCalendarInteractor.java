/*
 * Uploads one day's signal JSON file as a multipart request carrying the customer id and API key,
 * and relays the API service's result to the listener passed in.
 */
package com.cyvivo.driverconsole.fragment.signal_calendar;

import android.content.Context;

import com.cyvivo.driverconsole.retrofit.ApiAuthService;
import com.cyvivo.driverconsole.retrofit.IApisCallbacks;
import com.cyvivo.driverconsole.utility.CommonInfo;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class SignalCalendarInteractor implements IApisCallbacks {

    private Context mContext;
    /**
     * Replaced on every upload, so only the latest caller receives the result.
     */
    private onApiCall onApiCall;

    interface onApiCall {
        void onSuccess(Object jsonResponse, String src);

        void onFailure(String src);
    }

    public void callOfflineSignalSynApi(SignalCalendarInteractor.onApiCall onApiCall, Context mContext, File dataFile) {
        this.onApiCall = onApiCall;
        this.mContext = mContext;

        RequestBody requestFile = RequestBody.create(MediaType.parse("application/json"), dataFile);
        // The file goes in part data_file under its own file name, typed application/json; the ids
        // are separate text/plain parts.
        MultipartBody.Part body = MultipartBody.Part.createFormData("data_file", dataFile.getName(), requestFile);
        RequestBody orgNameBody = RequestBody.create(MediaType.parse("text/plain"), CommonInfo.getCustomerId(mContext));
        RequestBody apiKeyBody = RequestBody.create(MediaType.parse("text/plain"), CommonInfo.getApiKey(mContext));

        ApiAuthService.getInstance(mContext).callOfflineSignalSyncApi(body, orgNameBody, apiKeyBody);
        // The shared service's callbacks are pointed at this object after the call is issued;
        // onSuccess and onFailure pass straight through to onApiCall.
        ApiAuthService.getInstance(mContext).setApisCallbacks(this);
    }

    @Override
    public void onSuccess(Object jsonResponse, String src) {
        onApiCall.onSuccess(jsonResponse, src);
    }

    @Override
    public void onFailure(String message) {
        onApiCall.onFailure(message);
    }
}
