/*
 * Loads a month's stored signals, grouped by date, on the disk executor and posts the result to
 * the view on the main thread. It uploads one group or several groups as JSON files through the
 * interactor. On a successful upload it deletes the JSON file and the stored signals. Fields hold
 * the in-flight state: position and syncDataListModel for a single upload, and syncDataListModels
 * and syncSignalDateList for a multi upload. isMultipleUpload selects which view callbacks a
 * result goes to.
 */
package com.cyvivo.driverconsole.fragment.signal_list;

import android.content.Context;

import com.cyvivo.driverconsole.R;
import com.cyvivo.driverconsole.database_modules.db_configuration.AppExecutors;
import com.cyvivo.driverconsole.model.OfflineSignalSyncResponse;
import com.cyvivo.driverconsole.model.SignalListModel;
import com.cyvivo.driverconsole.model.SyncDataListModel;
import com.cyvivo.driverconsole.services.SignalSenderUtils;
import com.cyvivo.driverconsole.utility.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SignalListPresenter implements SignalListInteractor.onApiCall {

    Context context;
    SignalListInteractor signalListInteractor;
    SignalListView signalListView;
    SignalSenderUtils signalSenderUtils;
    boolean isMultipleUpload;
    boolean isSyncingActive;
    /**
     * Stays -1 until the first single upload sets the row position.
     */
    int position = -1;
    SyncDataListModel syncDataListModel;
    List<SyncDataListModel> syncDataListModels;
    /**
     * Collects the sync dates of confirmed uploads during a multi upload until their number
     * matches the selection.
     */
    List<String> syncSignalDateList;

    public SignalListPresenter(Context context, SignalListInteractor signalListInteractor, SignalListView signalListView) {
        this.context = context;
        this.signalListInteractor = signalListInteractor;
        this.signalListView = signalListView;
        signalSenderUtils = new SignalSenderUtils(context);
        syncSignalDateList = new ArrayList<>();
    }

    /**
     * Reports the error view when no signals are stored at all, or when the month has no dates.
     * Otherwise it builds one SyncDataListModel per date in the order getSignalDate returns them;
     * for example, three dates give a three-row list.
     */
    public void getSignalsInMonth(String month, String year) {

        AppExecutors.getInstance().diskIO().execute(new Runnable() {
            @Override
            public void run() {
                int signalCount = signalSenderUtils.getSignalCount();
                if (signalCount > 0) {
                    List<String> signalDate = signalSenderUtils.getSignalDate(month, year);
                    if (signalDate.size() > 0) {
                        final List<SyncDataListModel> syncDataListModelList = new ArrayList<>();
                        for (int i = 0; i < signalDate.size(); i++) {
                            List<SignalListModel> signalListModelList = signalSenderUtils.getSignalListModelD(signalDate.get(i));
                            SyncDataListModel syncDataListModel = signalSenderUtils.getSyncDataListModel(
                                    signalListModelList, signalDate.get(i));
                            syncDataListModelList.add(syncDataListModel);
                        }
                        // The list is posted to the main thread because the view updates widgets;
                        // showSignalError does the same.
                        AppExecutors.getInstance().mainThread().execute(new Runnable() {
                            @Override
                            public void run() {
                                signalListView.onOfflineSignalList(syncDataListModelList);
                            }
                        });
                    } else {
                        showSignalError();
                    }
                } else {
                    showSignalError();
                }
            }
        });

    }

    /**
     * Without a connection, only an error is shown: the syncing flag and the row stay unchanged.
     */
    public void sendOfflineSignal(int pos, SyncDataListModel signalDateList) {
        this.position = pos;
        this.syncDataListModel = signalDateList;

        if(!Utils.isConnected(context)){
            signalListView.setError(context.getResources().getString(R.string.no_internet));
        }else {
            // Flags are set before the request so that the fragment blocks further uploads and
            // results are routed as single-upload results.
            setSyncingActive(true);
            setMultipleUpload(false);
            signalListView.onSingleSyncProgress(pos);
            String signalDate = signalDateList.getSignalDate();
            callOfflineSignalSyncApi(Utils.getJsonFile(signalDateList.getSyncSignalDataModelList()), signalDate);
        }
    }

    /**
     * Each selected group is uploaded in turn from the disk executor, so the main thread does not
     * write the JSON files.
     */
    public void sendOfflineSignalAll(final List<SyncDataListModel> syncDataListModelList){
        this.syncDataListModels = syncDataListModelList;

        if(!Utils.isConnected(context)){
            signalListView.setError(context.getResources().getString(R.string.no_internet));
        }else {
            setSyncingActive(true);
            setMultipleUpload(true);
            syncSignalDateList.clear();
            signalListView.onMultiSyncProgress();
            AppExecutors.getInstance().diskIO().execute(new Runnable() {
                @Override
                public void run() {
                    for(int i=0; i<syncDataListModelList.size(); i++){
                        String signalDate = syncDataListModelList.get(i).getSignalDate();
                        callOfflineSignalSyncApi(Utils.getJsonFile(syncDataListModelList.get(i).getSyncSignalDataModelList()), signalDate);
                    }
                }
            });
        }

    }

    /**
     * Creates the JSON file for the date. If no file is produced, the error goes to the multi or
     * single callback depending on the current mode. A multi upload reaches this from the disk
     * thread, so its error is posted to the main thread.
     */
    public void callOfflineSignalSyncApi(String model, String signalDate){
        File jsonFile = Utils.createJsonFile(model, signalDate);
        if (jsonFile != null) {
            signalListInteractor.callOfflineSignalSynApi(this, context, jsonFile);
        }else {
            if(isMultipleUpload()){
                setMuiltiSyncError();
            }else {
                signalListView.onSingleSyncError(position, context.getResources().getString(R.string.file_not_found_error_txt));
            }
        }
    }

    /**
     * Returns the sync date of the first selected group whose signal date equals the given one
     * exactly, or null if none matches.
     */
    public String getSyncDate(String signalDate){
        String syncDate = null;
        for (SyncDataListModel syncDataListModel: syncDataListModels){
            if(syncDataListModel.getSignalDate().equals(signalDate)){
                syncDate = syncDataListModel.getSyncDate();
                break;
            }
        }

        return syncDate;
    }

    public void showSignalError() {
        AppExecutors.getInstance().mainThread().execute(new Runnable() {
            @Override
            public void run() {
                signalListView.onOfflineSignalListError();
            }
        });
    }

    public void setMuiltiSyncError(){
        AppExecutors.getInstance().mainThread().execute(new Runnable() {
            @Override
            public void run() {
                signalListView.onMultiSyncError(context.getResources().getString(R.string.file_not_found_error_txt));
            }
        });
    }

    public boolean isMultipleUpload() {
        return isMultipleUpload;
    }

    public void setMultipleUpload(boolean multipleUpload) {
        isMultipleUpload = multipleUpload;
    }

    /**
     * Read by the fragment's onUpload to refuse a second single upload while this is true.
     */
    public boolean isSyncingActive() {
        return isSyncingActive;
    }

    public void setSyncingActive(boolean syncingActive) {
        isSyncingActive = syncingActive;
    }

    @Override
    public void onSuccess(Object response, String methodName) {
        setSyncingActive(false);
        final OfflineSignalSyncResponse offlineSignalSyncResponse = (OfflineSignalSyncResponse) response;
        // If the result is false, nothing is deleted and the rejection is reported to the view.
        if (offlineSignalSyncResponse.isResult()) {

            AppExecutors.getInstance().diskIO().execute(new Runnable() {
                @Override
                public void run() {
                    // Removes the uploaded JSON file for the date the server returned, before any
                    // stored signals are deleted.
                    Utils.deleteJsonFile(offlineSignalSyncResponse.getSignal_date());

                    if (isMultipleUpload()){
                        // Delete the synced signals only once every selected date has been uploaded
                        syncSignalDateList.add(getSyncDate(offlineSignalSyncResponse.getSignal_date()));
                        // With three groups selected, stored signals are deleted in one batch only
                        // after the third confirmed date is added. The list is then cleared for
                        // the next run, and the view is told about success once.
                        if(syncSignalDateList.size() == syncDataListModels.size()){
                            signalSenderUtils.deleteAllSyncSignal(syncSignalDateList);
                            syncSignalDateList.clear();
                            AppExecutors.getInstance().mainThread().execute(new Runnable() {
                                @Override
                                public void run() {
                                    signalListView.onMultiSyncSuccess(offlineSignalSyncResponse.getMessage());
                                }
                            });
                        }
                    }else {
                        // A single upload deletes the stored signals of the remembered group using
                        // its sync date, then reports the remembered row position.
                        signalSenderUtils.deleteSyncSignal(syncDataListModel.getSyncDate());
                        AppExecutors.getInstance().mainThread().execute(new Runnable() {
                            @Override
                            public void run() {
                                signalListView.onSingleSyncSuccess(position, offlineSignalSyncResponse.getSignal_date(),  offlineSignalSyncResponse.getMessage());
                            }
                        });
                    }
                }
            });

        } else {
            showSyncError(offlineSignalSyncResponse.getMessage());
        }
    }

    @Override
    public void onFailure(String error) {
        // After a failure, the JSON files and stored signals stay in place. The flag is cleared
        // and the view is notified.
        setSyncingActive(false);
        showSyncError(error);
    }

    /**
     * Routes the message by the current mode: a multi error or a single-row error at the stored
     * position.
     */
    private void showSyncError(String message) {
        if (isMultipleUpload()) {
            signalListView.onMultiSyncError(message);
        } else {
            signalListView.onSingleSyncError(position, message);
        }
    }
}
