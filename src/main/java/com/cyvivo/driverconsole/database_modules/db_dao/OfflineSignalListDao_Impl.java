/*
 * Writes and reads rows of the offline_signal_list table through a RoomDatabase. Inserts go
 * through one insertion adapter that inserts or replaces rows, deletion by date reuses a pooled
 * statement, and the two reads return the lowest-id row or the row count. Each write runs in its
 * own transaction, which is marked successful only after the statement finishes and is ended in
 * finally, so an exception rolls it back. Reads acquire a RoomSQLiteQuery, then close the cursor
 * and release the query in finally, even when mapping throws.
 */
package com.cyvivo.driverconsole.database_modules.db_dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.cyvivo.driverconsole.model.OfflineSignalListModel;

import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class OfflineSignalListDao_Impl implements OfflineSignalListDao {
    private final RoomDatabase __db;

    // Built once in the constructor and reused by both insert methods; it compiles the INSERT OR
    // REPLACE text below and binds one model per execution.
    private final EntityInsertionAdapter __insertionAdapterOfOfflineSignalListModel;

    private final SharedSQLiteStatement __preparedStmtOfDeleteOfflineSignal;

    public OfflineSignalListDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfOfflineSignalListModel = new EntityInsertionAdapter<OfflineSignalListModel>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) writes NULL instead of an id of 0, so an unset signalId is not
                // stored as 0; any other id that already exists replaces that row.
                return "INSERT OR REPLACE INTO `offline_signal_list`(`signal_id`,`signal_date`,`signal`) VALUES (nullif(?, 0),?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, OfflineSignalListModel value) {
                // Indexes follow the column list above: 1 is signal_id, 2 is signal_date, and 3 is
                // the signal column, which holds signalOffline.
                stmt.bindLong(1, value.signalId);
                if (value.signalDate == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.signalDate);
                }
                if (value.signalOffline == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.signalOffline);
                }
            }
        };
        this.__preparedStmtOfDeleteOfflineSignal = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Exact text match on signal_date, so the argument must equal the stored string
                // character for character.
                final String _query = "DELETE FROM OFFLINE_SIGNAL_LIST WHERE SIGNAL_DATE =?";
                return _query;
            }
        };
    }

    @Override
    public void insertOfflineSignal(OfflineSignalListModel model) {
        __db.beginTransaction();
        try {
            __insertionAdapterOfOfflineSignalListModel.insert(model);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insertOfflineSignalAll(List<OfflineSignalListModel> list) {
        __db.beginTransaction();
        try {
            // The whole list shares one transaction, so a failure on any element rolls back the
            // rows already inserted in this call.
            __insertionAdapterOfOfflineSignalListModel.insert(list);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteOfflineSignal(String signalDate) {
        // Acquired from the shared pool before the transaction and released after it ends, so the
        // next call can reuse the compiled statement.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOfflineSignal.acquire();
        __db.beginTransaction();
        try {
            int _argIndex = 1;
            if (signalDate == null) {
                // A null date binds NULL, and signal_date = NULL is never true in SQL, so nothing
                // is deleted.
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, signalDate);
            }
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteOfflineSignal.release(_stmt);
        }
    }

    @Override
    public OfflineSignalListModel getOfflineSignal() {
        final String _sql = "SELECT * FROM OFFLINE_SIGNAL_LIST ORDER BY SIGNAL_ID ASC LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfSignalId = _cursor.getColumnIndexOrThrow("signal_id");
            final int _cursorIndexOfSignalDate = _cursor.getColumnIndexOrThrow("signal_date");
            final int _cursorIndexOfSignalOffline = _cursor.getColumnIndexOrThrow("signal");
            final OfflineSignalListModel _result;
            // An empty table leaves the cursor with no first row, so the method returns null
            // rather than an empty model.
            if (_cursor.moveToFirst()) {
                _result = new OfflineSignalListModel();
                _result.signalId = _cursor.getInt(_cursorIndexOfSignalId);
                _result.signalDate = _cursor.getString(_cursorIndexOfSignalDate);
                _result.signalOffline = _cursor.getString(_cursorIndexOfSignalOffline);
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
    public int getOfflineSignalCount() {
        final String _sql = "SELECT COUNT(*) FROM OFFLINE_SIGNAL_LIST";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _result;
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
}
