/*
 * Process-wide helper for the search-history database at version 1. onCreate builds the table on
 * first open. closeDB closes the database and drops the singleton, so the next getInstance builds
 * a fresh helper.
 */
package com.prirara.gre.db.search;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 搜索历史数据库，表 search(_id, content)。
 */
public class DbOpenHelper extends SQLiteOpenHelper {

    private static final int DATABASE_VERSION = 1;

    /**
     * The UNIQUE constraint on content rejects a second row with the same search text.
     */
    private static final String SEARCH_TABLE_CREATE = "CREATE TABLE " + SearchDao.TABLE_NAME + " ("
            + "_id INTEGER PRIMARY KEY AUTOINCREMENT, " + SearchDao.COLUMN_NAME_CONTENT + " TEXT UNIQUE);";

    private static DbOpenHelper instance = null;

    private DbOpenHelper(Context context) {
        super(context, "_gre" + "search" + ".db", null, DATABASE_VERSION);
    }

    public static DbOpenHelper getInstance(Context context) {
        if (instance == null) {
            // The application context is stored, so the long-lived helper does not hold on to an
            // Activity.
            instance = new DbOpenHelper(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(SEARCH_TABLE_CREATE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void closeDB() {
        if (instance != null) {
            try {
                // getWritableDatabase opens the database if it is not already open, and the result
                // is closed straight away.
                instance.getWritableDatabase().close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            instance = null;
        }
    }
}
