/*
 * Handles a sync request for a signal date. It reads stored signals through SignalSenderUtils on
 * the disk-IO executor, groups them into sync models, and posts the saving step to the main-thread
 * executor. The value "all" gathers every stored date into one batch for saveOfflineSignalListAll,
 * while any other value is handled alone. If no signals are stored, CommonInfo.isOffline is false,
 * or the date has no signals, a default model list is saved with an empty sync date instead.
 */
package com.cyvivo.driverconsole.services;

import android.content.Context;

import com.cyvivo.driverconsole.database_modules.db_configuration.AppExecutors;
import com.cyvivo.driverconsole.model.OfflineSignalListModel;
import com.cyvivo.driverconsole.model.SignalListModel;
import com.cyvivo.driverconsole.model.SyncDataListModel;
import com.cyvivo.driverconsole.model.SyncSignalDataModel;
import com.cyvivo.driverconsole.utility.CommonInfo;
import com.cyvivo.driverconsole.utility.Utils;

import java.util.ArrayList;
import java.util.List;

public class FirebaseNotificationPresentor {

    Context context;
    SignalSenderUtils signalSenderUtils;
    /**
     * This signal_date value requests every stored date at once.
     */
    private static final String SYNC_ALL = "all";

    public FirebaseNotificationPresentor(Context context) {
        this.context = context;
        signalSenderUtils = new SignalSenderUtils(context);
    }

    public void saveSignal(final String signalDate) {
        AppExecutors.getInstance().diskIO().execute(new Runnable() {
            @Override
            public void run() {
                // If either check fails, this skips straight to saving the default list for the
                // requested date.
                if (signalSenderUtils.getSignalCount() > 0 && CommonInfo.isOffline(context)) {
                    if (signalDate.equals(SYNC_ALL)) {
                        List<String> signalDates = signalSenderUtils.getSignalDateAll();
                        if (signalDates.size() > 0) {
                            final List<SyncDataListModel> syncDataListModelList = new ArrayList<>();
                            // Builds one SyncDataListModel per stored date, in the order
                            // getSignalDateAll returns them.
                            for (int i = 0; i < signalDates.size(); i++) {
                                final List<SignalListModel> signalListModelList = signalSenderUtils.getSignalListModelD(signalDates.get(i));
                                syncDataListModelList.add(signalSenderUtils.getSyncDataListModel(signalListModelList, signalDates.get(i)));
                            }
                            // The lists are built off the main thread, and only the save step is
                            // posted back to the main thread.
                            AppExecutors.getInstance().mainThread().execute(new Runnable() {
                                @Override
                                public void run() {
                                    saveOfflineSignalListAll(syncDataListModelList);
                                }
                            });
                        } else {
                            // When "all" finds no dates, the literal "all" is passed as the signal
                            // date for the default list.
                            saveOfflineSignals(signalDate, "", signalSenderUtils.getDefualtSyncSignalDateModelList(signalDate));
                        }
                    } else {
                        final List<SignalListModel> signalListModels = signalSenderUtils.getSignalListModelD(signalDate);
                        if (signalListModels.size() > 0) {
                            SyncDataListModel syncDataListModel = signalSenderUtils.getSyncDataListModel(signalListModels, signalDate);
                            // Only this path passes a real sync date; the default paths pass an
                            // empty string.
                            saveOfflineSignals(signalDate, syncDataListModel.getSyncDate(), syncDataListModel.getSyncSignalDataModelList());
                        } else {
                            saveOfflineSignals(signalDate, "", signalSenderUtils.getDefualtSyncSignalDateModelList(signalDate));
                        }
                    }
                } else {
                    saveOfflineSignals(signalDate, "", signalSenderUtils.getDefualtSyncSignalDateModelList(signalDate));
                }
            }
        });
    }

    /**
     * All single-date saves go through this method, so SignalSenderUtils.saveOfflineSignal always
     * runs on the main-thread executor.
     */
    private void saveOfflineSignals(final String signalDate, final String syncDate, final List<SyncSignalDataModel> syncSignalDataModelList) {
        AppExecutors.getInstance().mainThread().execute(new Runnable() {
            @Override
            public void run() {
                signalSenderUtils.saveOfflineSignal(signalDate, syncDate, syncSignalDataModelList);
            }
        });
    }

    /**
     * Each model's signal list is serialized with Utils.getJsonFile, and signalDateList is kept in
     * the same index order as the offline list. Empty input makes no save call.
     */
    public void saveOfflineSignalListAll(List<SyncDataListModel> syncDataListModelList) {
        List<OfflineSignalListModel> offlineSignalListModelList = new ArrayList<>();
        List<String> signalDateList = new ArrayList<>();
        for (int i = 0; i < syncDataListModelList.size(); i++) {
            OfflineSignalListModel offlineSignalListModel = new OfflineSignalListModel();
            offlineSignalListModel.setSignalDate(syncDataListModelList.get(i).getSignalDate());
            offlineSignalListModel.setSignalOffline(Utils.getJsonFile(syncDataListModelList.get(i).getSyncSignalDataModelList()));
            offlineSignalListModelList.add(offlineSignalListModel);
            signalDateList.add(syncDataListModelList.get(i).getSignalDate());
        }
        if (offlineSignalListModelList.size() > 0) {
            signalSenderUtils.saveOfflineSignalAll(offlineSignalListModelList, signalDateList);
        }
    }
}
