/*
 * Sends one JSON file as a multipart upload together with the customer id and API key. The result
 * from the shared ApiAuthService instance is passed on to the onApiCall caller. The caller and
 * context are kept in fields, so each new call replaces the listener that later results are passed
 * to.
 */
package com.cyvivo.driverconsole.fragment.signal_list;

import android.content.Context;

import com.cyvivo.driverconsole.retrofit.ApiAuthService;
import com.cyvivo.driverconsole.retrofit.IApisCallbacks;
import com.cyvivo.driverconsole.utility.CommonInfo;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class SignalListInteractor implements IApisCallbacks {

    private onApiCall onApiCall;
    private Context mContext;


    public void callOfflineSignalSynApi(onApiCall onApiCall, Context context, File file) {
        this.onApiCall = onApiCall;
        this.mContext = context;

        // The file is sent as the data_file form part with its own file name. Customer id and API
        // key are sent as plain-text parts.
        RequestBody jsonFile = RequestBody.create(MediaType.parse("application/json"), file);
        MultipartBody.Part data = MultipartBody.Part.createFormData("data_file", file.getName(), jsonFile);
        RequestBody customer_id = RequestBody.create(MediaType.parse("text/plain"), CommonInfo.getCustomerId(mContext));
        RequestBody api_key = RequestBody.create(MediaType.parse("text/plain"), CommonInfo.getApiKey(mContext));

        (ApiAuthService.getInstance(mContext)).callOfflineSignalSyncApi(data, customer_id, api_key);
        // Registers this interactor as the callback receiver on the shared service, so onSuccess
        // and onFailure below can reach the stored caller.
        ApiAuthService.getInstance(mContext).setApisCallbacks(this);
    }

    @Override
    public void onSuccess(Object response, String methodName) {
        onApiCall.onSuccess(response, methodName);
    }

    @Override
    public void onFailure(String error) {
        onApiCall.onFailure(error);
    }

    /**
     * Implemented by SignalListPresenter to receive upload results.
     */
    interface onApiCall{
        void onSuccess(Object response, String methodName);
        void onFailure(String error);
    }
}
