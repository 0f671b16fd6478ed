/*
 * Builds request models from stored credentials and sends the notification-list and delete calls
 * through the ApiAuthService instance, registering itself as that service's callback before each
 * call. Each call overwrites onApiCall and mContext, so a response goes to the listener given with
 * the most recent call. Null response data is turned into onFailure with a fixed apology message.
 * Responses with any other api type are not passed on.
 */
package com.cyvivo.driverconsole.activities.notifications;

import android.content.Context;

import com.cyvivo.driverconsole.model.CommonResponse;
import com.cyvivo.driverconsole.model.DeleteNotificationRequest;
import com.cyvivo.driverconsole.model.NotificationRequestModel;
import com.cyvivo.driverconsole.model.NotificationResponseModel;
import com.cyvivo.driverconsole.retrofit.ApiAuthService;
import com.cyvivo.driverconsole.retrofit.ApiConstant;
import com.cyvivo.driverconsole.retrofit.IApisCallbacks;
import com.cyvivo.driverconsole.utility.CommonInfo;

import java.util.ArrayList;

public class NotificationInteractor implements IApisCallbacks {

    private Context mContext;
    /**
     * The listener from the most recent call; results and failures for either request are
     * forwarded to it.
     */
    private onApiCall onApiCall;

    public void callNotificationListApi(Context context, String page, onApiCall onApiCall)
    {
        this.onApiCall=onApiCall;
        mContext=context;
        NotificationRequestModel requestModel = new NotificationRequestModel();
        // API key, customer id, driver id and language are read from CommonInfo on every call.
        requestModel.setApi_key(CommonInfo.getApiKey(mContext));
        requestModel.setCustomer_id(CommonInfo.getCustomerId(context));
        requestModel.setUser_id(CommonInfo.getDriverId(context));
        // The page is sent as the string the caller passes, such as "1" for the first page.
        requestModel.setPage(page);
        requestModel.setLanguage(CommonInfo.getLanguage());

        // Registering before the request makes the service deliver the response to this
        // interactor's onSuccess or onFailure.
        ApiAuthService.getInstance(mContext).setApisCallbacks(this);
        ApiAuthService.getInstance(mContext).callNotificationList(requestModel);
    }

    //To clear the notifications
    public void clearNotificationListApi(Context context, ArrayList<String> notificationIds, onApiCall onApiCall)
    {
        this.onApiCall=onApiCall;
        mContext=context;
        DeleteNotificationRequest requestModel = new DeleteNotificationRequest();
        requestModel.setApi_key(CommonInfo.getApiKey(mContext));
        requestModel.setCustomer_id(CommonInfo.getCustomerId(context));
        requestModel.setUser_id(CommonInfo.getDriverId(context));
        // The ids are sent as strings, either one for a swipe or all loaded ids for a bulk clear.
        requestModel.setNotification_ids(notificationIds);
        requestModel.setLanguage(CommonInfo.getLanguage());

        ApiAuthService.getInstance(mContext).setApisCallbacks(this);
        ApiAuthService.getInstance(mContext).callDeleteNotifications(requestModel);
    }

    interface onApiCall {
        void onSuccess(Object data, String apiType);
        void onFailure(String errorMsg);
    }

    @Override
    public void onSuccess(Object data, String apiType) {
        // The response type tells which cast applies: NOTIFICATION_LIST carries a
        // NotificationResponseModel and DELETE_NOTIFICATION carries a CommonResponse.
        if (ApiConstant.NOTIFICATION_LIST.equals(apiType)) {
            NotificationResponseModel notificationResponseModel= (NotificationResponseModel) data;
            if (notificationResponseModel!=null) {
                onApiCall.onSuccess(notificationResponseModel,apiType);
            } else {
                onApiCall.onFailure("We regret for the inconvenience. Please try after some time");
            }

        } else if (ApiConstant.DELETE_NOTIFICATION.equals(apiType)) {
            CommonResponse mCommonResponse = (CommonResponse) data;
            if(mCommonResponse != null){
                onApiCall.onSuccess(mCommonResponse,apiType);
            }else {
                onApiCall.onFailure("We regret for the inconvenience. Please try after some time");
            }
        }
    }

    @Override
    public void onFailure(String msg) {
        // Service failures are passed on unchanged.
        onApiCall.onFailure(msg);
    }
}
