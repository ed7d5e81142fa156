/*
 * Stores message records per phone in the message_record table, with the phone read from MKStorage
 * on each call. addValue drops an earlier row with the same msg_id, trims the whole table so it
 * holds at most 200 rows after the insert, then inserts. queryValues returns the current phone's
 * rows as a map from msg_id to msg_type.
 */
package com.belmemex.eshop.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.brilelia.lib.foundation.storage.MKStorage;
import com.belmemex.eshop.utils.L;

import java.util.HashMap;

public class MessageRecordUtil {
    public static final String MESSAGE_RECORD_TABLE = "message_record";

    private static final int SUM = 200;

    public static HashMap<Long,String> queryValues(Context context){
        String phone = MKStorage.getStringValue("PKEY_PHONE","PKEY_PHONE");
        HashMap<Long,String> array = new HashMap<Long,String>();

        try {
            String sql = "SELECT msg_id,msg_type FROM "+MESSAGE_RECORD_TABLE+" where phone = ? order by id DESC";
            // Any SQL or cursor error is logged and the map built so far, possibly empty, is
            // returned.
            Cursor cur = DbUtil.getDb(context).rawQuery(sql, new String[]{phone});
            if (cur.getCount() > 0) {
                while (cur.moveToNext()) {
                    // Rows arrive newest first, but a HashMap keeps no order, and a repeated
                    // msg_id ends with its oldest row's value.
                    array.put(cur.getLong(0), cur.getString(1));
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
     * @param msg_id
     * @param msg_type
     */
    public static void addValue(Context context, long msg_id, String msg_type){
        String phone = MKStorage.getStringValue("PKEY_PHONE","PKEY_PHONE");
        SQLiteDatabase db = DbUtil.getDb(context);
        try {

            Cursor cur = db.rawQuery("SELECT id FROM "+MESSAGE_RECORD_TABLE+" where msg_id = "+msg_id+" and phone = ?", new String[]{phone});
            if(cur.getCount() > 0) {
                // Matches msg_id alone, so that msg_id's rows under other phones go too.
                db.execSQL("delete from "+MESSAGE_RECORD_TABLE+" where msg_id = " + msg_id);
            }
            cur = db.rawQuery("SELECT id FROM "+MESSAGE_RECORD_TABLE+" order by id DESC", null);
            // The cap counts every phone's rows: with ids 1..250, position 199 holds id 51, so ids
            // up to 51 go, 199 stay, and the insert makes 200.
            if (cur.getCount() >= SUM && cur.moveToPosition(SUM - 1)) {
                String id = cur.getString(0);
                db.execSQL("delete from "+MESSAGE_RECORD_TABLE+" where id <= " + id);
            }
            db.execSQL("insert into "+MESSAGE_RECORD_TABLE+" (msg_id,msg_type,phone) values(?,?,?)", new Object[]{msg_id, msg_type, phone});
            if (!cur.isClosed()) {
                cur.close();
            }
        }catch (Exception e){
            L.e(e.getMessage());
        }
    }

    /**删除*/

    public static void deleteValues(Context context){
        SQLiteDatabase db = DbUtil.getDb(context);
        db.execSQL("delete from "+MESSAGE_RECORD_TABLE);
    }

}
