/*
 * Shows a paged list of notifications, each with its text, a date plus a 12-hour time, and an icon
 * chosen by type. As rows are bound, the adapter asks its listener for the next page once binding
 * reaches the second half of the list. isNextPageCalled latches so that only one request goes out
 * per page. updateNotificationList appends the new page, stores the next page token and clears the
 * latch. A tap sends the row's Android link to the same listener.
 */
package com.cyvivo.driverconsole.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvivo.driverconsole.R;
import com.cyvivo.driverconsole.model.NotificationListModel;
import com.cyvivo.driverconsole.utility.Utils;

import java.util.ArrayList;

public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.MyviewHolder> {

    private Context mContext;
    private ArrayList<NotificationListModel> mNotificationlist;
    private NotificationAdapterCommunicator mListener;
    /**
     * Token of the page to request next. A null or empty value, or the text "false", means no page
     * is left.
     */
    private String nextPageNo = "";
    /**
     * Set when a next-page request is sent and cleared only by updateNotificationList, so repeated
     * binds in the second half do not request the same page twice.
     */
    private boolean isNextPageCalled;

    public NotificationAdapter(Context mContext, ArrayList<NotificationListModel> mNotificationlist, NotificationAdapterCommunicator mListener, String nextPageNo) {
        this.mContext = mContext;
        this.mNotificationlist = mNotificationlist;
        this.mListener = mListener;
        this.nextPageNo = nextPageNo;
        isNextPageCalled = false;
    }

    @NonNull
    @Override
    public MyviewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.single_item_notification, parent, false);
        return new MyviewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull MyviewHolder viewHolder, final int pos) {
        final NotificationListModel notificationListModel = mNotificationlist.get(pos);
        viewHolder.txt_notification.setText(notificationListModel.getNotification_text());
        viewHolder.txt_notificationdatetime.setText(notificationListModel.getNotification_date() + "  " + Utils.get12HrsTimeFormat(notificationListModel.getNotification_time()));
        // Types are compared exactly. Any type other than the four named ones, including one that
        // differs only in case, gets the danger icon.
        if (notificationListModel.getNotification_type().equals("emergency")) {
            viewHolder.notificationType_iv.setImageResource(R.drawable.emergency_icon_image);
        } else if (notificationListModel.getNotification_type().equals("info")) {
            viewHolder.notificationType_iv.setImageResource(R.drawable.info_icon_image);
        } else if (notificationListModel.getNotification_type().equals("announcement")) {
            viewHolder.notificationType_iv.setImageResource(R.drawable.anouncement_icon_image);
        } else if (notificationListModel.getNotification_type().equals("alert")) {
            viewHolder.notificationType_iv.setImageResource(R.drawable.alert_icon_image);
        } else {
            viewHolder.notificationType_iv.setImageResource(R.drawable.danger_icon_image);
        }

        //  Ask the listener for the next page once half the list has been reached
        if (isNextPage(nextPageNo, pos)) {
            isNextPageCalled = true;
            mListener.onNextPageNotification(nextPageNo);
        }

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onSelectedNotification(notificationListModel.getNotification_android_link());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mNotificationlist.size();
    }

    public class MyviewHolder extends RecyclerView.ViewHolder {
        TextView txt_notification, txt_notificationdatetime;
        ImageView notificationType_iv;

        public MyviewHolder(@NonNull View itemView) {
            super(itemView);

            txt_notification = itemView.findViewById(R.id.txt_notificationtext);
            txt_notificationdatetime = itemView.findViewById(R.id.txt_notificationdatetime);
            notificationType_iv = itemView.findViewById(R.id.img_notificationicon);
        }
    }

    public interface NotificationAdapterCommunicator {
        void onNextPageNotification(String page);

        void onSelectedNotification(String android_link);
    }

    /**
     * Returns true only when a next page exists, the position is at least half the current count
     * and no request is pending. With 20 rows, binding position 10 triggers a request; with 5
     * rows, integer division puts the threshold at 2.
     */
    private boolean isNextPage(String nextPageNo, int mIndexItem) {
        boolean callApi = false;

        if (nextPageNo != null && !nextPageNo.isEmpty() && !nextPageNo.equals("false")) {
            if (mIndexItem >= getItemCount() / 2 && !isNextPageCalled) {
                callApi = true;
            }
            return callApi;
        } else {
            return false;
        }
    }

    /**
     * Removes by position from its list and redraws all rows; position must be within
     * 0..size-1 or remove throws.
     */
    public void removeNotification(int position) {
        mNotificationlist.remove(position);
        notifyDataSetChanged();
    }

    /**
     * New items are appended rather than replacing the list, so the new page follows the existing
     * rows. Resetting the latch here lets the next half-way point request the following page.
     */
    public void updateNotificationList(ArrayList<NotificationListModel> mListNotification, String nextPageNo) {
        this.mNotificationlist.addAll(mListNotification);
        Log.e("checking_noti","size : "+mNotificationlist.size());
        this.nextPageNo = nextPageNo;
        isNextPageCalled = false;
        notifyDataSetChanged();
    }
}
