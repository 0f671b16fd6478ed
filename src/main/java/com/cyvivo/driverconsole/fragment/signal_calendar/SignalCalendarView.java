/*
 * Callbacks through which the presenter reports a day's loaded data, a day with none, and upload
 * progress and outcome.
 */
package com.cyvivo.driverconsole.fragment.signal_calendar;

import com.cyvivo.driverconsole.model.SyncDataListModel;

public interface SignalCalendarView {

    void onOfflineSignal(SyncDataListModel syncDataListModel);

    void onSingleSyncProgress();

    void onSingleSyncSuccess(String date, String msg);

    void onSingleSyncError(String message);

    void onOfflineSignalError();



}
