/*
 * Stores and prepares the signals the service sends, and keeps their records for offline sync.
 * Live signals are saved one per row. getSignal joins every stored row into one batch, filling
 * time, date, length and checksum fields, and deleteSignal removes that batch by id once it is
 * acknowledged. For sync, getSyncDataListModel packs one day's rows and driver ids into a model.
 * saveOfflineSignal and saveOfflineSignalAll store the result on the disk executor, start the
 * offline sender, and then delete the synced rows and driver logins. A day's key is either a plain
 * date or a "first_last" pair for the current day, which isCurrentDate recognises by its single
 * underscore.
 */
package com.cyvivo.driverconsole.services;

import android.content.Context;
import android.util.Log;

import com.cyvivo.driverconsole.database_modules.db_configuration.AppDatabase;
import com.cyvivo.driverconsole.database_modules.db_configuration.AppExecutors;
import com.cyvivo.driverconsole.model.DriverLoginListModel;
import com.cyvivo.driverconsole.model.OfflineSignalListModel;
import com.cyvivo.driverconsole.model.SignalData;
import com.cyvivo.driverconsole.model.SignalListModel;
import com.cyvivo.driverconsole.model.SyncDataListModel;
import com.cyvivo.driverconsole.model.SyncSignalDataModel;
import com.cyvivo.driverconsole.utility.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class SignalSenderUtils {
    AppDatabase appDatabase;
    Context context;
    SignalStarter signalStarter;

    public SignalSenderUtils(Context context) {
        this.context = context;
        appDatabase = AppDatabase.getInstance(context);
        signalStarter=new SignalStarter(context);
    }

    public void saveSignal(String signalLive) {
        SignalListModel signalListModel = new SignalListModel();
        signalListModel.setSignalLive(signalLive);
        appDatabase.signalListDao().insertSignal(signalListModel);
    }

    /**
     * Takes all the rows the DAO returns and joins them with no separator, so the batch holds as
     * many signals as there are rows. The ids are kept in the same order so deleteSignal can
     * remove exactly this batch after the acknowledgement. With no rows, the batch is an empty
     * string with no ids.
     */
    public SignalData getSignal() {
        List<String> signalIdList = new ArrayList<>();
        String formatedSignal = "";
        List<SignalListModel> signalList = appDatabase.signalListDao().getSignal();
        for (int i = 0; i < signalList.size(); i++) {
            SignalListModel list = signalList.get(i);
            // Config signals are stored already complete and are sent unchanged. Every other
            // signal gets its placeholders filled at the moment the batch is built.
            if (!isCFGSignal(list.getSignalLive())) {
                formatedSignal = formatedSignal.concat(signalFormatter(list.getSignalLive()));
            } else {
                formatedSignal = formatedSignal.concat(list.getSignalLive());
            }
            signalIdList.add(String.valueOf(list.getSignalId()));
        }
        SignalData signalData = new SignalData();
        signalData.setFormatedSignal(formatedSignal);
        signalData.setSignalIdList(signalIdList);
        return signalData;
    }

    public int getSignalCount() {
        return appDatabase.signalListDao().getSignalCount();
    }

    public List<SignalListModel> getSignalListModelD(String date) {
        return appDatabase.signalListDao().getSignalInDate(date);
    }

    public List<String> getSignalDateAll() {
        return appDatabase.signalListDao().getSignalDateAll();
    }

    public List<String> getSignalDate(String startDate, String endDate) {
        return appDatabase.signalListDao().getSignalDate(startDate, endDate);
    }

    public void deleteSignal(SignalData signalData) {
        List<String> signalIdList = signalData.getSignalIdList();
        appDatabase.signalListDao().deleteSignal(signalIdList);
    }

    /**
     * Runs on the disk executor, so it returns before anything is written. The offline record is
     * inserted before the sender starts, so the sender can find it.
     */
    public void saveOfflineSignal(final String signalDate, final String syncDate, final List<SyncSignalDataModel> syncSignalDataModelList) {
        AppExecutors.getInstance().diskIO().execute(new Runnable() {
            @Override
            public void run() {
                OfflineSignalListModel signalListModel = new OfflineSignalListModel();
                signalListModel.setSignalDate(signalDate);
                signalListModel.setSignalOffline(Utils.getJsonFile(syncSignalDataModelList));
                appDatabase.offlineSignalListDao().insertOfflineSignal(signalListModel);
                startOfflineSignalSender();
                Log.e("checking", "sync date : " + syncDate);
                // A null or empty sync date skips the deletion, leaving the local rows and driver
                // logins in place.
                if (syncDate != null && !syncDate.isEmpty()) {
                    deleteSyncSignal(syncDate);
                }
            }
        });
    }

    public void saveOfflineSignalAll(final List<OfflineSignalListModel> offlineSignalListModelList, final List<String> signalDateList) {
        AppExecutors.getInstance().diskIO().execute(new Runnable() {
            @Override
            public void run() {
                appDatabase.offlineSignalListDao().insertOfflineSignalAll(offlineSignalListModelList);
                startOfflineSignalSender();
                deleteAllSyncSignal(signalDateList);
            }
        });
    }

    public OfflineSignalListModel getOfflineSignal() {
        return appDatabase.offlineSignalListDao().getOfflineSignal();
    }

    public int getOfflineSignalCount() {
        return appDatabase.offlineSignalListDao().getOfflineSignalCount();
    }

    public void deleteOfflineSignal(String signalDate) {
        appDatabase.offlineSignalListDao().deleteOfflineSignal(signalDate);
    }


    // Fills the @time@, %date%, !length! and ~checksum~ fields of a stored signal;
    // length and checksum are taken over the signal with time and date filled in.
    public String signalFormatter(String signal) {
        String timeSignal, dateSignal;
        // Each field spans from the first to the last occurrence of its marker. If a marker is
        // missing, indexOf gives -1 and substring throws StringIndexOutOfBoundsException.
        int timeStartIndex = signal.indexOf("@");
        int timeEndIndex = signal.lastIndexOf("@") + 1;
        timeSignal = signal.substring(timeStartIndex, timeEndIndex);
        int dateStartIndex = signal.indexOf("%");
        int dateEndIndex = signal.lastIndexOf("%") + 1;
        dateSignal = signal.substring(dateStartIndex, dateEndIndex);
        String formatedSignal = signal.replace(timeSignal, getCurrentTime()).replace(dateSignal, getCurrentDate());
        String lengtSignal, crcSignal;
        int lengtStartIndex = signal.indexOf("!");
        int lengtEndIndex = signal.lastIndexOf("!") + 1;
        lengtSignal = signal.substring(lengtStartIndex, lengtEndIndex);
        int crcStartIndex = signal.indexOf("~");
        int crcEndIndex = signal.lastIndexOf("~") + 1;
        crcSignal = signal.substring(crcStartIndex, crcEndIndex);
        // Both values are worked out from formatedSignal while it still holds the !…! and ~…~
        // placeholder text. So the length counts those placeholders, and the checksum is computed
        // over them, not over the final values.
        return formatedSignal.replace(lengtSignal, getPacketLenght(formatedSignal)).replace(crcSignal, getCRC(formatedSignal));
    }

    private SyncSignalDataModel getSyncSignalDataModel(List<SignalListModel> list, String date) {
        SyncSignalDataModel syncSignalDataModel = new SyncSignalDataModel();
        Log.e("checking", "SyncSignalDataModel date : " + date);
        syncSignalDataModel.setSignal_date(date);
        List<String> signalList = new ArrayList<>();
        for (int j = 0; j < list.size(); j++) {
            signalList.add(signalFormatter(list.get(j).getSignalLive()));
        }
        syncSignalDataModel.setSignals(signalList);
        syncSignalDataModel.setDriver_registor(getDriverIdList(date));
        return syncSignalDataModel;
    }


    /**
     * The list must not be empty. The start time comes from the last row and the end time from the
     * first, so the rows are expected newest first.
     */
    public SyncDataListModel getSyncDataListModel(List<SignalListModel> signalListModelList, String date) {
        String start_time = Utils.convertTimeHHmmss(signalListModelList.get(signalListModelList.size() - 1).getSignalDate());
        String end_time = Utils.convertTimeHHmmss(signalListModelList.get(0).getSignalDate());
        SyncDataListModel syncDataListModel = new SyncDataListModel();
        syncDataListModel.setSignalDate(date);
        Log.e("checking", "SyncDataListModel date : " + date);
        // For the current day, the sync date is the first row's date and the last row's date
        // joined by "_". This is the form that isCurrentDate and deleteSyncSignal later split back
        // into two parts.
        if (Utils.isCurrentDate(date)) {
            Log.e("checking", "sameDate : " + signalListModelList.get(0).getSignalDate() + "_" + signalListModelList.get(signalListModelList.size() - 1).getSignalDate());
            syncDataListModel.setSyncDate(signalListModelList.get(0).getSignalDate() + "_" + signalListModelList.get(signalListModelList.size() - 1).getSignalDate());
        } else {
            syncDataListModel.setSyncDate(date);
        }
        syncDataListModel.setRunningTime(Utils.getOfflineTimeDuration(start_time, end_time));
        SyncSignalDataModel syncSignalDataModel = getSyncSignalDataModel(signalListModelList, date);
        List<SyncSignalDataModel> syncSignalDataModelList = new ArrayList<>();
        syncSignalDataModelList.add(syncSignalDataModel);
        syncDataListModel.setSyncSignalDataModelList(syncSignalDataModelList);
        syncDataListModel.setSignalSize(String.valueOf(Utils.sizeOf(syncSignalDataModelList)));
        return syncDataListModel;
    }

    /**
     * Returns an empty list when the DAO gives null or no logins for that date.
     */
    public List<String> getDriverIdList(String date) {
        List<String> driverId = new ArrayList<>();
        List<DriverLoginListModel> DriverLoginListModelList = appDatabase.driverLoginDetailsDao().getDriverLoginList(date);
        if (DriverLoginListModelList != null && DriverLoginListModelList.size() > 0) {
            for (int i = 0; i < DriverLoginListModelList.size(); i++) {
                driverId.add(DriverLoginListModelList.get(i).getDriverId());
            }
        }
        return driverId;
    }

    /**
     * Gives the same shape getSyncSignalDataModel builds, but with empty signal and driver lists,
     * for a day that has nothing to send.
     */
    public List<SyncSignalDataModel> getDefualtSyncSignalDateModelList(String date) {
        List<SyncSignalDataModel> syncSignalDataModelList = new ArrayList<>();
        SyncSignalDataModel syncSignalDataModel = new SyncSignalDataModel();
        syncSignalDataModel.setSignal_date(date);
        syncSignalDataModel.setSignals(new ArrayList<String>());
        syncSignalDataModel.setDriver_registor(new ArrayList<String>());
        syncSignalDataModelList.add(syncSignalDataModel);
        return syncSignalDataModelList;
    }

    /**
     * For a "start_end" key, signals between the two stamps are deleted, and driver logins are
     * cleared for the date taken from the end part. A plain date deletes that whole day.
     */
    public void deleteSyncSignal(String date) {
        if (isCurrentDate(date)) {
            String startCDate = date.split("_")[0];
            String endCDate = date.split("_")[1];
            date = Utils.convertDateYYYYMMdd(endCDate);
            appDatabase.signalListDao().deleteSignalCD(endCDate, startCDate);
        } else {
            appDatabase.signalListDao().deleteSignalD(date);
        }
        appDatabase.driverLoginDetailsDao().clearDriverLoginDetails(date);
    }

    /**
     * Expects a non-empty list, in the order the uploads were answered. An entry in the
     * current-day form is moved to the front and removed from the caller's list. deleteSignalDList
     * then gets only whole days, while driver logins are cleared for all of them.
     */
    public void deleteAllSyncSignal(List<String> sendSyncDateList) {
        List<String> deleteSyncDateList = new ArrayList<>();
        // Moving an entry to index 0 shifts the entries before it right by one, so the next index
        // still points at an unchecked entry. For example, ["d1","s_e","d2"] becomes
        // ["s_e","d1","d2"].
        for (int i = 1; i < sendSyncDateList.size(); i++) {
            if (isCurrentDate(sendSyncDateList.get(i)))
                sendSyncDateList.add(0, sendSyncDateList.remove(i));
        }
        if (isCurrentDate(sendSyncDateList.get(0))) {
            String startCDate = sendSyncDateList.get(0).split("_")[0];
            String endCDate = sendSyncDateList.get(0).split("_")[1];
            sendSyncDateList.remove(0);
            deleteSyncDateList.add(Utils.convertDateYYYYMMdd(startCDate));
            deleteSyncDateList.addAll(sendSyncDateList);
            appDatabase.signalListDao().deleteSignalCD(endCDate, startCDate);
        } else {
            deleteSyncDateList.addAll(sendSyncDateList);
        }
        // By now the current-day entry has been removed. In that example, d1 and d2 are deleted as
        // whole days, and logins are cleared for the converted start date plus d1 and d2.
        appDatabase.signalListDao().deleteSignalDList(sendSyncDateList);
        appDatabase.driverLoginDetailsDao().clearDriverLoginDetailsDList(deleteSyncDateList);
    }

    /**
     * True only when an underscore splits the string into exactly two parts. "a_b_c" gives three
     * parts, and "a_" gives one because trailing empty parts are dropped.
     */
    public boolean isCurrentDate(String date) {
        String cDate[] = date.split("_");
        return cDate.length == 2;
    }

    public String getCRC(String signal) {
        return calculateCheckSum(signal.getBytes());
    }

    public String getPacketLenght(String signal) {
        return String.valueOf(signal.length());
    }

    /**
     * Adds the bytes as signed values into a short that wraps on overflow. For example, "AB" sums
     * to 131 and gives "83". A negative total is sign-extended by toHexString, so -1 gives
     * "ffffffff".
     */
    public String calculateCheckSum(byte[] b) {
        short t_sum = 0;
        for (short i = 0; i < b.length; i++) {
            t_sum += (short) b[i];
        }
        return Integer.toHexString(t_sum);
    }

    /**
     * Only the text before the first comma is compared, so a config tag later in the signal does
     * not count.
     */
    public boolean isCFGSignal(String str) {
        String signal[] = str.split(",");
        return signal[0].equals("$FREQ_CFG") || signal[0].equals("$GPRS_CFG");
    }

    /**
     * These two formats fill the @…@ and %…% fields, for example hours, minutes and seconds as six
     * digits with no separators.
     */
    public String getCurrentTime() {
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("HHmmss");
        return sdf.format(cal.getTime());
    }

    public String getCurrentDate() {
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("ddMMyy");
        return sdf.format(cal.getTime());
    }

    public void startOfflineSignalSender() {
        signalStarter.startOfflineSignalSender();
    }
}
