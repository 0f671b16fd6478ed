/*
 * Wraps one SQLite database built from DBConstant and offers generic insert, update, delete, count
 * and select operations chosen by table name. Each method gets the database from the
 * SQLiteOpenHelper getters. Row data comes in as a JSONObject and goes out as lists of
 * string-keyed maps, and GetColumns supplies the column list for the named table. The
 * PrepareCondition overloads build where clauses as text by joining column/value pairs with AND,
 * while Getdata binds an IN list built by PrepareNegCondition. The select methods close the
 * database once they have read their cursor.
 */
package com.cyvivo.driverconsole.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.cyvivo.driverconsole.constants.KeyConstants;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Database helper class
 */
public class DBHelper extends SQLiteOpenHelper {

    /**
     * Version 1 is passed to SQLiteOpenHelper, and raising it triggers onUpgrade, which discards
     * all stored rows. The null argument selects the default cursor factory.
     */
    public DBHelper(Context context) {
        super(context, DBConstant.DATABASE_NAME, null, 1);
    }

    /**
     * Runs once, when the database file does not yet exist, and creates each table in the order of
     * DB_CREATE_QUERY.
     */
    @Override
    public void onCreate(SQLiteDatabase database) {
        for (int i = 0; i < DBConstant.DB_CREATE_QUERY.length; i++) {
            database.execSQL(DBConstant.DB_CREATE_QUERY[i]);
        }
    }

