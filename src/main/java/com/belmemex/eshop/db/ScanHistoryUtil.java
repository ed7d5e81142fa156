/*
 * Keeps a newest-first list of scanned strings in scan_history, capped at 200 rows. addValue
 * deletes any row with the same text before inserting, so a repeated scan moves to the top instead
 * of appearing twice. queryValues returns the texts newest first, while deleteValue and
 * deleteValues remove one text or all of them.
 */
package com.belmemex.eshop.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.belmemex.eshop.utils.L;

import java.util.ArrayList;
import java.util.List;

public class ScanHistoryUtil {
    public static final String SCAN_HISTORY_TABLE = "scan_history";

    private static final int SUM = 200;

    public static List<String> queryValues(Context context){
        String sql = "SELECT scan FROM "+SCAN_HISTORY_TABLE+" order by id DESC";
        List<String> array = new ArrayList<String>();

        try {
            // Errors are logged, not thrown; the caller gets the list as far as it was filled.
            Cursor cur = DbUtil.getDb(context).rawQuery(sql, null);
            if (cur.getCount() > 0) {
                while (cur.moveToNext()) {
                    array.add(cur.getString(0));
                }
            }
            if (!cur.isClosed()) {
                cur.close();
            }
        }catch (Exception e){
            L.e(e.getMessage());
        }
        return array;
    }

    /**添加数据
     * @param scan
     */
    public static void addValue(Context context, String scan){
        SQLiteDatabase db = DbUtil.getDb(context);
        try {
            Cursor cur = db.rawQuery("SELECT id FROM "+SCAN_HISTORY_TABLE+" where scan = ?", new String[]{scan});
            if(cur.getCount() > 0) {
                db.execSQL("delete from "+SCAN_HISTORY_TABLE+" where scan = ?", new Object[]{scan});
            }
            cur = db.rawQuery("SELECT id, scan FROM "+SCAN_HISTORY_TABLE+" order by id DESC", null);
            // With 200 or more rows, the 200th newest id is the cut-off: with ids 1..230 that is
            // id 31, so ids up to 31 are deleted, 199 stay and the insert makes 200.
            if (cur.getCount() >= SUM && cur.moveToPosition(SUM - 1)) {
                String id = cur.getString(0);
                db.execSQL("delete from "+SCAN_HISTORY_TABLE+" where id <= '" + id + "'");
            }
            db.execSQL("insert into "+SCAN_HISTORY_TABLE+" (scan) values(?)", new Object[]{scan});
            if (!cur.isClosed()) {
                cur.close();
            }
        }catch (Exception e){
            L.e(e.getMessage());
        }
    }

    /**删除
     * @param scan
     */
    public static void deleteValue(Context context, String scan){
        SQLiteDatabase db = DbUtil.getDb(context);
        // Reads the table only to log the first stored text and the row count before deleting;
        // unlike the other methods here, no exception is caught.
        Cursor cur = db.rawQuery("SELECT scan FROM "+SCAN_HISTORY_TABLE, null);
        cur.moveToFirst();
        L.d("outer-scan: " + scan);
        L.d("sql-scan: " + cur.getString(0));
        int i = cur.getCount();
        L.d("count: " + i);
        DbUtil.getDb(context).execSQL("delete from " + SCAN_HISTORY_TABLE + " where scan = ?", new Object[]{scan});
    }

    public static void deleteValues(Context context){
        SQLiteDatabase db = DbUtil.getDb(context);
        db.execSQL("delete from " + SCAN_HISTORY_TABLE);
    }
}
