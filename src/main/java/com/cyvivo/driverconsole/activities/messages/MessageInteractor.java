/*
 * Builds the request models for the three message API calls, hands them to the shared
 * ApiAuthService, and relays the service's replies to whoever started the call. Each public method
 * stores the context and the caller's onApiCall in fields and registers this object as the
 * service's callback target. One interactor therefore serves a single listener at a time: a later
 * call replaces the listener for any reply still pending. onSuccess picks the response type by its
 * API tag before passing it on.
 */
package com.cyvivo.driverconsole.activities.messages;

import android.content.Context;

import com.cyvivo.driverconsole.model.AddMessageSpinnerResponseModel;
import com.cyvivo.driverconsole.model.AddNewMessageRequestModel;
import com.cyvivo.driverconsole.model.AddNewMessageResponseModel;
import com.cyvivo.driverconsole.model.CommonRequestModel;
import com.cyvivo.driverconsole.model.MessagelistResponseModel;
import com.cyvivo.driverconsole.retrofit.ApiAuthService;
import com.cyvivo.driverconsole.retrofit.ApiConstant;
import com.cyvivo.driverconsole.retrofit.IApisCallbacks;
import com.cyvivo.driverconsole.sharepreference.TSBAppSession;
import com.cyvivo.driverconsole.utility.CommonInfo;

import java.util.Locale;

public class MessageInteractor implements IApisCallbacks {

    /**
     * Callback the presenter implements; success carries the parsed response plus the tag that
     * identifies which call it answers.
     */
    interface onApiCall {
        void onSuccess(Object object, String apiTag);

        void onFailure(String error);
    }

    private Context mContext;
    private MessageInteractor.onApiCall onApiCall;

    public void getMessageListApi(Context context, MessageInteractor.onApiCall onApiCall) {
        mContext = context;
        this.onApiCall = onApiCall;
        // Credentials and ids come from CommonInfo here, while the other two requests read them
        // from the session store directly.
        CommonRequestModel commonRequestModel = new CommonRequestModel();
        commonRequestModel.setApi_key(CommonInfo.getApiKey(mContext));
        commonRequestModel.setCustomer_id(CommonInfo.getCustomerId(mContext));
        commonRequestModel.setUser_id(CommonInfo.getDriverId(mContext));
        commonRequestModel.setLanguage(CommonInfo.getLanguage());

        ApiAuthService.getInstance(mContext).callgetMessagelistApi(commonRequestModel);
        // Registers this interactor with the singleton service so its onSuccess and onFailure
        // receive the reply.
        ApiAuthService.getInstance(mContext).setApisCallbacks(this);
    }

    @Override
    public void onSuccess(Object object, String apiTag) {
        // The two list tags pass their response through unchanged; any other tag is treated as an
        // add-message reply.
        if (ApiConstant.MESSAGERS_LIST.equals(apiTag)) {
            MessagelistResponseModel messagelistResponseModel = (MessagelistResponseModel) object;
            onApiCall.onSuccess(messagelistResponseModel, apiTag);
        } else if (ApiConstant.MESSAGE_USER_LIST.equals(apiTag)) {
            AddMessageSpinnerResponseModel addMessageSpinnerResponseModel = (AddMessageSpinnerResponseModel) object;
            onApiCall.onSuccess(addMessageSpinnerResponseModel, apiTag);
        } else {
            AddNewMessageResponseModel addNewMessageResponseModel = (AddNewMessageResponseModel) object;
            // A null add-message response is reported as a failure with a fixed message instead of
            // reaching the presenter.
            if (addNewMessageResponseModel != null) {
                onApiCall.onSuccess(addNewMessageResponseModel, apiTag);
            } else
                onApiCall.onFailure("We regret for the inconvenience. Please try after some time");
        }

    }

    @Override
    public void onFailure(String error) {
        // Errors are passed on untouched to the most recently stored listener.
        onApiCall.onFailure(error);
    }

    public void getSpinnerItemListApi(Context context, MessageInteractor.onApiCall onApiCall) {
        mContext = context;
        this.onApiCall = onApiCall;
        CommonRequestModel commonRequestModel = new CommonRequestModel();
        commonRequestModel.setApi_key(TSBAppSession.getInstance().getValue(mContext, "API_KEY"));
        commonRequestModel.setCustomer_id(TSBAppSession.getInstance().getValue(mContext, "CUSTOMER_ID"));
        commonRequestModel.setUser_id(TSBAppSession.getInstance().getValue(mContext, "DRIVER_ID"));
        // Only this request sets an app type; the language is the device locale's language code,
        // for example "en".
        commonRequestModel.setApp_type("driver-console");
        commonRequestModel.setLanguage(Locale.getDefault().getLanguage());

        ApiAuthService.getInstance(mContext).callgetSpinnerlistApi(commonRequestModel);
        ApiAuthService.getInstance(mContext).setApisCallbacks(this);
    }

    public void addNewMessageApi(Context context, String msgContent, String msgSubject, String addedPersonId, MessageInteractor.onApiCall onApiCall) {
        mContext = context;
        this.onApiCall = onApiCall;
        AddNewMessageRequestModel addNewMessageRequestModel = new AddNewMessageRequestModel();
        addNewMessageRequestModel.setCustomer_id(TSBAppSession.getInstance().getValue(mContext, "CUSTOMER_ID"));
        addNewMessageRequestModel.setApi_key(TSBAppSession.getInstance().getValue(mContext, "API_KEY"));
        addNewMessageRequestModel.setMessage_from_id(TSBAppSession.getInstance().getValue(mContext, "DRIVER_ID"));
        // The recipient is the id picked in the dialog; content and subject are sent exactly as
        // the caller gave them.
        addNewMessageRequestModel.setMessage_to_id(addedPersonId);
        addNewMessageRequestModel.setMessage_content(msgContent);
        addNewMessageRequestModel.setMessage_subject(msgSubject);
        addNewMessageRequestModel.setLanguage(Locale.getDefault().getLanguage());

        ApiAuthService.getInstance(mContext).callAddNewMessageApi(addNewMessageRequestModel);
        ApiAuthService.getInstance(mContext).setApisCallbacks(this);
    }
}
