/*
 * Shows the driver's notifications in a swipeable list and acts as the NotificationView that
 * NotificationPresenter reports to. onCreate wires the views and asks for page "1"; that first
 * response replaces the list through onNotificationList, and later pages requested by the adapter
 * are appended through onUpdateNotificationList. A swipe either way drops one item locally and
 * asks the presenter to delete its id on the server. The clear-all icon sends every loaded id as a
 * bulk delete, after which the list is emptied and page "1" is fetched again. The activity keeps
 * its own list, appended and trimmed alongside the adapter calls, and indexes it with swipe
 * positions.
 */
package com.cyvivo.driverconsole.activities.notifications;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.cyvivo.driverconsole.BaseAppCompatActivity;
import com.cyvivo.driverconsole.R;
import com.cyvivo.driverconsole.activities.announcements.AnnouncementActivity;
import com.cyvivo.driverconsole.activities.messages.MessageActivity;
import com.cyvivo.driverconsole.adapter.NotificationAdapter;
import com.cyvivo.driverconsole.customviews.SwipeLeftRightCallback;
import com.cyvivo.driverconsole.customviews.SwipeableRecyclerView;
import com.cyvivo.driverconsole.customviews.TransparentProgressDialog;
import com.cyvivo.driverconsole.model.NotificationListModel;
import com.cyvivo.driverconsole.utility.Utils;

import java.util.ArrayList;

public class NotificationActivity extends BaseAppCompatActivity implements NotificationView, View.OnClickListener,NotificationAdapter.NotificationAdapterCommunicator , SwipeLeftRightCallback.Listener{

