/*
 * Callbacks the presenter uses to report a month's list or the lack of one, and the progress,
 * success or error of a single-row or multi-row upload.
 */
package com.cyvivo.driverconsole.fragment.signal_list;

import com.cyvivo.driverconsole.model.SyncDataListModel;

import java.util.List;

public interface SignalListView {
    void onOfflineSignalList(List<SyncDataListModel> signalDateList);
    void setError(String error);
    /**
     * A single-row callback receives the row position that was passed to sendOfflineSignal.
     */
    void onSingleSyncProgress(int position);
    void onSingleSyncSuccess(int position, String signalDate, String message);
    void onSingleSyncError(int position, String message);
    void onMultiSyncProgress();
    void onMultiSyncSuccess(String message);
    void onMultiSyncError(String message);
    void onOfflineSignalListError();
}
