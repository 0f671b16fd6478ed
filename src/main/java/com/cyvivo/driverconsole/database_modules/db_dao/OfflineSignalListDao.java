/*
 * Declares Room operations on OFFLINE_SIGNAL_LIST: single and batch replace-on-conflict inserts, a
 * read of the row with the lowest SIGNAL_ID, a row count and a delete by exact SIGNAL_DATE.
 */
package com.cyvivo.driverconsole.database_modules.db_dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.cyvivo.driverconsole.model.OfflineSignalListModel;

import java.util.List;

@Dao
public interface OfflineSignalListDao {
    /*CREATE*/

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertOfflineSignal(OfflineSignalListModel offlineSignalList);

    /**
     * Batch form of the insert above, with each conflicting row replaced as in the single insert.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertOfflineSignalAll(List<OfflineSignalListModel> patientSessions);

    /*READ*/

    @Query("SELECT * FROM OFFLINE_SIGNAL_LIST ORDER BY SIGNAL_ID ASC LIMIT 1")
    OfflineSignalListModel getOfflineSignal();

    /**
     * COUNT(*) always returns one row, 0 when the table is empty.
     */
    @Query("SELECT COUNT(*) FROM OFFLINE_SIGNAL_LIST")
    int getOfflineSignalCount();

   /*DELETE*/

    @Query("DELETE FROM OFFLINE_SIGNAL_LIST WHERE SIGNAL_DATE =:signalDate")
    void deleteOfflineSignal(String signalDate);
}
