/*
 * Implements DriverLoginDetailsDao by binding arguments to SQLite statements and copying cursor
 * rows straight into DriverLoginListModel fields. The insert and the single-date delete reuse
 * objects built in the constructor. The list delete composes and compiles its SQL on each call,
 * because its placeholder count follows the list size. Writes run in their own transaction, and
 * the read does not.
 */
package com.cyvivo.driverconsole.database_modules.db_dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.cyvivo.driverconsole.model.DriverLoginListModel;

import java.util.ArrayList;
import java.util.List;

public final class DriverLoginDetailsDao_Impl implements DriverLoginDetailsDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfDriverLoginListModel;

  /**
   * Shared DELETE for one date; clearDriverLoginDetails pairs acquire with release in its finally
   * block.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearDriverLoginDetails;

  public DriverLoginDetailsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDriverLoginListModel = new EntityInsertionAdapter<DriverLoginListModel>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) stores a serialId of 0 as NULL, which lets SQLite choose the value when
        // serial_id is an integer primary key. Any other value is written as given and, with OR
        // REPLACE, replaces a row holding the same key.
        return "INSERT OR REPLACE INTO `driver_login_list`(`serial_id`,`driver_login_date`,`driver_id`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DriverLoginListModel value) {
        // serialId goes to placeholder 1 to match the column list, and the date and driver id are
        // strings stored as NULL when null.
        stmt.bindLong(1, value.serialId);
        if (value.driverLoginDate == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.driverLoginDate);
        }
        if (value.driverId == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.driverId);
        }
      }
    };
    this.__preparedStmtOfClearDriverLoginDetails = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // strftime reduces the stored value to YYYY-MM-DD, so a value with a time part still
        // matches when its date part equals the argument exactly. Stored values strftime cannot
        // parse yield NULL and never match.
        final String _query = "DELETE FROM DRIVER_LOGIN_LIST WHERE strftime('%Y-%m-%d',DRIVER_LOGIN_DATE)=?";
        return _query;
      }
    };
  }

  @Override
  public void insertDriverLoginDetails(DriverLoginListModel driverLoginList) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfDriverLoginListModel.insert(driverLoginList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearDriverLoginDetails(String signalDate) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearDriverLoginDetails.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // A null date is bound as NULL, which equals nothing in SQL, so no row is deleted.
      if (signalDate == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, signalDate);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearDriverLoginDetails.release(_stmt);
    }
  }

  @Override
  public List<DriverLoginListModel> getDriverLoginList(String signalDate) {
    // Same date-part comparison as the delete, so the argument must be zero-padded YYYY-MM-DD to
    // match.
    final String _sql = "SELECT * FROM DRIVER_LOGIN_LIST WHERE strftime('%Y-%m-%d',DRIVER_LOGIN_DATE)=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (signalDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, signalDate);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfSerialId = _cursor.getColumnIndexOrThrow("serial_id");
      final int _cursorIndexOfDriverLoginDate = _cursor.getColumnIndexOrThrow("driver_login_date");
      final int _cursorIndexOfDriverId = _cursor.getColumnIndexOrThrow("driver_id");
      final List<DriverLoginListModel> _result = new ArrayList<DriverLoginListModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DriverLoginListModel _item;
        _item = new DriverLoginListModel();
        // serial_id is read with getInt into the int field, and the other two columns as strings.
        _item.serialId = _cursor.getInt(_cursorIndexOfSerialId);
        _item.driverLoginDate = _cursor.getString(_cursorIndexOfDriverLoginDate);
        _item.driverId = _cursor.getString(_cursorIndexOfDriverId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void clearDriverLoginDetailsDList(List<String> signalDateList) {
    // The IN list is built at runtime: for three dates appendPlaceholders writes ?,?,? and the SQL
    // ends in IN (?,?,?).
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM DRIVER_LOGIN_LIST WHERE strftime('%Y-%m-%d',DRIVER_LOGIN_DATE) IN (");
    final int _inputSize = signalDateList.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Compiled per call instead of shared, because the SQL text changes with the list length.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    // Elements are bound in list order starting at index 1, with null elements as NULL, so
    // _argIndex ends at size plus 1.
    for (String _item : signalDateList) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Binding happens before the transaction, and only the execution runs inside it.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
