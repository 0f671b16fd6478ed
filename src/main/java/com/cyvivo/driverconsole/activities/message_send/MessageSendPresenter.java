/*
 * Connects the chat screen to MessageSendInteractor. Each request first checks the view and
 * connectivity, then shows progress and starts the call. Before sending a reply it builds a local
 * ChatMessageListModel. When the server confirms the send, that local model is what the view
 * appends, because the reply response's content is not used. Failures and negative results both
 * hide progress and show the message.
 */
package com.cyvivo.driverconsole.activities.message_send;

import android.content.Context;

import com.cyvivo.driverconsole.R;
import com.cyvivo.driverconsole.model.ChatMessageListModel;
import com.cyvivo.driverconsole.model.ChatMessageResponseModel;
import com.cyvivo.driverconsole.model.SendChatMessageResponseModel;
import com.cyvivo.driverconsole.retrofit.ApiConstant;
import com.cyvivo.driverconsole.utility.CommonInfo;
import com.cyvivo.driverconsole.utility.Utils;

import java.util.ArrayList;

public class MessageSendPresenter implements MessageSendInteractor.onApiCall {

    MessageSendView mView;
    MessageSendInteractor mInteractor;
    Context mContext;
    /**
     * Local copy of the last reply sent, kept for onReplySuccess once the server confirms.
     */
    ChatMessageListModel chatMessageListModel;

    //Constructor
    public MessageSendPresenter(MessageSendInteractor interactor, MessageSendView mView)
    {
        this.mInteractor=interactor;
        this.mView=mView;
    }


    //Method to get the data from Activity
    public void getMessageListApi(Context mContext, String messageId, String messageToId)
    {
        // Stores the context that sendMesageApi and getChatMessageListModel use later. The history
        // load must therefore run before any send.
        this.mContext=mContext;
        if (mView != null) {
            if (!Utils.isConnected(mContext)) {
                mView.setError(mContext.getResources().getString(R.string.no_internet));
            } else {
                mView.showProgress();
                mInteractor.getMessageListApi(mContext,messageId,messageToId,this);

            }
        }
    }

    // Method to get the data from Activity
    public void sendMesageApi( String message, String messageId, String messageToId)
    {
        // sendMesageApi has no context parameter and works with the context stored by
        // getMessageListApi.
        this.mContext=mContext;
        if (mView != null) {
            if (!Utils.isConnected(mContext)) {
                mView.setError(mContext.getResources().getString(R.string.no_internet));
            } else {
                mView.showProgress();
                // The model is built before the request, so it holds the text as typed and the
                // time of sending.
                chatMessageListModel =getChatMessageListModel(message, messageId, messageToId);
                mInteractor.addMessageApi(mContext,message, messageId, messageToId,this);

            }
        }
    }

    /**
     * Fills the sender from the stored driver id and the time from Utils.getCurrentDateDB. The
     * content stays plain text, while the request copy is URL-encoded.
     */
    public ChatMessageListModel getChatMessageListModel(String message, String messageId, String messageToId) {

        ChatMessageListModel chatMessageListModel1=new ChatMessageListModel();
        chatMessageListModel1.setMessage_id(messageId);
        chatMessageListModel1.setMessage_from_id(CommonInfo.getDriverId(mContext));
        chatMessageListModel1.setMessage_to_id(messageToId);
        chatMessageListModel1.setMessage_date_time(Utils.getCurrentDateDB());
        chatMessageListModel1.setMessage_content(message);

        return chatMessageListModel1;

    }



    // implement callbacks
    @Override
    public void onSuccess(Object data,String getType)
    {
        // Progress is hidden first for either response type.
        mView.hideProgress();
        if(getType.equals(ApiConstant.CHAT_MESSAGES_REQUEST))
        {
            ChatMessageResponseModel model=(ChatMessageResponseModel)data;

            if(model.isResult())
            {
                ArrayList<ChatMessageListModel> chatMessageListModels =model.getList();
                // A null or empty history leaves the view untouched, so the activity's list stays
                // null until the first reply.
                if (chatMessageListModels !=null &&!chatMessageListModels.isEmpty())
                    mView.setMessageList(chatMessageListModels);
            }
            else
            {
                mView.setError(model.getMessage());
            }
        }
        else if(getType.equals(ApiConstant.MESSAGE_REPLY_REQUEST))
        {
            SendChatMessageResponseModel model=(SendChatMessageResponseModel)data;

            if(model.isResult())
            {
                // The view receives the locally built model, not the server's data.
                if (chatMessageListModel!=null)
                    mView.onReplySuccess(chatMessageListModel);
            }
            else
            {
                mView.setError(model.getMessage());
            }
        }


    }

    @Override
    public void onFailure(String error)
    {
        // Network and service errors show as a toast through setError.
        mView.hideProgress();
        mView.setError(error);
    }
}
