/*
 * Creates and opens the SQLite database that stores download records, building its one table when
 * the database file is first created. One helper is shared through getInstance and kept in a
 * static field until closeDB closes its database and clears that field; the next getInstance then
 * builds a new helper. Because the version stays at 1, onCreate runs only for a database that
 * doesn't exist yet.
 */
package com.cyterix.lib_base_java.db.download;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * SQLiteOpenHelper的封装类，负责创建和维护数据库。升级可以在onUpgrade进行
 */
public class DbDownloadOpenHelper extends SQLiteOpenHelper {

    /**
     * 版本号
     */
    private static final int DATABASE_VERSION = 1;

    /**
     * 创建下载表的sql语句
     */
    private static final String DOWNLOAD_TABLE_CREATE =
            "CREATE TABLE " + DownloadDao.TABLE_NAME + " ("
                    + DownloadDao.SAVE_PATH + " TEXT, " + DownloadDao.CONTENT_LENGTH + " INTEGER, "
                    + DownloadDao.READ_LENGTH + " INTEGER, " + DownloadDao.URL + " TEXT, " +
                    DownloadDao.FILE_NAME + " TEXT, " + DownloadDao.ZIP_SUC + " INTEGER, "  +
                    "_id" + " INTEGER " + " PRIMARY KEY AUTOINCREMENT" +
                    ");";




    /**
     * This is the shared helper. It is null until the first getInstance call and again after
     * closeDB.
     */
    private static DbDownloadOpenHelper instance = null;

    private DbDownloadOpenHelper(Context context) {
        super(context, getDownloadDatabaseName(), null, DATABASE_VERSION);
    }

    public static DbDownloadOpenHelper getInstance(Context context) {
        if (instance == null) {
            // The application context is stored, so the helper doesn't hold on to the caller's
            // Activity or other short-lived context.
            instance = new DbDownloadOpenHelper(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        //创建下载表
        db.execSQL(DOWNLOAD_TABLE_CREATE);
    }

    public void closeDB() {
        if (instance != null) {
            try {
                // getWritableDatabase may open or create the database just so it can be closed.
                // Any failure is printed, and the static field is cleared either way.
                SQLiteDatabase db = instance.getWritableDatabase();
                db.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            instance = null;
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * 获得下载数据库名
     */
    private static String getDownloadDatabaseName() {
        return "_gre" + "download" + ".db";
    }
}
