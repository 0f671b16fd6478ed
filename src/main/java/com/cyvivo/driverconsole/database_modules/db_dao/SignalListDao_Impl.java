/*
 * Implements SignalListDao over a RoomDatabase for the signal_list table. The constructor builds
 * one insertion adapter and two pooled delete statements that later calls reuse, while the two
 * list-based deletes compile a fresh statement on each call because their SQL grows with the list.
 * Each write runs in its own transaction ended in finally. Reads acquire a RoomSQLiteQuery, bind
 * their arguments by position, map each cursor row into a SignalListModel or a day string, and
 * close the cursor and release the query in finally.
 */
package com.cyvivo.driverconsole.database_modules.db_dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.cyvivo.driverconsole.model.SignalListModel;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SignalListDao_Impl implements SignalListDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter __insertionAdapterOfSignalListModel;

    private final SharedSQLiteStatement __preparedStmtOfDeleteSignalD;

    private final SharedSQLiteStatement __preparedStmtOfDeleteSignalCD;

    public SignalListDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfSignalListModel = new EntityInsertionAdapter<SignalListModel>(__db) {
            @Override
            public String createQuery() {
                // The column order here is signal_id, signal, signal_date, unlike the offline
                // table, and bind indexes must follow it; nullif(?, 0) stores NULL instead of an
                // id of 0.
                return "INSERT OR REPLACE INTO `signal_list`(`signal_id`,`signal`,`signal_date`) VALUES (nullif(?, 0),?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, SignalListModel value) {
                stmt.bindLong(1, value.signalId);
                // Index 2 is the signal column and takes signalLive; index 3 takes signalDate.
                if (value.signalLive == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.signalLive);
                }
                if (value.signalDate == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.signalDate);
                }
            }
        };
        this.__preparedStmtOfDeleteSignalD = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // strftime reduces a stored date-time to its YYYY-MM-DD day, so passing a day
                // string deletes every row of that day whatever its time part; rows whose text
                // strftime cannot parse give NULL and never match.
                final String _query = "DELETE FROM SIGNAL_LIST WHERE strftime('%Y-%m-%d',SIGNAL_DATE) =?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteSignalCD = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // BETWEEN compares the raw stored text and includes both ends, so a toDate holding
                // only a day sorts before same-day values that carry a time part, and those rows
                // are left in place.
                final String _query = "DELETE FROM SIGNAL_LIST WHERE SIGNAL_DATE BETWEEN(?) AND (?)";
                return _query;
            }
        };
    }

    @Override
    public void insertSignal(SignalListModel model) {
        __db.beginTransaction();
        try {
            __insertionAdapterOfSignalListModel.insert(model);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteSignalD(String signalDate) {
        // Acquired before the transaction and released in finally after it ends, so the pooled
        // statement returns for reuse even if the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSignalD.acquire();
        __db.beginTransaction();
        try {
            int _argIndex = 1;
            // A null argument binds NULL, which no comparison matches, so nothing is deleted.
            if (signalDate == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, signalDate);
            }
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteSignalD.release(_stmt);
        }
    }

    @Override
    public void deleteSignalCD(String fromDate, String toDate) {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSignalCD.acquire();
        __db.beginTransaction();
        try {
            int _argIndex = 1;
            if (fromDate == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, fromDate);
            }
            // fromDate fills the first placeholder and toDate the second; swapping them gives an
            // empty range because BETWEEN needs the lower bound first.
            _argIndex = 2;
            if (toDate == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, toDate);
            }
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteSignalCD.release(_stmt);
        }
    }

    @Override
    public List<SignalListModel> getSignal() {
        // Returns at most the five lowest-id rows, or fewer when the table holds fewer.
        final String _sql = "SELECT * FROM SIGNAL_LIST ORDER BY SIGNAL_ID ASC LIMIT 5";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfSignalId = _cursor.getColumnIndexOrThrow("signal_id");
            final int _cursorIndexOfSignalLive = _cursor.getColumnIndexOrThrow("signal");
            final int _cursorIndexOfSignalDate = _cursor.getColumnIndexOrThrow("signal_date");
            // Presized from the cursor's row count; moveToNext starts before the first row, so an
            // empty result yields an empty list, never null.
            final List<SignalListModel> _result = new ArrayList<SignalListModel>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final SignalListModel _item;
                _item = new SignalListModel();
                _item.signalId = _cursor.getInt(_cursorIndexOfSignalId);
                _item.signalLive = _cursor.getString(_cursorIndexOfSignalLive);
                _item.signalDate = _cursor.getString(_cursorIndexOfSignalDate);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<SignalListModel> getSignalInDate(String date) {
        final String _sql = "SELECT * FROM SIGNAL_LIST WHERE strftime('%Y-%m-%d',SIGNAL_DATE)=? ORDER BY SIGNAL_DATE DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (date == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, date);
        }
        // The date argument is bound before the query runs; a null date binds NULL and returns an
        // empty list.
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfSignalId = _cursor.getColumnIndexOrThrow("signal_id");
            final int _cursorIndexOfSignalLive = _cursor.getColumnIndexOrThrow("signal");
            final int _cursorIndexOfSignalDate = _cursor.getColumnIndexOrThrow("signal_date");
            final List<SignalListModel> _result = new ArrayList<SignalListModel>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final SignalListModel _item;
                _item = new SignalListModel();
                _item.signalId = _cursor.getInt(_cursorIndexOfSignalId);
                _item.signalLive = _cursor.getString(_cursorIndexOfSignalLive);
                _item.signalDate = _cursor.getString(_cursorIndexOfSignalDate);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<String> getSignalDateAll() {
        // With no ORDER BY, SQLite gives no guaranteed order for the distinct days.
        final String _sql = "SELECT DISTINCT strftime('%Y-%m-%d',SIGNAL_DATE) FROM SIGNAL_LIST";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = __db.query(_statement);
        try {
            final List<String> _result = new ArrayList<String>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final String _item;
                // The query has one computed column, so index 0 is read; stored dates that
                // strftime cannot parse come back as a single null entry after DISTINCT.
                _item = _cursor.getString(0);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<String> getSignalDate(String month, String year) {
        // '%m' yields a two-digit month, so month must be zero-padded: "03" matches March rows but
        // "3" matches none; year is compared against the four-digit '%Y' value.
        final String _sql = "SELECT DISTINCT strftime('%Y-%m-%d',SIGNAL_DATE) FROM SIGNAL_LIST WHERE strftime('%m',SIGNAL_DATE)=? AND strftime('%Y',SIGNAL_DATE)=? ORDER BY SIGNAL_DATE DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (month == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, month);
        }
        _argIndex = 2;
        if (year == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, year);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
            final List<String> _result = new ArrayList<String>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final String _item;
                _item = _cursor.getString(0);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public int getSignalCount() {
        final String _sql = "SELECT COUNT(*) FROM SIGNAL_LIST";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _result;
            // COUNT(*) returns one row even for an empty table, so the 0 fallback only applies to
            // a cursor with no rows.
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void deleteSignal(List<String> signalIdList) {
        // The SQL text is assembled on each call with one placeholder per element; for three ids,
        // appendPlaceholders adds ?,?,? and the text ends IN(?,?,?).
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM SIGNAL_LIST WHERE SIGNAL_ID IN(");
        final int _inputSize = signalIdList.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // Compiled directly instead of from a pool because the text depends on the list size;
        // arguments are bound before the transaction, and only the execution runs inside it.
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        // Arguments are bound in list order starting at 1, matching the placeholders one to one;
        // null elements bind NULL and match no row.
        for (String _item : signalIdList) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteSignalDList(List<String> signalDateList) {
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // Same per-call IN list as deleteSignal, but each stored date is reduced to its YYYY-MM-DD
        // day before comparison, so each element removes a whole day.
        _stringBuilder.append("DELETE FROM SIGNAL_LIST WHERE strftime('%Y-%m-%d',SIGNAL_DATE) IN(");
        final int _inputSize = signalDateList.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        for (String _item : signalDateList) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }
}
