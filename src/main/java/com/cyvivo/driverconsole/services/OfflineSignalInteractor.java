/*
 * Uploads one batch of stored signals as a multipart request. The JSON file goes under the form
 * field "data_file" with its file name, and the customer id and API key go as plain-text parts. It
 * registers itself as the callbacks of the shared ApiAuthService instance and forwards each result
 * to the onApiCall listener stored by the latest call.
 */
package com.cyvivo.driverconsole.services;

import android.content.Context;

import com.cyvivo.driverconsole.retrofit.ApiAuthService;
import com.cyvivo.driverconsole.retrofit.IApisCallbacks;
import com.cyvivo.driverconsole.utility.CommonInfo;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class OfflineSignalInteractor implements IApisCallbacks {

    private Context mContext;
    private onApiCall onApiCall;

    public void callOfflineSignalSynApi(onApiCall onApiCall, Context mContext, File jsonFile) {


        this.onApiCall = onApiCall;
        this.mContext = mContext;

        final RequestBody requestFile = RequestBody.create(MediaType.parse("application/json"), jsonFile);

        // MultipartBody.Part is used to send also the actual filename
        MultipartBody.Part body = MultipartBody.Part.createFormData("data_file", jsonFile.getName(), requestFile);
        RequestBody customerId = RequestBody.create(MediaType.parse("text/plain"), CommonInfo.getCustomerId(mContext));
        RequestBody apiKey = RequestBody.create(MediaType.parse("text/plain"), CommonInfo.getApiKey(mContext));

        ApiAuthService.getInstance(mContext).callOfflineSignalSyncApi(body, customerId, apiKey);
        ApiAuthService.getInstance(mContext).setApisCallbacks(this);
    }


    @Override
    public void onSuccess(Object response, String apiTag) {
        // Relies on callOfflineSignalSynApi having stored the listener first; before that call the
        // field is null.
        onApiCall.onSuccess(response, apiTag);
    }

    @Override
    public void onFailure(String apiTag) {
        onApiCall.onFailure(apiTag);
    }


    interface onApiCall {

        void onSuccess(Object response, String apiTag);

        void onFailure(String apiTag);
    }
}