    /**
     * Ignores both version numbers, drops every table and recreates it, so all stored data is lost
     * on any version change.
     */
    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        for (int j = 0; j < DBConstant.DB_DROP_QUERY.length; j++) {
            database.execSQL(DBConstant.DB_DROP_QUERY[j]);
        }
        onCreate(database);
    }

    /**
     * Builds one new row from a JSON object. For each column of the table it reads the key of the
     * same name as a string, so a numeric JSON value is stored as its text, and an absent key
     * becomes an empty string instead of aborting the insert. The row id returned by db.insert is
     * discarded, and the method returns true.
     */
    public boolean insert(String tableName, JSONObject object) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();

        String[] stringArray = GetColumns(tableName);
        for (int i = 0; i < stringArray.length; i++) {
            try {
                contentValues.put(stringArray[i], object.getString(stringArray[i]));
            } catch (JSONException e) {
                e.printStackTrace();
                contentValues.put(stringArray[i], "");
            }
        }
        db.insert(tableName, null, contentValues);
        return true;
    }

    /**
     * Picks a table's column array through an intermediate index. Matching uses case-sensitive
     * String.equals, and any name outside the five tables yields null.
     */
    private String[] GetColumns(String tableName) {

        int type = -1;
        if (tableName.equals("driver")) {
            type = 0;

        } else if (tableName.equals("trip")) {
            type = 1;

        } else if (tableName.equals("student")) {
            type = 2;

        } else if (tableName.equals("tripstatus")) {
            type = 3;

        } else if (tableName.equals("nextdestination")) {
            type = 4;
        }

        switch (type) {
            case 0:
                return DBConstant.DRIVER_TABLE_COLUMN_NAME;

            case 1:
                return DBConstant.TRIP_TABLE_COLUMN_NAME;

            case 2:
                return DBConstant.STUDENT_TABLE_COLUMN_NAME;

            case 3:
                return DBConstant.TRIP_STATUS_TABLE_COLUMN_NAME;

            case 4:
                return DBConstant.NEXT_DESTINATION_TABLE_COLUMN_NAME;

            default:
                break;
        }
        return null;
    }

    /**
     * Inlines each integer into the clause. For example, columns {"trip_id","route_id"} with
     * values {5,2} give " trip_id =  5 AND route_id = 2". values must be at least as long as
     * columns, an empty columns array gives an empty string, and a null element is written as the
     * word null.
     */
    private String PrepareCondition(String[] columns, Integer[] values) {
        String condition = "";
        for (int i = 0; i < columns.length; i++) {
            if (i == 0) {
                condition = " " + columns[i] + " =  " + values[i];
            } else {
                condition = condition + " AND " + columns[i] + " = " + values[i];
            }
        }
        return condition;
    }

    /**
     * The clause has the same shape as the integer version. For example, {"admission_num"} with
     * {"A'1"} gives " admission_num =  'A''1'". A null element passes through String.valueOf first
     * and so becomes the literal 'null'.
     */
    private String PrepareCondition(String[] columns, String[] values) {
        String condition = "";
        for (int i = 0; i < columns.length; i++) {
            // values are escaped as SQL string literals
            if (i == 0) {
                condition = " " + columns[i] + " =  " + DatabaseUtils.sqlEscapeString(String.valueOf(values[i]));
            } else {
                condition = condition + " AND " + columns[i] + " = " + DatabaseUtils.sqlEscapeString(String.valueOf(values[i]));
            }
        }
        return condition;
    }

    /**
     * queryNumEntries runs a SELECT COUNT(*) over the whole table.
     */
    public int numberOfRows(String table) {
        SQLiteDatabase db = this.getReadableDatabase();
        return (int) DatabaseUtils.queryNumEntries(db, table);
    }

    /**
     * The log line only shows the query text. The count itself comes from queryNumEntries, with
     * the integer condition as its selection and no bind arguments.
     */
    public int numberOfRows(String table, String[] columns, Integer[] values) {
        SQLiteDatabase db = this.getReadableDatabase();
        Log.v("", "select * from " + table + " where " + PrepareCondition(columns, values));
        return (int) DatabaseUtils.queryNumEntries(db, table, PrepareCondition(columns, values), null);
    }


    /**
     * Only columns whose JSON value is present and non-empty are set, so an empty string in data
     * leaves the stored value unchanged instead of blanking it. The try wraps the whole loop, so a
     * JSONException stops gathering columns while the update still runs with those already
     * collected. If no column qualifies, SQLiteDatabase.update throws IllegalArgumentException for
     * empty values.
     */
    public boolean update(String tableName, JSONObject data, String[] whereColName, String[] WherecolVal) {

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        String[] stringArray = GetColumns(tableName);
        try {
            for (int i = 0; i < stringArray.length; i++) {

                if (data.has(stringArray[i])
                        && data.getString(stringArray[i]) != null
                        && data.getString(stringArray[i]).length() > 0) {
                    contentValues.put(stringArray[i], data.getString(stringArray[i]));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Every row matching the quoted string condition is changed. The count of changed rows is
        // discarded.
        db.update(tableName, contentValues, PrepareCondition(whereColName, WherecolVal), null);
        return true;
    }

    /**
     * Identical to the string-keyed update, except that the where values are integers written into
     * the clause unquoted.
     */
    public boolean update(String tableName, JSONObject data, String[] whereColName, Integer[] WherecolVal) {

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        String[] stringArray = GetColumns(tableName);
        try {
            for (int i = 0; i < stringArray.length; i++) {

                if (data.has(stringArray[i])
                        && data.getString(stringArray[i]) != null
                        && data.getString(stringArray[i]).length() > 0) {
                    contentValues.put(stringArray[i], data.getString(stringArray[i]));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        db.update(tableName, contentValues, PrepareCondition(whereColName, WherecolVal), null);
        return true;
    }

    /**
     * Produces the same AND-joined clause with ? placeholders in place of values, so the values
     * must be passed as bind arguments in column order.
     */
    private String PrepareCondition(String[] columns) {
        String condition = "";
        for (int i = 0; i < columns.length; i++) {
            if (i == 0) {
                condition = " " + columns[i] + " = ? ";
            } else {
                condition = condition + " AND " + columns[i] + " = ? ";
            }
        }
        return condition;
    }

    /**
     * Returns the number of rows removed by the integer condition.
     */
    public Integer delete(String tableName, String[] whereColName, Integer[] WherecolVal) {
        SQLiteDatabase db = this.getWritableDatabase();
        return db.delete(tableName, PrepareCondition(whereColName, WherecolVal), null);
    }

    /**
     * A null where clause makes SQLiteDatabase.delete remove every row and return how many it
     * removed.
     */
    public Integer deleteall(String tableName) {
        SQLiteDatabase db = this.getWritableDatabase();
        return db.delete(tableName, null, null);
    }

    /**
     * Reads the whole table into one map per row, keyed by column name. Each value is fetched with
     * getString, so integers come back as text and SQL NULL as null, and an empty table gives an
     * empty list. The table name must be one GetColumns knows.
     */
    public ArrayList<HashMap<String, String>> GetData(String tableName) {
        ArrayList<HashMap<String, String>> array_list = new ArrayList<HashMap<String, String>>();

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res = db.rawQuery("select * from " + tableName, null);

        String[] stringArray = GetColumns(tableName);
        res.moveToFirst();

        while (res.isAfterLast() == false) {
            HashMap<String, String> map = new HashMap<String, String>();

            for (int i = 0; i < stringArray.length; i++) {
                // getColumnIndex returns -1 for a column the cursor lacks, so the schema and the
                // column arrays must stay in step.
                map.put(stringArray[i], res.getString(res.getColumnIndex(stringArray[i])));
            }

            array_list.add(map);

            res.moveToNext();
        }
        if (res != null) {
            res.close();
        }
        // Closes the helper's database, and the next getReadableDatabase or getWritableDatabase
        // call reopens it.
        db.close();


        return array_list;
    }

    /**
     * Returns selectcol for each row whose conbyColumnName value is in ConnameArray. For example,
     * ("student", "student_name", "admission_num", {"A1","A2"}) runs "select student_name from
     * student WHERE admission_num IN (?,?)" with A1 and A2 bound.
     */
    public ArrayList<String> Getdata(String tableName, String selectcol, String conbyColumnName, String[] ConnameArray) {
        ArrayList<String> values = new ArrayList<String>();

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res = db.rawQuery("select " + selectcol + " from " + tableName + " WHERE " + PrepareNegCondition(conbyColumnName, ConnameArray), ConnameArray);

        String[] stringArray = GetColumns(tableName);
        res.moveToFirst();

        while (res.isAfterLast() == false) {
            values.add(res.getString(res.getColumnIndex(selectcol)));
            res.moveToNext();
        }
        if (res != null) {
            res.close();
        }
        db.close();


        return values;
    }

    /**
     * Returns selectcol for students whose unboard flag equals TripUnBoardDone, or whose unboard
     * flag equals TripUnBoardNone while the board flag equals StudentStatusAbsent. The three
     * KeyConstants values are concatenated into the SQL unquoted.
     */
    public ArrayList<String> GetNotUnboardStudentsdata(String tableName, String selectcol) {
        ArrayList<String> values = new ArrayList<String>();

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res = db.rawQuery("select " + selectcol + " from " + tableName+ " WHERE (unboardispresent = " + KeyConstants.TripUnBoardDone
                + " ) OR ( unboardispresent = "+KeyConstants.TripUnBoardNone+ " AND boardispresent = "+KeyConstants.StudentStatusAbsent+" )",null);
        String[] stringArray = GetColumns(tableName);
        res.moveToFirst();

        while (res.isAfterLast() == false) {
            values.add(res.getString(res.getColumnIndex(selectcol)));
            res.moveToNext();
        }
        if (res != null) {
            res.close();
        }
        db.close();

        return values;
    }


    /**
     * Emits one placeholder per value, so the number of placeholders always equals the
     * bind-argument count. For example, three values give "admission_num IN (?,?,?)".
     */
    private String PrepareNegCondition(String columnName, String[] values) {
        String condition = columnName + " IN (";
        for (int i = 0; i < values.length; i++) {
            if (i == 0) {
                condition = condition + "?";
            } else {
                condition = condition + ",?";
            }
        }
        condition = condition + ")";
        return condition;
    }

    /**
     * Same mapping as the full-table GetData, restricted by the unquoted integer condition.
     */
    public ArrayList<HashMap<String, String>> GetData(String tableName, String[] columns, Integer[] values) {
        ArrayList<HashMap<String, String>> array_list = new ArrayList<HashMap<String, String>>();

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res = db.rawQuery("select * from " + tableName + " WHERE " + PrepareCondition(columns, values), null);

        String[] stringArray = GetColumns(tableName);
        res.moveToFirst();

        while (res.isAfterLast() == false) {
            HashMap<String, String> map = new HashMap<String, String>();

            for (int i = 0; i < stringArray.length; i++) {
                map.put(stringArray[i], res.getString(res.getColumnIndex(stringArray[i])));
            }

            array_list.add(map);

            res.moveToNext();
        }
        if (res != null) {
            res.close();
        }
        db.close();

        return array_list;
    }

    /**
     * Same mapping again, restricted by the quoted string condition, so text columns such as
     * admission_num can be matched.
     */
    public ArrayList<HashMap<String, String>> GetData(String tableName, String[] columns, String[] values) {
        ArrayList<HashMap<String, String>> array_list = new ArrayList<HashMap<String, String>>();

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res = db.rawQuery("select * from " + tableName + " WHERE " + PrepareCondition(columns, values), null);

        String[] stringArray = GetColumns(tableName);
        res.moveToFirst();

        while (res.isAfterLast() == false) {
            HashMap<String, String> map = new HashMap<String, String>();

            for (int i = 0; i < stringArray.length; i++) {
                map.put(stringArray[i], res.getString(res.getColumnIndex(stringArray[i])));
            }

            array_list.add(map);

            res.moveToNext();
        }
        if (res != null) {
            res.close();
        }
        db.close();

        return array_list;
    }

    /**
     * Reads the first selected column as an int. When several rows match, the loop keeps the last
     * one, and when none match, 0 is returned.
     */
    public int GetIntValue(String table, String Columnname, String[] SearchCol, Integer[] SearchVal) {
        ArrayList<HashMap<String, String>> array_list = new ArrayList<HashMap<String, String>>();

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res = db.rawQuery("select " + Columnname + " from " + table + " WHERE " + PrepareCondition(SearchCol, SearchVal), null);
        int returnval = 0;
        while (res.moveToNext()) {
            returnval = res.getInt(0);
        }
        if (res != null) {
            res.close();
        }
        db.close();

        return returnval;
    }

    /**
     * Works like GetIntValue but returns text. No match gives an empty string, while a matched SQL
     * NULL gives null.
     */
    public String GetStrValue(String table, String Columnname, String[] SearchCol, Integer[] SearchVal) {
        ArrayList<HashMap<String, String>> array_list = new ArrayList<HashMap<String, String>>();

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res = db.rawQuery("select " + Columnname + " from " + table + " WHERE " + PrepareCondition(SearchCol, SearchVal), null);
        String returnval = "";
        while (res.moveToNext()) {
            returnval = res.getString(0);
        }
        if (res != null) {
            res.close();
        }
        db.close();

        return returnval;
    }
}