    private NotificationPresenter mNotificationpresenter;
    /**
     * Stays null until the first list response arrives; every id sent for deletion is read from
     * this list.
     */
    private ArrayList<NotificationListModel> mNotificationlist;
    /**
     * Null until setAdapter runs, and removeNotifications does nothing while it is null.
     */
    private NotificationAdapter notificationAdapter;
    private Context mContext;
    private SwipeableRecyclerView rv_notification;
    private ImageView img_clearall;
    /**
     * Next-page value from the latest list response, starting at "1".
     */
    private String pageNo = "1";
    private TextView toolbarTitle_tv; // Provides access to Title Text View of Toolbar
    private TransparentProgressDialog mProgress;
    private ImageView toolbarNav_iv,img_backbtn; // Provides access to Navigation Image View of Toolbar

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notifications);
        setOrientation();
        setUI();
    }

    private void setUI() {
        mContext = this;
        toolbarTitle_tv = findViewById(R.id.toolbar_title_tv);
        toolbarNav_iv = findViewById(R.id.toolbar_navicon_iv);


        setToolBar();

        img_clearall = findViewById(R.id.img_clearall);
        rv_notification = findViewById(R.id.rcy_notification);
        Utils.setRecyclerView(rv_notification,mContext);
        // Registers this activity as the swipe listener so that onSwipedLeft and onSwipedRight
        // receive item positions.
        rv_notification.setListener(this);
        mProgress = new TransparentProgressDialog(mContext);

        // The presenter keeps this activity as its view, so it must exist before any list or
        // delete call is made.
        mNotificationpresenter = new NotificationPresenter(new NotificationInteractor(), this);
        // Passing false makes the presenter show the progress dialog, send a success to
        // onNotificationList and send a failure to setError.
        mNotificationpresenter.notificationListApi(mContext, "1",false);
        setListener();
    }

    private void setListener() {
        img_clearall.setOnClickListener(this);
    }

    public void setToolBar() {
        toolbarTitle_tv.setText(getString(R.string.notification));
        toolbarNav_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.img_clearall:
                // When nothing is loaded, a toast is shown instead of sending an empty bulk
                // delete.
                if (mNotificationlist != null && !mNotificationlist.isEmpty()) {
                    // Position -1 collects every loaded id, and true marks the call as bulk so the
                    // success handler clears the list and reloads it.
                    mNotificationpresenter.deleteNotificationApi(mContext, getSelectedNotificationIdList(-1),true);
                }else{
                    Toast.makeText(mContext, mContext.getResources().getString(R.string.Notification_list_empty), Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }

    }

    @Override
    public void onSwipedLeft(int position) {
        removeNotifications(position);
    }

    @Override
    public void onSwipedRight(int position) {
        removeNotifications(position);
    }

    @Override
    public void onSelectedNotification(String type) {
        if(type != null && !type.isEmpty()){
            // The type is matched by substring, so for example "audio_clip" opens
            // AnnouncementActivity; any type matching neither branch does nothing.
            if(type.contains("announcement") || type.contains("audio")){
                startActivity(new Intent(this, AnnouncementActivity.class));
            }else if(type.contains("message")){
                startActivity(new Intent(this, MessageActivity.class));
            }
        }
    }

    @Override
    public void onNextPageNotification(String page) {
        // True tells the presenter to skip the progress dialog, ignore failures and deliver the
        // page to onUpdateNotificationList.
        mNotificationpresenter.notificationListApi(mContext, page,true);
    }

    @Override
    public void showProgress() {
        mProgress.show();
    }

    @Override
    public void hideProgress() {
        mProgress.dismiss();
    }

    @Override
    public void onNotificationList(ArrayList<NotificationListModel> notificationlist, String nextpage) {
        // Replaces the held list with the response list, while the adapter is given a copy of it
        // in setAdapter.
        this.mNotificationlist = notificationlist;
        this.pageNo =nextpage;
        if(mNotificationlist!= null && !mNotificationlist.isEmpty()){
            findViewById(R.id.txt_no_notifications).setVisibility(View.GONE);
            rv_notification.setVisibility(View.VISIBLE);
            setAdapter(notificationlist,nextpage);
        }else{
            rv_notification.setVisibility(View.GONE);
            findViewById(R.id.txt_no_notifications).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onUpdateNotificationList(ArrayList<NotificationListModel> notificationlist, String nextpage) {
        this.pageNo = nextpage;
        // A next-page result can arrive before any first list, as after a bulk delete reload, so
        // the list is created here if missing.
        if(mNotificationlist == null){
            mNotificationlist = new ArrayList<>();
        }
        mNotificationlist.addAll(notificationlist);

        findViewById(R.id.txt_no_notifications).setVisibility(View.GONE);
        rv_notification.setVisibility(View.VISIBLE);

        if(notificationAdapter != null){
            // Only the newly received page is handed to the adapter, which is expected to append
            // it to what it already shows.
            notificationAdapter.updateNotificationList(notificationlist,nextpage);
        } else {
            setAdapter(notificationlist,nextpage);
        }
    }

    @Override
    public void onDeleteNotificationSuccess(String message, boolean isBulkDelete) {
        Toast.makeText(mContext,message,Toast.LENGTH_SHORT).show();
        if(isBulkDelete){
                if (mNotificationlist != null && !mNotificationlist.isEmpty()) {
                        mNotificationlist.clear();
                }
                // Shows an empty adapter at once, with "false" passed as the next-page value.
                setAdapter(new ArrayList<NotificationListModel>(),"false");
                //To refresh the list after deleting all notifications
                mNotificationpresenter.notificationListApi(mContext, "1",true);
        }
    }

    @Override
    public void onDeleteNotificationsError(String message) {
        Toast.makeText(mContext,message,Toast.LENGTH_SHORT).show();
    }

    private void setAdapter(ArrayList<NotificationListModel> notificationlist,String nextpage) {
        // The adapter gets its own copy, so later changes to mNotificationlist are passed on only
        // through the adapter's update and remove calls.
        notificationAdapter = new NotificationAdapter(mContext,new ArrayList<>(notificationlist),this,nextpage);
        rv_notification.setAdapter(notificationAdapter);
    }

    @Override
    public void setError(String message) {
        // Any error hides the list and shows the empty-state text.
        rv_notification.setVisibility(View.GONE);
        findViewById(R.id.txt_no_notifications).setVisibility(View.VISIBLE);
        Toast.makeText(mContext,message,Toast.LENGTH_SHORT).show();
    }

    /**
     * to remove notifications from list
     */
    private void removeNotifications(int position) {
        if(notificationAdapter != null){
            // The id must be read before the item is removed, because removal shifts later items
            // down one index.
            ArrayList<String> selectedIds = getSelectedNotificationIdList(position);
            mNotificationlist.remove(position);
            notificationAdapter.removeNotification(position);
            // False marks a single delete, so on success the activity only shows the server's
            // message.
            mNotificationpresenter.deleteNotificationApi(mContext,selectedIds,false);
        }
    }

    /**
     * get selected notification id's list
     */
    private ArrayList<String> getSelectedNotificationIdList(int position){
        ArrayList<String> mSelectedNotificationIdList = new ArrayList<>();
        // Returns an empty list when nothing is loaded; position -1 returns every id in order, for
        // example ids 5 and 9 give ["5","9"].
        if(mNotificationlist != null && !mNotificationlist.isEmpty()){
            //For delete single notification
            if(position != -1){
                mSelectedNotificationIdList.add(String.valueOf(mNotificationlist.get(position).getNotification_id()));
            }else{ // for delete all notification list
                String selectedId;
                for(NotificationListModel singlenotification : mNotificationlist){
                    selectedId = String.valueOf(singlenotification.getNotification_id());
                    mSelectedNotificationIdList.add(selectedId);
                }
            }
        }
        return mSelectedNotificationIdList;
    }
}
