/*
 * Declares Room operations on DRIVER_LOGIN_LIST: a replace-on-conflict insert, and a select and
 * two deletes. The select and deletes compare the date part of DRIVER_LOGIN_DATE, formatted by
 * strftime as year-month-day, with caller-supplied strings.
 */
package com.cyvivo.driverconsole.database_modules.db_dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.cyvivo.driverconsole.model.DriverLoginListModel;

import java.util.List;

@Dao
public interface DriverLoginDetailsDao {
    /*CREATE*/

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertDriverLoginDetails(DriverLoginListModel driverLoginList);
    /*READ*/

    @Query("SELECT * FROM DRIVER_LOGIN_LIST WHERE strftime('%Y-%m-%d',DRIVER_LOGIN_DATE)=:signalDate")
    List<DriverLoginListModel> getDriverLoginList(String signalDate);

   /*DELETE*/

    @Query("DELETE FROM DRIVER_LOGIN_LIST WHERE strftime('%Y-%m-%d',DRIVER_LOGIN_DATE)=:signalDate")
    void clearDriverLoginDetails(String signalDate);


    /**
     * Deletes rows whose date part equals any string in the list. Room expands the list into one
     * placeholder per element.
     */
    @Query("DELETE FROM DRIVER_LOGIN_LIST WHERE strftime('%Y-%m-%d',DRIVER_LOGIN_DATE) IN (:signalDateList)")
    void clearDriverLoginDetailsDList(List<String> signalDateList);

}
