/*
 * Mediates between the message screen and the interactor. Each request method checks connectivity,
 * shows progress and starts the interactor call with itself as listener. The callbacks then route
 * each reply to the MessageView method for its API tag. The context from the latest request is
 * kept for the failure toast.
 */
package com.cyvivo.driverconsole.activities.messages;

import android.content.Context;
import android.widget.Toast;

import com.cyvivo.driverconsole.R;
import com.cyvivo.driverconsole.model.MessagelistResponseModel;
import com.cyvivo.driverconsole.retrofit.ApiConstant;
import com.cyvivo.driverconsole.utility.Utils;

public class MessagePresenter implements MessageInteractor.onApiCall {

    MessageInteractor mInteractor;
    MessageView mView;
    Context mContext;

    public MessagePresenter(MessageInteractor mInteractor, MessageView mView) {
        this.mInteractor = mInteractor;
        this.mView = mView;
    }

    public void getMessagerslistApi(Context context) {
        mContext = context;
        // Without a view nothing is requested; without a connection only the no-internet error is
        // shown and no progress dialog opens.
        if (mView != null) {
            if (!Utils.isConnected(mContext))
                mView.setError(mContext.getResources().getString(R.string.no_internet));
            else {
                mView.showProgress();
                mInteractor.getMessageListApi(mContext, this);
            }
        }
    }

    public void getSpinnerUserslistApi(Context context) {
        mContext = context;
        if (mView != null) {
            if (!Utils.isConnected(mContext))
                mView.setError(mContext.getResources().getString(R.string.no_internet));
            else {
                mView.showProgress();
                mInteractor.getSpinnerItemListApi(mContext, this);
            }
        }
    }

    /**
     * Arguments are forwarded in the same order, so callers must pass content before subject.
     */
    public void addNweMessageApi(Context context, String msgContent, String msgSubject, String addedPersonId) {
        mContext = context;
        if (mView != null) {
            if (!Utils.isConnected(mContext))
                mView.setError(mContext.getResources().getString(R.string.no_internet));
            else {
                mView.showProgress();
                mInteractor.addNewMessageApi(mContext, msgContent, msgSubject, addedPersonId, this);
            }
        }
    }

    @Override
    public void onSuccess(Object object, String apiTag) {
        mView.hideProgress();
        // The tag decides the view method: conversation list, user list, or, for any other tag,
        // the add-message handler.
        if (apiTag.equals(ApiConstant.MESSAGERS_LIST)) {

            MessagelistResponseModel showTripOfUserResponseModel = (MessagelistResponseModel) object;
            if (showTripOfUserResponseModel.getResult()) {
                mView.setMessagesListAdapter(object, apiTag);
            } else {
                mView.setMessagesListAdapter(object, apiTag);
            }
        } else if (apiTag.equals(ApiConstant.MESSAGE_USER_LIST)) {
            mView.setMessagesUserListAdapter(object, apiTag);
        } else {
            mView.navigateToNextScreenAddNewMsg(object, apiTag);
        }
    }

    @Override
    public void onFailure(String error) {
        if (mView != null) {
            mView.hideProgress();
        }
        // The toast uses the context stored by the latest request method and is shown even when no
        // view is attached.
        Toast.makeText(mContext, error, Toast.LENGTH_SHORT).show();
    }
}
