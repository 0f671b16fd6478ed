/*
 * Builds the chat history and reply requests and passes them to the shared ApiAuthService,
 * registering itself to receive the results. The history request takes its key, customer, driver
 * and language values from CommonInfo. The reply request reads session keys directly, URL-encodes
 * the text and uses the device locale's language. onSuccess forwards the two known response types
 * to the onApiCall listener, turning null data into a fixed apology failure. Errors pass through
 * unchanged.
 */
package com.cyvivo.driverconsole.activities.message_send;

import android.content.Context;

import com.cyvivo.driverconsole.model.AddNewMessageRequestModel;
import com.cyvivo.driverconsole.model.ChatMessageRequestModel;
import com.cyvivo.driverconsole.model.ChatMessageResponseModel;
import com.cyvivo.driverconsole.model.SendChatMessageResponseModel;
import com.cyvivo.driverconsole.retrofit.ApiAuthService;
import com.cyvivo.driverconsole.retrofit.ApiConstant;
import com.cyvivo.driverconsole.retrofit.IApisCallbacks;
import com.cyvivo.driverconsole.sharepreference.TSBAppSession;
import com.cyvivo.driverconsole.utility.CommonInfo;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Locale;

public class MessageSendInteractor implements IApisCallbacks {

        private Context mContext;
        /**
         * Replaced by each API call, so results go to the listener of the latest request.
         */
        onApiCall onApiCall;

        public void getMessageListApi(Context context, String messageId, String messageToId,onApiCall onApiCall) {

        this.mContext = context;
        this.onApiCall = onApiCall;

        // The history request identifies the thread by messageId and the reader by the stored
        // driver id.
        ChatMessageRequestModel chatMessageRequestModel=new ChatMessageRequestModel();
        chatMessageRequestModel.setApi_key(CommonInfo.getApiKey(mContext));
        chatMessageRequestModel.setCustomer_id(CommonInfo.getCustomerId(mContext));
        chatMessageRequestModel.setUser_id(CommonInfo.getDriverId(mContext));
        chatMessageRequestModel.setMessage_id(messageId);
        chatMessageRequestModel.setLanguage(CommonInfo.getLanguage());

        //add call
        ApiAuthService.getInstance(mContext).callgetChatMessagesListApi(chatMessageRequestModel);
        // Makes this interactor the receiver of the service's results, which are then forwarded to
        // onApiCall.
        ApiAuthService.getInstance(mContext).setApisCallbacks(this);
    }


    /**
     * Sends a reply in the thread. messageId goes in as the parent id, and the stored driver id
     * becomes the sender.
     */
    public void addMessageApi(Context context,String message,String messageId, String messageToId,onApiCall onApiCall) {
        this.mContext = context;
        this.onApiCall = onApiCall;


        AddNewMessageRequestModel addNewMessageRequestModel = new AddNewMessageRequestModel();
        addNewMessageRequestModel.setApi_key(TSBAppSession.getInstance().getValue(mContext, "API_KEY"));
        addNewMessageRequestModel.setCustomer_id(TSBAppSession.getInstance().getValue(mContext, "CUSTOMER_ID"));
        addNewMessageRequestModel.setMessage_to_id(messageToId);
        addNewMessageRequestModel.setMessage_from_id(TSBAppSession.getInstance().getValue(mContext, "DRIVER_ID"));
        addNewMessageRequestModel.setMessage_parent_id(messageId);

        // URLEncoder turns the text into UTF-8 form encoding, so "Hi there" is sent as "Hi+there".
        // If encoding throws, the content stays unset and the request is still sent.
        try {
            addNewMessageRequestModel.setMessage_content(URLEncoder.encode(message, "utf-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The language comes from the device default locale, for example "en", not from
        // CommonInfo.getLanguage as in the history request.
        addNewMessageRequestModel.setLanguage(Locale.getDefault().getLanguage());


        //add call
        ApiAuthService.getInstance(mContext).callAddMessageApi(addNewMessageRequestModel);
        ApiAuthService.getInstance(mContext).setApisCallbacks(this);

    }

    // implement callbacks
    @Override
    public void onSuccess(Object data,String getType)
    {
        // Only these two types are handled. A result of any other type produces no callback.
        if(ApiConstant.CHAT_MESSAGES_REQUEST.equals(getType))
        {
            ChatMessageResponseModel chatMessageResponseModel = (ChatMessageResponseModel) data;
            if (chatMessageResponseModel != null )
                onApiCall.onSuccess(chatMessageResponseModel,getType);
            else
                onApiCall.onFailure("We regret for the inconvenience. Please try after some time");
        }
        else if(ApiConstant.MESSAGE_REPLY_REQUEST.equals(getType))
        {
            SendChatMessageResponseModel sendChatMessageResponseModel = (SendChatMessageResponseModel) data;
            if (sendChatMessageResponseModel != null )
                onApiCall.onSuccess(sendChatMessageResponseModel,getType);
            else
                onApiCall.onFailure("We regret for the inconvenience. Please try after some time");
        }

    }

    @Override
    public void onFailure(String error)
    {
        // Error text goes to the presenter unchanged.
        onApiCall.onFailure(error);
    }

    // Interface used to pass te data to presenter
    interface onApiCall{
        public void onSuccess(Object data,String getType);
        public void onFailure(String error);
    }

}
