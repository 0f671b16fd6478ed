/*
 * Declares the Room data access operations on the DRIVER_DETAILS table. There is one insert that
 * replaces a conflicting row, and lookups by email plus password, by card id, by email and by
 * driver id. Two single-column updates change the password or the card id, keyed by driver id, and
 * one delete removes every row.
 */
package com.cyvivo.driverconsole.database_modules.db_dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.cyvivo.driverconsole.model.DriverDetailsModel;

import java.util.List;

@Dao
public interface DriverDetailsDao {
    /*CREATE*/

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertDriverDetails(DriverDetailsModel driverDetails);

    /*READ*/

    @Query("SELECT * FROM DRIVER_DETAILS WHERE DRIVER_EMAIL=:emailId AND DRIVER_PASSWORD=:password")
    DriverDetailsModel getDriverDetailsByEmailId(String emailId, String password);

    /**
     * Returns a single model, so when several rows share a card id only the first row the query
     * yields is used, and no match gives null.
     */
    @Query("SELECT * FROM DRIVER_DETAILS WHERE DRIVER_CARD_ID=:cardId")
    DriverDetailsModel getDriverDetailsByCardId(String cardId);

    /**
     * Returns a list because the lookup is not by key, and an empty list when nothing matches.
     */
    @Query("SELECT * FROM DRIVER_DETAILS WHERE DRIVER_EMAIL=:emailId")
    List<DriverDetailsModel> getDriverDetails(String emailId);

    @Query("SELECT * FROM DRIVER_DETAILS WHERE DRIVER_ID=:driverId")
    List<DriverDetailsModel> getDriverDetailsById(long driverId);

    /*UPDATE*/

    @Query("UPDATE DRIVER_DETAILS SET DRIVER_PASSWORD=:password WHERE DRIVER_ID=:id")
    void updateDriverPassword(long id,String password);

    /**
     * Only the card id column changes, and rows whose driver id differs are untouched.
     */
    @Query("UPDATE DRIVER_DETAILS SET DRIVER_CARD_ID=:driverCardId WHERE DRIVER_ID=:id")
    void updateDriverCardId(long id,String driverCardId);

    /*DELETE*/

    @Query("DELETE FROM DRIVER_DETAILS")
    void clearDriverDetails();
}
