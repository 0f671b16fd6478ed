/*
 * Declares the Room queries for the signal_list table: replacing inserts, reads by id order or by
 * calendar day, distinct day lists, a count, and deletes by day, date range, id list or day list.
 * Date filters pass SIGNAL_DATE through strftime, so stored dates must be text SQLite can parse;
 * strftime yields NULL for other text, and such rows never match.
 */
package com.cyvivo.driverconsole.database_modules.db_dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.cyvivo.driverconsole.model.SignalListModel;

import java.util.List;

@Dao
public interface SignalListDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertSignal(SignalListModel model);

    @Query("SELECT * FROM SIGNAL_LIST ORDER BY SIGNAL_ID ASC LIMIT 5")
    List<SignalListModel> getSignal();

    @Query("SELECT * FROM SIGNAL_LIST WHERE strftime('%Y-%m-%d',SIGNAL_DATE)=:date ORDER BY SIGNAL_DATE DESC")
    List<SignalListModel> getSignalInDate(String date);

    @Query("SELECT DISTINCT strftime('%Y-%m-%d',SIGNAL_DATE) FROM SIGNAL_LIST")
    List<String> getSignalDateAll();

    @Query("SELECT DISTINCT strftime('%Y-%m-%d',SIGNAL_DATE) FROM SIGNAL_LIST WHERE strftime('%m',SIGNAL_DATE)=:month AND strftime('%Y',SIGNAL_DATE)=:year ORDER BY SIGNAL_DATE DESC")
    List<String> getSignalDate(String month, String year);

    @Query("DELETE FROM SIGNAL_LIST WHERE strftime('%Y-%m-%d',SIGNAL_DATE) =:signalDate")
    void deleteSignalD(String signalDate);

    /**
     * BETWEEN compares the raw stored text and includes both ends, so the bounds must use the same
     * format as SIGNAL_DATE.
     */
    @Query("DELETE FROM SIGNAL_LIST WHERE SIGNAL_DATE BETWEEN(:fromDate) AND (:toDate)")
    void deleteSignalCD(String fromDate, String toDate);

    @Query("SELECT COUNT(*) FROM SIGNAL_LIST")
    int getSignalCount();

    @Query("DELETE FROM SIGNAL_LIST WHERE SIGNAL_ID IN(:signalIdList)")
    void deleteSignal(List<String> signalIdList);

    @Query("DELETE FROM SIGNAL_LIST WHERE strftime('%Y-%m-%d',SIGNAL_DATE) IN(:signalDateList)")
    void deleteSignalDList(List<String> signalDateList);

}
