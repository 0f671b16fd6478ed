/*
 * Callbacks NotificationPresenter calls on the screen: progress control, first-page and
 * appended-page results with the next-page value, the delete outcome with its bulk flag, and
 * errors.
 */
package com.cyvivo.driverconsole.activities.notifications;

import com.cyvivo.driverconsole.model.NotificationListModel;

import java.util.ArrayList;

public interface NotificationView {
    void showProgress();
    void hideProgress();
    void onNotificationList(ArrayList<NotificationListModel> notificationlist, String nextpage);
    void onUpdateNotificationList(ArrayList<NotificationListModel> notificationlist, String nextpage);
    void onDeleteNotificationSuccess(String msg,boolean isBulkDelete);
    void onDeleteNotificationsError(String msg);
    void setError(String msg);
}
