/*
 * Defines the Room database over four entity tables and hands out one shared instance. getInstance
 * builds it lazily with double-checked locking, and callers reach each table through the abstract
 * DAO getters, whose bodies Room generates. It is at version 1 with no schema export, so a change
 * to an entity needs a version bump and a migration before Room will open the existing file.
 */
package com.cyvivo.driverconsole.database_modules.db_configuration;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.cyvivo.driverconsole.database_modules.db_dao.DriverDetailsDao;
import com.cyvivo.driverconsole.database_modules.db_dao.DriverLoginDetailsDao;
import com.cyvivo.driverconsole.database_modules.db_dao.OfflineSignalListDao;
import com.cyvivo.driverconsole.database_modules.db_dao.SignalListDao;
import com.cyvivo.driverconsole.model.DriverDetailsModel;
import com.cyvivo.driverconsole.model.DriverLoginListModel;
import com.cyvivo.driverconsole.model.OfflineSignalListModel;
import com.cyvivo.driverconsole.model.SignalListModel;

/**
 * The app's Room database (signals and drivers). Room finds the committed AppDatabase_Impl by name.
 * Main-thread queries are allowed for the offline card-id login check.
 */
@Database(entities = {SignalListModel.class, OfflineSignalListModel.class, DriverDetailsModel.class, DriverLoginListModel.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {

    private static final String DATABASE_NAME = "driver_console_room.db";
    // volatile, so a thread that sees a non-null value also sees the fully built database.
    private static volatile AppDatabase sInstance;

    public static AppDatabase getInstance(Context context) {
        if (sInstance == null) {
            synchronized (AppDatabase.class) {
                // Checked again under the lock, so two threads that both saw null build only one
                // database.
                if (sInstance == null) {
                    // The application context is kept rather than the caller's, so an Activity
                    // passed in is not held alive by the singleton.
                    sInstance = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, DATABASE_NAME)
                            .allowMainThreadQueries()
                            .build();
                }
            }
        }
        return sInstance;
    }

    public abstract SignalListDao signalListDao();

    public abstract DriverDetailsDao driverDetailsDao();

    public abstract DriverLoginDetailsDao driverLoginDetailsDao();

    public abstract OfflineSignalListDao offlineSignalListDao();
}
