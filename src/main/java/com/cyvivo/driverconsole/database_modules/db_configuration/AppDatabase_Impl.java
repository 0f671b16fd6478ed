/*
 * Room database implementation for four tables: signal_list, offline_signal_list, driver_details
 * and driver_login_list. createOpenHelper wires a RoomOpenHelper delegate that creates or drops
 * the tables, runs registered callbacks and checks the schema after a migration. Room invokes
 * these hooks while opening the database. The invalidation tracker watches the same four tables.
 * clearAllTables empties them inside one transaction. Each DAO accessor creates its DAO lazily,
 * once per database instance, with double-checked locking on this object.
 */
package com.cyvivo.driverconsole.database_modules.db_configuration;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.cyvivo.driverconsole.database_modules.db_dao.DriverDetailsDao;
import com.cyvivo.driverconsole.database_modules.db_dao.DriverDetailsDao_Impl;
import com.cyvivo.driverconsole.database_modules.db_dao.DriverLoginDetailsDao;
import com.cyvivo.driverconsole.database_modules.db_dao.DriverLoginDetailsDao_Impl;
import com.cyvivo.driverconsole.database_modules.db_dao.OfflineSignalListDao;
import com.cyvivo.driverconsole.database_modules.db_dao.OfflineSignalListDao_Impl;
import com.cyvivo.driverconsole.database_modules.db_dao.SignalListDao;
import com.cyvivo.driverconsole.database_modules.db_dao.SignalListDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Each DAO field stays null until its accessor is first called; volatile lets the unlocked read
  // in the accessor see an instance that is fully built.
  private volatile SignalListDao _signalListDao;

  private volatile DriverDetailsDao _driverDetailsDao;

  private volatile DriverLoginDetailsDao _driverLoginDetailsDao;

  private volatile OfflineSignalListDao _offlineSignalListDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Schema version is 1; the first hash string must match the identity hash stored in
    // room_master_table when the database is created.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // signal_list and offline_signal_list have the same three columns in a different order;
        // their ids are assigned by SQLite through AUTOINCREMENT.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `signal_list` (`signal_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `signal` TEXT, `signal_date` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `offline_signal_list` (`signal_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `signal_date` TEXT, `signal` TEXT)");
        // driver_id has no AUTOINCREMENT, so every insert must supply its own driver_id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `driver_details` (`driver_id` INTEGER NOT NULL, `driver_name` TEXT, `driver_last_name` TEXT, `driver_mobile` TEXT, `driver_profile_pic` TEXT, `driver_email` TEXT, `driver_nationality` TEXT, `driver_password` TEXT, `driver_card_id` TEXT, PRIMARY KEY(`driver_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `driver_login_list` (`serial_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `driver_login_date` TEXT, `driver_id` TEXT)");
        // room_master_table holds a single row with id 42 carrying the identity hash that Room
        // checks against the running schema on later opens.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"ff923f15ea3065d93d63dd915453d63f\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // room_master_table is not dropped here; createAllTables overwrites its row with INSERT OR
        // REPLACE.
        _db.execSQL("DROP TABLE IF EXISTS `signal_list`");
        _db.execSQL("DROP TABLE IF EXISTS `offline_signal_list`");
        _db.execSQL("DROP TABLE IF EXISTS `driver_details`");
        _db.execSQL("DROP TABLE IF EXISTS `driver_login_list`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks is null when no database callbacks were registered, so the loop is skipped.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase and the invalidation tracker are set up before user callbacks run, so a
        // callback that queries the database finds it ready.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Each table is checked the same way: an expected TableInfo is built and compared with the
        // schema read from the database. In TableInfo.Column the third argument is NOT NULL and
        // the fourth is the primary key position, so 1 marks the only key column and 0 marks a
        // non-key column.
        final HashMap<String, TableInfo.Column> _columnsSignalList = new HashMap<String, TableInfo.Column>(3);
        _columnsSignalList.put("signal_id", new TableInfo.Column("signal_id", "INTEGER", true, 1));
        _columnsSignalList.put("signal", new TableInfo.Column("signal", "TEXT", false, 0));
        _columnsSignalList.put("signal_date", new TableInfo.Column("signal_date", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSignalList = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSignalList = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSignalList = new TableInfo("signal_list", _columnsSignalList, _foreignKeysSignalList, _indicesSignalList);
        final TableInfo _existingSignalList = TableInfo.read(_db, "signal_list");
        // A mismatch in columns, foreign keys or indices aborts opening with an exception that
        // prints both the expected and the found schema.
        if (! _infoSignalList.equals(_existingSignalList)) {
          throw new IllegalStateException("Migration didn't properly handle signal_list(com.cyvivo.driverconsole.model.SignalListModel).\n"
                  + " Expected:\n" + _infoSignalList + "\n"
                  + " Found:\n" + _existingSignalList);
        }
        final HashMap<String, TableInfo.Column> _columnsOfflineSignalList = new HashMap<String, TableInfo.Column>(3);
        _columnsOfflineSignalList.put("signal_id", new TableInfo.Column("signal_id", "INTEGER", true, 1));
        _columnsOfflineSignalList.put("signal_date", new TableInfo.Column("signal_date", "TEXT", false, 0));
        _columnsOfflineSignalList.put("signal", new TableInfo.Column("signal", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOfflineSignalList = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOfflineSignalList = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOfflineSignalList = new TableInfo("offline_signal_list", _columnsOfflineSignalList, _foreignKeysOfflineSignalList, _indicesOfflineSignalList);
        final TableInfo _existingOfflineSignalList = TableInfo.read(_db, "offline_signal_list");
        if (! _infoOfflineSignalList.equals(_existingOfflineSignalList)) {
          throw new IllegalStateException("Migration didn't properly handle offline_signal_list(com.cyvivo.driverconsole.model.OfflineSignalListModel).\n"
                  + " Expected:\n" + _infoOfflineSignalList + "\n"
                  + " Found:\n" + _existingOfflineSignalList);
        }
        // Nine columns, all nullable TEXT apart from the INTEGER key driver_id, which is NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsDriverDetails = new HashMap<String, TableInfo.Column>(9);
        _columnsDriverDetails.put("driver_id", new TableInfo.Column("driver_id", "INTEGER", true, 1));
        _columnsDriverDetails.put("driver_name", new TableInfo.Column("driver_name", "TEXT", false, 0));
        _columnsDriverDetails.put("driver_last_name", new TableInfo.Column("driver_last_name", "TEXT", false, 0));
        _columnsDriverDetails.put("driver_mobile", new TableInfo.Column("driver_mobile", "TEXT", false, 0));
        _columnsDriverDetails.put("driver_profile_pic", new TableInfo.Column("driver_profile_pic", "TEXT", false, 0));
        _columnsDriverDetails.put("driver_email", new TableInfo.Column("driver_email", "TEXT", false, 0));
        _columnsDriverDetails.put("driver_nationality", new TableInfo.Column("driver_nationality", "TEXT", false, 0));
        _columnsDriverDetails.put("driver_password", new TableInfo.Column("driver_password", "TEXT", false, 0));
        _columnsDriverDetails.put("driver_card_id", new TableInfo.Column("driver_card_id", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDriverDetails = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDriverDetails = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDriverDetails = new TableInfo("driver_details", _columnsDriverDetails, _foreignKeysDriverDetails, _indicesDriverDetails);
        final TableInfo _existingDriverDetails = TableInfo.read(_db, "driver_details");
        if (! _infoDriverDetails.equals(_existingDriverDetails)) {
          throw new IllegalStateException("Migration didn't properly handle driver_details(com.cyvivo.driverconsole.model.DriverDetailsModel).\n"
                  + " Expected:\n" + _infoDriverDetails + "\n"
                  + " Found:\n" + _existingDriverDetails);
        }
        final HashMap<String, TableInfo.Column> _columnsDriverLoginList = new HashMap<String, TableInfo.Column>(3);
        _columnsDriverLoginList.put("serial_id", new TableInfo.Column("serial_id", "INTEGER", true, 1));
        _columnsDriverLoginList.put("driver_login_date", new TableInfo.Column("driver_login_date", "TEXT", false, 0));
        // In this table driver_id is TEXT, unlike the INTEGER driver_id of driver_details, and the
        // expected schema must match that exactly.
        _columnsDriverLoginList.put("driver_id", new TableInfo.Column("driver_id", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDriverLoginList = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDriverLoginList = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDriverLoginList = new TableInfo("driver_login_list", _columnsDriverLoginList, _foreignKeysDriverLoginList, _indicesDriverLoginList);
        final TableInfo _existingDriverLoginList = TableInfo.read(_db, "driver_login_list");
        if (! _infoDriverLoginList.equals(_existingDriverLoginList)) {
          throw new IllegalStateException("Migration didn't properly handle driver_login_list(com.cyvivo.driverconsole.model.DriverLoginListModel).\n"
                  + " Expected:\n" + _infoDriverLoginList + "\n"
                  + " Found:\n" + _existingDriverLoginList);
        }
      }
    }, "ff923f15ea3065d93d63dd915453d63f", "e23425311aae224d648862722f129827");
    // The helper keeps the database name and factory from Room's configuration and plugs in the
    // callback built above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Writes to any of these tables notify observers registered on them, such as observable query
    // results.
    return new InvalidationTracker(this, "signal_list","offline_signal_list","driver_details","driver_login_list");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the configuration allows main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All four deletes share one transaction: if any of them throws, setTransactionSuccessful is
      // skipped and endTransaction rolls everything back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `signal_list`");
      _db.execSQL("DELETE FROM `offline_signal_list`");
      _db.execSQL("DELETE FROM `driver_details`");
      _db.execSQL("DELETE FROM `driver_login_list`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // This runs in finally, so it happens even after a failed delete. The checkpoint flushes the
      // write-ahead log to the main file, and VACUUM runs only outside a transaction because
      // SQLite rejects VACUUM inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public SignalListDao signalListDao() {
    // Fast path without locking once the DAO exists; inside the lock the null check is repeated,
    // so two threads racing here still create only one instance.
    if (_signalListDao != null) {
      return _signalListDao;
    } else {
      synchronized(this) {
        if(_signalListDao == null) {
          _signalListDao = new SignalListDao_Impl(this);
        }
        return _signalListDao;
      }
    }
  }

  @Override
  public DriverDetailsDao driverDetailsDao() {
    // Same double-checked lazy creation as signalListDao, here for the driver details DAO.
    if (_driverDetailsDao != null) {
      return _driverDetailsDao;
    } else {
      synchronized(this) {
        if(_driverDetailsDao == null) {
          _driverDetailsDao = new DriverDetailsDao_Impl(this);
        }
        return _driverDetailsDao;
      }
    }
  }

  @Override
  public DriverLoginDetailsDao driverLoginDetailsDao() {
    // Same double-checked lazy creation, here for the driver login DAO.
    if (_driverLoginDetailsDao != null) {
      return _driverLoginDetailsDao;
    } else {
      synchronized(this) {
        if(_driverLoginDetailsDao == null) {
          _driverLoginDetailsDao = new DriverLoginDetailsDao_Impl(this);
        }
        return _driverLoginDetailsDao;
      }
    }
  }

  @Override
  public OfflineSignalListDao offlineSignalListDao() {
    // Same double-checked lazy creation, here for the offline signal DAO; the lock is this
    // database object, which all four accessors share.
    if (_offlineSignalListDao != null) {
      return _offlineSignalListDao;
    } else {
      synchronized(this) {
        if(_offlineSignalListDao == null) {
          _offlineSignalListDao = new OfflineSignalListDao_Impl(this);
        }
        return _offlineSignalListDao;
      }
    }
  }
}
