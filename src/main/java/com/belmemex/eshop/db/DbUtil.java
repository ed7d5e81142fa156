/*
 * Keeps one shared SQLite handle for the app and the list of table-creation statements. The static
 * block fills dbColumn with three CREATE TABLE IF NOT EXISTS statements whose table names come
 * from the history utility classes. getDb opens the database through StoreHelper on first use or
 * after a close, then returns that same handle to every caller.
 */
package com.belmemex.eshop.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class DbUtil {
    private static final String DB_MAIN = "quanqiuying.db";
    private static final int DBVersion = 2;
    public static List<String> dbColumn = new ArrayList<String>();
    public static SQLiteDatabase mkDb = null;

    static{
        String sqlSearchHistory = "CREATE TABLE IF NOT EXISTS "+SearchHistoryUtil.SEARCH_HISTORY_TABLE+"(" +
                "id integer primary key autoincrement, search varchar(100),searchType integer)";
        dbColumn.add(sqlSearchHistory);

        String sqlScanHistory = "CREATE TABLE IF NOT EXISTS "+ ScanHistoryUtil.SCAN_HISTORY_TABLE+"(" +
                "id integer primary key autoincrement, scan varchar(800))";
        dbColumn.add(sqlScanHistory);

        String sqlMessageHistory = "CREATE TABLE IF NOT EXISTS "+ MessageRecordUtil.MESSAGE_RECORD_TABLE+"(" +
                "id integer primary key autoincrement, msg_id integer , msg_type varchar(2) , phone varchar(20))";
        dbColumn.add(sqlMessageHistory);
    }


    public static synchronized SQLiteDatabase getDb(Context cxt) {
        // Synchronized, so racing first calls cannot open two helpers; a closed handle is
        // replaced, never returned.
        if (mkDb == null || !mkDb.isOpen()) {
            StoreHelper helper = new StoreHelper(cxt, DB_MAIN, DBVersion);
            mkDb = helper.getWritableDatabase();
        }
        return mkDb;
    }
}
