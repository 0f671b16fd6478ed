/*
 * Sends the announcement list and MP3 download requests through the shared ApiAuthService and
 * receives its callbacks. It passes results to the presenter's onApiCall. Each request overwrites
 * the stored context and callback, then registers this interactor on the service, so results go to
 * the most recent caller. List results are matched by API name, and any other name is treated as a
 * download result.
 */
package com.cyvivo.driverconsole.activities.announcements;

import android.content.Context;

import com.cyvivo.driverconsole.model.AnnouncementRequest;
import com.cyvivo.driverconsole.model.AnnouncementResponse;
import com.cyvivo.driverconsole.retrofit.ApiAuthService;
import com.cyvivo.driverconsole.retrofit.ApiConstant;
import com.cyvivo.driverconsole.retrofit.IApisCallbacks;
import com.cyvivo.driverconsole.utility.CommonInfo;

import java.util.ArrayList;

public class AnnouncementInteractor implements IApisCallbacks {

    private Context mContext;
    private onApiCall onApiCall;

    interface onApiCall {
        void onSuccess(Object model, String apiName);

        void onSuccessDownload(Object model, String apiName);

        void onFailureDownload(String message);

        void onFailure(String message);
    }

    /**
     * The request carries the API key, the customer id and the list of MP3s the caller already
     * has.
     */
    public void callAnnouncementListApi(Context context, ArrayList<String> mp3List, onApiCall onApiCallback) {
        mContext = context;
        onApiCall = onApiCallback;
        AnnouncementRequest request = new AnnouncementRequest();
        request.setApi_key(CommonInfo.getApiKey(mContext));
        request.setCustomer_id(CommonInfo.getCustomerId(mContext));
        request.setAvalilable_mp3_list(mp3List);
        ApiAuthService.getInstance(mContext).callAnnouncementMP3ListApi(request);
        // The callback is registered on the same instance that getInstance returns for the
        // request.
        ApiAuthService.getInstance(mContext).setApisCallbacks(this);
    }

    public void callAnnouncementMp3DownloadApi(Context context, String url, onApiCall onApiCallBack) {
        mContext = context;
        onApiCall = onApiCallBack;
        ApiAuthService.getInstance(mContext).callAnnouncementMP3DownloadApi(url);
        ApiAuthService.getInstance(mContext).setApisCallbacks(this);
    }

    /**
     * Does not touch the stored callback; it only asks the service to cancel the download.
     */
    public void cancelAnnouncementMp3DownloadApi(Context context) {
        ApiAuthService.getInstance(context).cancelAnnouncementMP3DownloadApi();
    }

    @Override
    public void onSuccess(Object model, String apiName) {
        // The name is compared without case. A null list response becomes a generic failure
        // message instead of a success.
        if (apiName.equalsIgnoreCase(ApiConstant.ANNOUNCEMENT_MP3_LIST)) {
            AnnouncementResponse announcementResponse = (AnnouncementResponse) model;
            if (announcementResponse != null) {
                onApiCall.onSuccess(announcementResponse, apiName);
            } else {
                onApiCall.onFailure("We regret for the inconvenience. Please try after some time");
            }
        } else {//download mp3
            // Any non-list API name lands here, and a null model is reported as a download
            // failure.
            if (model != null) {
                onApiCall.onSuccessDownload(model, apiName);
            } else {
                onApiCall.onFailureDownload("Download error");
            }

        }
    }

    @Override
    public void onFailure(String errorMessage) {
        // Failures are always sent to onFailure, including failures of a download request.
        onApiCall.onFailure(errorMessage);
    }
}
