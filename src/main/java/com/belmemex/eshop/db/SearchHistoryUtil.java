/*
 * Keeps a separate search history for each searchType in one table, each capped at 20 entries and
 * read newest first. addValue removes an equal entry of the same type, trims that type to 19 rows
 * when it already has 20 or more, then inserts, so the new entry becomes the newest. deleteValues
 * clears a single type.
 */
package com.belmemex.eshop.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.belmemex.eshop.utils.L;

import java.util.ArrayList;
import java.util.List;

public class SearchHistoryUtil {
    public static final String SEARCH_HISTORY_TABLE = "search_history";

    private static final int SUM = 20;

    public static List<String> queryValues(Context context,int searchType){
        String sql = "SELECT search FROM "+SEARCH_HISTORY_TABLE+" WHERE searchType = "+searchType+" order by id DESC";
        List<String> array = new ArrayList<String>();

        try {
            // Errors are logged, and an empty or partly filled list is returned.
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
     * @param search
     */
    public static void addValue(Context context, String search, int searchType){
        SQLiteDatabase db = DbUtil.getDb(context);
        try {
            Cursor cur = db.rawQuery("SELECT id FROM "+SEARCH_HISTORY_TABLE+" where search = ? and searchType = "+searchType, new String[]{search});
            if(cur.getCount() > 0) {
                db.execSQL("delete from "+SEARCH_HISTORY_TABLE+" where search = ? and searchType = ?", new Object[]{search, searchType});
            }
            cur = db.rawQuery("SELECT id, search FROM "+SEARCH_HISTORY_TABLE+" WHERE searchType = "+searchType+" order by id DESC", null);
            // Counted per type only: with 23 rows of this type, position 19 is the 20th newest, so
            // it and the 3 older rows are deleted, leaving 19, and the insert makes 20 again.
            if (cur.getCount() >= SUM && cur.moveToPosition(SUM - 1)) {
                String id = cur.getString(0);
                // This delete is limited to this searchType, so rows of other types are kept.
                db.execSQL("delete from "+SEARCH_HISTORY_TABLE+" where id <= '" + id + "' and searchType = ?", new Object[]{searchType});
            }
            db.execSQL("insert into "+SEARCH_HISTORY_TABLE+" (search,searchType) values(?,"+searchType+")", new Object[]{search});
            if (!cur.isClosed()) {
                cur.close();
            }
        }catch (Exception e){
            L.e(e.getMessage());
        }
    }

    /**删除*/

    public static void deleteValues(Context context, int searchType){
        SQLiteDatabase db = DbUtil.getDb(context);
        // Rows with any other searchType value stay untouched.
        db.execSQL("delete from " + SEARCH_HISTORY_TABLE + " where searchType= " + searchType);
    }

}
