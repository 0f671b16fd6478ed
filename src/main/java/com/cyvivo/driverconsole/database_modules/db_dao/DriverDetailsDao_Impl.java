/*
 * Implements DriverDetailsDao over a RoomDatabase by binding method arguments to SQLite statements
 * and copying cursor rows into DriverDetailsModel through its setters. The constructor builds one
 * insertion adapter and three reusable update and delete statements that later write calls borrow.
 * Each write runs in its own transaction, which commits only if setTransactionSuccessful ran
 * before endTransaction. Each read acquires a RoomSQLiteQuery, resolves the nine column indexes by
 * name, then copies either the first row or every row. It closes the cursor and releases the query
 * in a finally block.
 */
package com.cyvivo.driverconsole.database_modules.db_dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.cyvivo.driverconsole.model.DriverDetailsModel;

import java.util.ArrayList;
import java.util.List;

public final class DriverDetailsDao_Impl implements DriverDetailsDao {
  /**
   * Database that every statement here is compiled against and every transaction is opened on.
   */
  private final RoomDatabase __db;

  /**
   * Binds a DriverDetailsModel to the INSERT OR REPLACE statement used by insertDriverDetails.
   */
  private final EntityInsertionAdapter __insertionAdapterOfDriverDetailsModel;

  /**
   * Shared UPDATE statement, and each call must pair acquire with release, which the finally
   * blocks do.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateDriverPassword;

  private final SharedSQLiteStatement __preparedStmtOfUpdateDriverCardId;

  /**
   * Shared DELETE that empties the table and takes no arguments.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearDriverDetails;

  /**
   * Only the SQL text and binding logic are set up here, through createQuery and bind overrides,
   * with no statement executed.
   */
  public DriverDetailsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDriverDetailsModel = new EntityInsertionAdapter<DriverDetailsModel>(__db) {
      @Override
      public String createQuery() {
        // Nine placeholders in the same column order that bind fills. OR REPLACE makes a row that
        // conflicts on a key take the place of the stored row, matching the REPLACE strategy on
        // the interface.
        return "INSERT OR REPLACE INTO `driver_details`(`driver_id`,`driver_name`,`driver_last_name`,`driver_mobile`,`driver_profile_pic`,`driver_email`,`driver_nationality`,`driver_password`,`driver_card_id`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DriverDetailsModel value) {
        // Placeholders are 1-based, so index 1 is driver_id, the first listed column, bound from a
        // primitive long with no null case.
        stmt.bindLong(1, value.getDriver_id());
        // A null getter result is stored as SQL NULL through bindNull instead of being passed to
        // bindString; the same rule holds for every string column below.
        if (value.getDriver_name() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDriver_name());
        }
        if (value.getDriver_last_name() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDriver_last_name());
        }
        if (value.getDriver_mobile() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDriver_mobile());
        }
        if (value.getDriver_profile_pic() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDriver_profile_pic());
        }
        if (value.getDriver_email() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDriver_email());
        }
        if (value.getDriver_nationality() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDriver_nationality());
        }
        if (value.getDriver_password() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDriver_password());
        }
        if (value.getDriver_card_id() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDriver_card_id());
        }
      }
    };
    // Placeholder 1 is the new password and placeholder 2 the driver id, the order
    // updateDriverPassword binds them in.
    this.__preparedStmtOfUpdateDriverPassword = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE DRIVER_DETAILS SET DRIVER_PASSWORD=? WHERE DRIVER_ID=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateDriverCardId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE DRIVER_DETAILS SET DRIVER_CARD_ID=? WHERE DRIVER_ID=?";
        return _query;
      }
    };
    this.__preparedStmtOfClearDriverDetails = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM DRIVER_DETAILS";
        return _query;
      }
    };
  }

  @Override
  public void insertDriverDetails(DriverDetailsModel driverDetails) {
    // setTransactionSuccessful marks the insert for commit. endTransaction in finally then commits
    // it, or rolls it back if insert threw before the mark.
    __db.beginTransaction();
    try {
      __insertionAdapterOfDriverDetailsModel.insert(driverDetails);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateDriverPassword(long id, String password) {
    // The shared statement is borrowed before the transaction opens, and the finally block ends
    // the transaction first and then releases the statement for reuse.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDriverPassword.acquire();
    __db.beginTransaction();
    try {
      // Binding follows the SQL order, password at 1 and id at 2: id 7 with password "x" runs SET
      // DRIVER_PASSWORD='x' WHERE DRIVER_ID=7.
      int _argIndex = 1;
      if (password == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, password);
      }
      _argIndex = 2;
      _stmt.bindLong(_argIndex, id);
      // When no row has that id, zero rows change and no error is raised, and the returned row
      // count is discarded.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateDriverPassword.release(_stmt);
    }
  }

  @Override
  public void updateDriverCardId(long id, String driverCardId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDriverCardId.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // A null card id sets the column to SQL NULL for that driver.
      if (driverCardId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, driverCardId);
      }
      _argIndex = 2;
      _stmt.bindLong(_argIndex, id);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateDriverCardId.release(_stmt);
    }
  }

  @Override
  public void clearDriverDetails() {
    // Nothing is bound, and every row is deleted by one statement inside the transaction.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearDriverDetails.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearDriverDetails.release(_stmt);
    }
  }

  @Override
  public DriverDetailsModel getDriverDetailsByEmailId(String emailId, String password) {
    // Both email and password must equal the stored values for a row to be returned.
    final String _sql = "SELECT * FROM DRIVER_DETAILS WHERE DRIVER_EMAIL=? AND DRIVER_PASSWORD=?";
    // acquire takes the SQL and its argument count, here 2 for email and password.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null email is bound as NULL, and because NULL = NULL is not true in SQL, no row then
    // matches and the method returns null.
    if (emailId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, emailId);
    }
    _argIndex = 2;
    if (password == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, password);
    }
    // The query runs without a transaction of its own. The finally block closes the cursor and
    // releases the statement even when mapping throws.
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column indexes are resolved once by name before any row is read, and getColumnIndexOrThrow
      // throws if a column is absent from the result.
      final int _cursorIndexOfDriverId = _cursor.getColumnIndexOrThrow("driver_id");
      final int _cursorIndexOfDriverName = _cursor.getColumnIndexOrThrow("driver_name");
      final int _cursorIndexOfDriverLastName = _cursor.getColumnIndexOrThrow("driver_last_name");
      final int _cursorIndexOfDriverMobile = _cursor.getColumnIndexOrThrow("driver_mobile");
      final int _cursorIndexOfDriverProfilePic = _cursor.getColumnIndexOrThrow("driver_profile_pic");
      final int _cursorIndexOfDriverEmail = _cursor.getColumnIndexOrThrow("driver_email");
      final int _cursorIndexOfDriverNationality = _cursor.getColumnIndexOrThrow("driver_nationality");
      final int _cursorIndexOfDriverPassword = _cursor.getColumnIndexOrThrow("driver_password");
      final int _cursorIndexOfDriverCardId = _cursor.getColumnIndexOrThrow("driver_card_id");
      final DriverDetailsModel _result;
      // Only the first row is read and any further matches are ignored; an empty result gives
      // null, not an empty model.
      if(_cursor.moveToFirst()) {
        _result = new DriverDetailsModel();
        _result.setDriver_id(_cursor.getLong(_cursorIndexOfDriverId));
        _result.setDriver_name(_cursor.getString(_cursorIndexOfDriverName));
        _result.setDriver_last_name(_cursor.getString(_cursorIndexOfDriverLastName));
        _result.setDriver_mobile(_cursor.getString(_cursorIndexOfDriverMobile));
        _result.setDriver_profile_pic(_cursor.getString(_cursorIndexOfDriverProfilePic));
        _result.setDriver_email(_cursor.getString(_cursorIndexOfDriverEmail));
        _result.setDriver_nationality(_cursor.getString(_cursorIndexOfDriverNationality));
        _result.setDriver_password(_cursor.getString(_cursorIndexOfDriverPassword));
        _result.setDriver_card_id(_cursor.getString(_cursorIndexOfDriverCardId));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public DriverDetailsModel getDriverDetailsByCardId(String cardId) {
    final String _sql = "SELECT * FROM DRIVER_DETAILS WHERE DRIVER_CARD_ID=?";
    // One placeholder, the card id, and the same single-row mapping as the email and password
    // lookup.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null card id matches no row for the same SQL NULL reason, so the result is null.
    if (cardId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, cardId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfDriverId = _cursor.getColumnIndexOrThrow("driver_id");
      final int _cursorIndexOfDriverName = _cursor.getColumnIndexOrThrow("driver_name");
      final int _cursorIndexOfDriverLastName = _cursor.getColumnIndexOrThrow("driver_last_name");
      final int _cursorIndexOfDriverMobile = _cursor.getColumnIndexOrThrow("driver_mobile");
      final int _cursorIndexOfDriverProfilePic = _cursor.getColumnIndexOrThrow("driver_profile_pic");
      final int _cursorIndexOfDriverEmail = _cursor.getColumnIndexOrThrow("driver_email");
      final int _cursorIndexOfDriverNationality = _cursor.getColumnIndexOrThrow("driver_nationality");
      final int _cursorIndexOfDriverPassword = _cursor.getColumnIndexOrThrow("driver_password");
      final int _cursorIndexOfDriverCardId = _cursor.getColumnIndexOrThrow("driver_card_id");
      final DriverDetailsModel _result;
      if(_cursor.moveToFirst()) {
        _result = new DriverDetailsModel();
        _result.setDriver_id(_cursor.getLong(_cursorIndexOfDriverId));
        _result.setDriver_name(_cursor.getString(_cursorIndexOfDriverName));
        _result.setDriver_last_name(_cursor.getString(_cursorIndexOfDriverLastName));
        _result.setDriver_mobile(_cursor.getString(_cursorIndexOfDriverMobile));
        _result.setDriver_profile_pic(_cursor.getString(_cursorIndexOfDriverProfilePic));
        _result.setDriver_email(_cursor.getString(_cursorIndexOfDriverEmail));
        _result.setDriver_nationality(_cursor.getString(_cursorIndexOfDriverNationality));
        _result.setDriver_password(_cursor.getString(_cursorIndexOfDriverPassword));
        _result.setDriver_card_id(_cursor.getString(_cursorIndexOfDriverCardId));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<DriverDetailsModel> getDriverDetails(String emailId) {
    final String _sql = "SELECT * FROM DRIVER_DETAILS WHERE DRIVER_EMAIL=?";
    // One placeholder for the email, and rows are collected into a list rather than cut to the
    // first.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (emailId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, emailId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfDriverId = _cursor.getColumnIndexOrThrow("driver_id");
      final int _cursorIndexOfDriverName = _cursor.getColumnIndexOrThrow("driver_name");
      final int _cursorIndexOfDriverLastName = _cursor.getColumnIndexOrThrow("driver_last_name");
      final int _cursorIndexOfDriverMobile = _cursor.getColumnIndexOrThrow("driver_mobile");
      final int _cursorIndexOfDriverProfilePic = _cursor.getColumnIndexOrThrow("driver_profile_pic");
      final int _cursorIndexOfDriverEmail = _cursor.getColumnIndexOrThrow("driver_email");
      final int _cursorIndexOfDriverNationality = _cursor.getColumnIndexOrThrow("driver_nationality");
      final int _cursorIndexOfDriverPassword = _cursor.getColumnIndexOrThrow("driver_password");
      final int _cursorIndexOfDriverCardId = _cursor.getColumnIndexOrThrow("driver_card_id");
      // The list is sized to the cursor's row count. No matching rows yields an empty list, never
      // null.
      final List<DriverDetailsModel> _result = new ArrayList<DriverDetailsModel>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits each row once: three matching
      // rows give three models in cursor order.
      while(_cursor.moveToNext()) {
        final DriverDetailsModel _item;
        _item = new DriverDetailsModel();
        _item.setDriver_id(_cursor.getLong(_cursorIndexOfDriverId));
        _item.setDriver_name(_cursor.getString(_cursorIndexOfDriverName));
        _item.setDriver_last_name(_cursor.getString(_cursorIndexOfDriverLastName));
        _item.setDriver_mobile(_cursor.getString(_cursorIndexOfDriverMobile));
        _item.setDriver_profile_pic(_cursor.getString(_cursorIndexOfDriverProfilePic));
        _item.setDriver_email(_cursor.getString(_cursorIndexOfDriverEmail));
        _item.setDriver_nationality(_cursor.getString(_cursorIndexOfDriverNationality));
        _item.setDriver_password(_cursor.getString(_cursorIndexOfDriverPassword));
        _item.setDriver_card_id(_cursor.getString(_cursorIndexOfDriverCardId));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<DriverDetailsModel> getDriverDetailsById(long driverId) {
    final String _sql = "SELECT * FROM DRIVER_DETAILS WHERE DRIVER_ID=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The driver id is a primitive long, so it is bound with bindLong and has no null branch.
    _statement.bindLong(_argIndex, driverId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfDriverId = _cursor.getColumnIndexOrThrow("driver_id");
      final int _cursorIndexOfDriverName = _cursor.getColumnIndexOrThrow("driver_name");
      final int _cursorIndexOfDriverLastName = _cursor.getColumnIndexOrThrow("driver_last_name");
      final int _cursorIndexOfDriverMobile = _cursor.getColumnIndexOrThrow("driver_mobile");
      final int _cursorIndexOfDriverProfilePic = _cursor.getColumnIndexOrThrow("driver_profile_pic");
      final int _cursorIndexOfDriverEmail = _cursor.getColumnIndexOrThrow("driver_email");
      final int _cursorIndexOfDriverNationality = _cursor.getColumnIndexOrThrow("driver_nationality");
      final int _cursorIndexOfDriverPassword = _cursor.getColumnIndexOrThrow("driver_password");
      final int _cursorIndexOfDriverCardId = _cursor.getColumnIndexOrThrow("driver_card_id");
      // Same list mapping as getDriverDetails, empty when no row has the id.
      final List<DriverDetailsModel> _result = new ArrayList<DriverDetailsModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DriverDetailsModel _item;
        _item = new DriverDetailsModel();
        _item.setDriver_id(_cursor.getLong(_cursorIndexOfDriverId));
        _item.setDriver_name(_cursor.getString(_cursorIndexOfDriverName));
        _item.setDriver_last_name(_cursor.getString(_cursorIndexOfDriverLastName));
        _item.setDriver_mobile(_cursor.getString(_cursorIndexOfDriverMobile));
        _item.setDriver_profile_pic(_cursor.getString(_cursorIndexOfDriverProfilePic));
        _item.setDriver_email(_cursor.getString(_cursorIndexOfDriverEmail));
        _item.setDriver_nationality(_cursor.getString(_cursorIndexOfDriverNationality));
        _item.setDriver_password(_cursor.getString(_cursorIndexOfDriverPassword));
        _item.setDriver_card_id(_cursor.getString(_cursorIndexOfDriverCardId));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
