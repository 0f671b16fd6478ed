/*
 * Loads a day's offline signal data from local storage and uploads it on request, reporting to a
 * SignalCalendarView. Disk reads and deletions run on the AppExecutors disk-IO executor, and each
 * view callback made from those tasks is posted to the main thread. An upload writes the day's
 * records to a JSON file and hands it to SignalCalendarInteractor. When the response is accepted,
 * that file and the stored records are deleted before success is reported.
 */
package com.cyvivo.driverconsole.fragment.signal_calendar;

import android.content.Context;

import com.cyvivo.driverconsole.database_modules.db_configuration.AppExecutors;
import com.cyvivo.driverconsole.model.OfflineSignalSyncResponse;
import com.cyvivo.driverconsole.model.SignalListModel;
import com.cyvivo.driverconsole.model.SyncDataListModel;
import com.cyvivo.driverconsole.services.SignalSenderUtils;
import com.cyvivo.driverconsole.utility.Utils;

import java.io.File;
import java.util.List;

public class SignalCalendarPresenter implements SignalCalendarInteractor.onApiCall {

    Context context;
    SignalCalendarView signalCalendarView;
    SignalCalendarInteractor signalCalendarInteractor;
    SignalSenderUtils signalSenderUtils;
    /**
     * The model being uploaded; onSuccess uses its sync date to delete stored records, so a second
     * upload started before the first answers replaces it.
     */
    SyncDataListModel syncDataListModel;
    /**
     * Set to true when an upload starts and back to false in onSuccess or onFailure.
     */
    boolean isSyncingActive;

    public SignalCalendarPresenter(Context context, SignalCalendarInteractor signalCalendarInteractor, SignalCalendarView signalCalendarView) {
        this.context = context;
        this.signalCalendarView = signalCalendarView;
        this.signalCalendarInteractor = signalCalendarInteractor;
        signalSenderUtils = new SignalSenderUtils(context);
    }

    public void getSignalInDate(String date) {
        AppExecutors.getInstance().diskIO().execute(new Runnable() {
            @Override
            public void run() {
                List<SignalListModel> signalList = signalSenderUtils.getSignalListModelD(date);
                // An empty list counts as no data for that day and reports an error instead of a
                // model.
                if (signalList.size() > 0) {
                    SyncDataListModel syncDataListModel = signalSenderUtils.getSyncDataListModel(signalList, date);
                    AppExecutors.getInstance().mainThread().execute(new Runnable() {
                        @Override
                        public void run() {
                            signalCalendarView.onOfflineSignal(syncDataListModel);
                        }
                    });
                } else {
                    showSignalError();
                }
            }
        });
    }

    public void sendOfflineSignal(SyncDataListModel syncDataListModel) {
        this.syncDataListModel = syncDataListModel;
        // With no connection nothing happens: the flag is not set, no progress is shown and no
        // callback fires, so the button stays idle.
        if (Utils.isConnected(context)) {
            setSyncingActive(true);
            signalCalendarView.onSingleSyncProgress();
            // Records are serialized to JSON and written to a file named after the signal date;
            // onSuccess deletes the file by the date echoed back in the response.
            callOfflineSignalSyncApi(Utils.getJsonFile(syncDataListModel.getSyncSignalDataModelList()), syncDataListModel.getSignalDate());
        }
    }

    public void callOfflineSignalSyncApi(String json, String dataFileName) {
        File dataFile = Utils.createJsonFile(json, dataFileName);
        // A null file means it could not be written; the view gets a generic error and no request
        // is sent.
        if (dataFile != null) {
            signalCalendarInteractor.callOfflineSignalSynApi(this, context, dataFile);
        } else {
            signalCalendarView.onSingleSyncError("Error");
        }
    }

    public void showSignalError() {
        AppExecutors.getInstance().mainThread().execute(new Runnable() {
            @Override
            public void run() {
                signalCalendarView.onOfflineSignalError();
            }
        });
    }

    public boolean isSyncingActive() {
        return isSyncingActive;
    }

    public void setSyncingActive(boolean syncingActive) {
        isSyncingActive = syncingActive;
    }

    @Override
    public void onSuccess(Object jsonResponse, String src) {
        setSyncingActive(false);
        // The cast assumes the service delivers an OfflineSignalSyncResponse for this call; any
        // other type throws ClassCastException.
        OfflineSignalSyncResponse offlineSignalSyncResponse = (OfflineSignalSyncResponse) jsonResponse;
        // When result is false, nothing is deleted and the rejection is reported to the view.
        if (offlineSignalSyncResponse.isResult()) {
            AppExecutors.getInstance().diskIO().execute(new Runnable() {
                @Override
                public void run() {
                    // The JSON file is found by the response's signal date, while stored records
                    // are removed by the sync date of the model kept in sendOfflineSignal.
                    Utils.deleteJsonFile(offlineSignalSyncResponse.getSignal_date());
                    signalSenderUtils.deleteSyncSignal(syncDataListModel.getSyncDate());

                    AppExecutors.getInstance().mainThread().execute(new Runnable() {
                        @Override
                        public void run() {
                            signalCalendarView.onSingleSyncSuccess(offlineSignalSyncResponse.getSignal_date(), offlineSignalSyncResponse.getMessage());
                        }
                    });
                }
            });
        } else {
            signalCalendarView.onSingleSyncError(offlineSignalSyncResponse.getMessage());
        }
    }

    @Override
    public void onFailure(String message) {
        // A failure clears the flag and notifies the view.
        setSyncingActive(false);
        signalCalendarView.onSingleSyncError(message);
    }
}
