/*
 * Connects NotificationView to NotificationInteractor: it checks connectivity, shows progress,
 * starts the request, and routes the response back to the right view method. Responses carry only
 * an api type, so the flags isNextPageCall and isBulkDelete, set by the most recent request,
 * decide how a list result is shown and whether a delete was bulk. A first-page load shows
 * progress and reports errors, while next-page loads run silently and drop their failures. Delete
 * calls always show progress and clear isNextPageCall so that their failures are reported.
 */
package com.cyvivo.driverconsole.activities.notifications;

import android.content.Context;

import com.cyvivo.driverconsole.R;
import com.cyvivo.driverconsole.model.CommonResponse;
import com.cyvivo.driverconsole.model.NotificationResponseModel;
import com.cyvivo.driverconsole.retrofit.ApiConstant;
import com.cyvivo.driverconsole.utility.Utils;

import java.util.ArrayList;

public class NotificationPresenter implements NotificationInteractor.onApiCall{
    private Context mContext;
    private NotificationInteractor mInteractor;
    private NotificationView mView;
    /**
     * Set by each list request and reset to false by each delete call; read in onSuccess and
     * onFailure to choose the view callback.
     */
    private boolean isNextPageCall=false;
    /**
     * Returned to the view with a delete success so that it can tell a clear-all from a single
     * swipe.
     */
    private boolean isBulkDelete=false;

    public NotificationPresenter(NotificationInteractor interactor, NotificationView view) {
        this.mInteractor = interactor;
        this.mView = view;
        this.isNextPageCall=false;
    }

    /**
     * Call Notification List API
     */
    public void notificationListApi(Context context,String page,boolean isNextPageCall) {
        mContext=context;
        this.isNextPageCall=isNextPageCall;
        if(mView!=null) {
            // When offline, a first load shows the no_internet error, while a next-page request is
            // dropped without any message.
            if (!Utils.isConnected(mContext)) {
                if(!isNextPageCall){
                    mView.setError(context.getResources().getString(R.string.no_internet));
                }
            } else {
                if(!isNextPageCall){
                    mView.showProgress();
                }
                mInteractor.callNotificationListApi(mContext,page,this);
            }
        }
    }

    /**
     * Call clear Notification API
     */
    public void deleteNotificationApi(Context context, ArrayList<String> notificationIds, boolean isBulkDelete) {
        mContext=context;
        // Reset so that a failure of this delete reaches hideProgress and setError.
        this.isNextPageCall=false;
        this.isBulkDelete=isBulkDelete;
        if(mView!=null) {
            if (!Utils.isConnected(mContext)) {
                mView.setError(mContext.getResources().getString(R.string.check_network_connection));
            } else {
                mView.showProgress();
                mInteractor.clearNotificationListApi(mContext,notificationIds,this);
            }
        }
    }

    @Override
    public void onSuccess(Object data, String apiType) {
        if (apiType.equals(ApiConstant.NOTIFICATION_LIST)) {
            NotificationResponseModel notificationResponseModel = (NotificationResponseModel) data;
            // A first load hides the dialog and either shows the list or the server message; a
            // next page with a false result is dropped.
            if(!isNextPageCall){
                mView.hideProgress();
                if (notificationResponseModel.isResult()) {
                    mView.onNotificationList(notificationResponseModel.getNotification_list(), notificationResponseModel.getNext_page());
                } else {
                    mView.setError(notificationResponseModel.getMessage());
                }
            }else{
                if (notificationResponseModel.isResult()) {
                    mView.onUpdateNotificationList(notificationResponseModel.getNotification_list(), notificationResponseModel.getNext_page());
                }
            }
        } else if (apiType.equals(ApiConstant.DELETE_NOTIFICATION)) {
            // Delete calls always showed progress, so it is hidden before either outcome.
            mView.hideProgress();
            CommonResponse mCommonResponse = (CommonResponse) data;
            if(mCommonResponse.isResult()){
                mView.onDeleteNotificationSuccess(mCommonResponse.getMessage(),isBulkDelete);
            }else{
                mView.onDeleteNotificationsError(mCommonResponse.getMessage());
            }
        }
    }

    @Override
    public void onFailure(String msg) {
        // Next-page loads showed no dialog, so their failures are ignored rather than clearing the
        // list.
        if(!isNextPageCall){
            mView.hideProgress();
            mView.setError(msg);
        }
    }
}
