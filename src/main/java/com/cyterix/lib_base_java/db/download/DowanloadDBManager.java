/*
 * Reads and writes download progress records in the download table, keyed by file name, through
 * one shared manager. The manager gets its helper once, at construction, from
 * DbDownloadOpenHelper.getInstance with the application context. saveDownloadInfo updates or
 * inserts, getDownloadInfo rebuilds a DownloadInfo from the first matching row, and updataInfo
 * only changes rows that already exist. Each of these methods is synchronized on the manager, so
 * calls through it run one at a time.
 */
package com.cyterix.lib_base_java.db.download;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.cyterix.lib_base_java.global.GlobalApplication;
import com.cyterix.lib_base_java.net.download.DownloadInfo;

public class DowanloadDBManager {

    private static final String TAG = "DemoDBManager";
    /**
     * This is built eagerly when the class loads, so the helper is created from
     * GlobalApplication.getContext() at that moment.
     */
    private static DowanloadDBManager dbMgr = new DowanloadDBManager();
    private DbDownloadOpenHelper dbHelper;

    private DowanloadDBManager() {
        dbHelper = DbDownloadOpenHelper.getInstance(GlobalApplication.getContext());
    }

    public synchronized static DowanloadDBManager getInstance() {
        if (dbMgr == null) {
            dbMgr = new DowanloadDBManager();
        }
        return dbMgr;
    }

    /**
     * Updates the row kept for this file name, so getDownloadInfo reads the latest save; a new name
     * gets a new row.
     */
    public synchronized void saveDownloadInfo(DownloadInfo info) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues cv = new ContentValues();//用来存放要写入数据库的数据
        cv.put(DownloadDao.FILE_NAME, info.getFileName());
        // A null path or URL is left out of the values, so an update keeps the stored ones. The
        // file name, both lengths and zipSuc are always written.
        if (info.getSavePath() != null) {
            cv.put(DownloadDao.SAVE_PATH, info.getSavePath());
        }
        cv.put(DownloadDao.CONTENT_LENGTH, info.getContentLength());
        cv.put(DownloadDao.READ_LENGTH, info.getReadLength());
        if (info.getUrl() != null) {
            cv.put(DownloadDao.URL, info.getUrl());
        }
        cv.put(DownloadDao.ZIP_SUC, info.isZipSuc());

        // If the database isn't open, nothing is written. update returns the number of changed
        // rows. A result of 0 means no row has this file name, and replace then acts as an insert,
        // since fileName has no unique constraint to conflict with and _id is assigned
        // automatically.
        if (db.isOpen() && db.update(DownloadDao.TABLE_NAME, cv, DownloadDao.FILE_NAME + "=?", new String[]{info.getFileName()}) == 0) {
            db.replace(DownloadDao.TABLE_NAME, null, cv);
        }
    }

    public synchronized DownloadInfo getDownloadInfo(String name) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        if (db.isOpen()) {
            // Each column is later looked up by name with getColumnIndex, so the order of this
            // array doesn't matter.
            Cursor cursor = db.query(DownloadDao.TABLE_NAME,
                    new String[]{DownloadDao.SAVE_PATH, DownloadDao.CONTENT_LENGTH, DownloadDao.READ_LENGTH, DownloadDao.URL, DownloadDao.FILE_NAME, DownloadDao.ZIP_SUC}, DownloadDao.FILE_NAME + "=?", new String[]{name}, null, null, null);
            // Only the first matching row is read. If several rows share the name, the rest are
            // ignored.
            if (cursor.moveToNext()) {
                String savePath = cursor.getString(cursor.getColumnIndex(DownloadDao.SAVE_PATH));
                long contentLength = cursor.getLong(cursor.getColumnIndex(DownloadDao.CONTENT_LENGTH));
                long readLength = cursor.getLong(cursor.getColumnIndex(DownloadDao.READ_LENGTH));
                String url = cursor.getString(cursor.getColumnIndex(DownloadDao.URL));
                String fileName = cursor.getString(cursor.getColumnIndex(DownloadDao.FILE_NAME));
                int zipSuc = cursor.getInt(cursor.getColumnIndex(DownloadDao.ZIP_SUC));
                DownloadInfo downloadInfo = new DownloadInfo();
                downloadInfo.setSavePath(savePath);
                downloadInfo.setContentLength(contentLength);
                downloadInfo.setReadLength(readLength);
                downloadInfo.setUrl(url);
                downloadInfo.setFileName(fileName);
                // zipSuc is kept as an int, 0 or 1 per DownloadDao.
                downloadInfo.setZipSuc(zipSuc);

                // The cursor is closed on both the found and the not-found path before returning.
                cursor.close();
                return downloadInfo;
            }
            cursor.close();
        }
        // null means either the database wasn't open or no row matched the name.
        return null;
    }

    public synchronized void updataInfo(DownloadInfo info) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (db.isOpen()) {
            ContentValues cv = new ContentValues();
            // Unlike saveDownloadInfo, a null path or URL is written as null, overwriting the
            // stored value.
            cv.put(DownloadDao.SAVE_PATH, info.getSavePath());
            cv.put(DownloadDao.CONTENT_LENGTH, info.getContentLength());
            cv.put(DownloadDao.READ_LENGTH, info.getReadLength());
            cv.put(DownloadDao.URL, info.getUrl());
            cv.put(DownloadDao.FILE_NAME, info.getFileName());
            cv.put(DownloadDao.ZIP_SUC, info.isZipSuc());
            String whereClause = DownloadDao.FILE_NAME + "=?";
            String whereArgs[] = {info.getFileName()};
            // Rows are matched by file name. If none matches, nothing is inserted and the call
            // changes nothing.
            db.update(DownloadDao.TABLE_NAME, cv, whereClause, whereArgs);
        }
    }


}
