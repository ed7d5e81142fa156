/*
 * Opens the local SQLite database named by the caller and runs every statement in DbUtil.dbColumn
 * when the database is created. Passing null as the cursor factory keeps the default cursors.
 */
package com.belmemex.eshop.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 本地数据库：建表语句都在 DbUtil.dbColumn，均为 IF NOT EXISTS，升级时再执行一遍
 */
public class StoreHelper extends SQLiteOpenHelper {

    public StoreHelper(Context context, String name, int version) {
        super(context, name, null, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        for (String sql : DbUtil.dbColumn) {
            db.execSQL(sql);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Upgrading drops nothing and migrates nothing else; it only reruns the creation
        // statements.
        onCreate(db);
    }
}
