/*
 * Keeps one shared manager that reads and writes search-history strings in a single table, using a
 * helper built from the application context. Every instance method is synchronized on the manager.
 * Each method opens the database through the helper and skips its work when the database is not
 * open. closeDb closes the helper and clears the shared instance, so the next getInstance call
 * builds a fresh manager and helper.
 */
package com.prirara.gre.db.search;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.prirara.gre.GREApp;

import java.util.ArrayList;
import java.util.List;

public class DemoDBManager {
    /**
     * Created when the class loads, and becomes null only after closeDb.
     */
    static private DemoDBManager dbMgr = new DemoDBManager();
    private DbOpenHelper dbHelper;
    private static final String TAG = DemoDBManager.class.getSimpleName();
    private DemoDBManager(){
        dbHelper = DbOpenHelper.getInstance(GREApp.getInstance().getApplicationContext());
    }

    public static synchronized DemoDBManager getInstance(){
        // True only after closeDb has cleared the instance.
        if(dbMgr == null){
            dbMgr = new DemoDBManager();
        }
        return dbMgr;

    }
    /**
     * 保存搜索记录列表
     * @param historyList
     */
    synchronized public void saveSearchHistoryList(List<String> historyList){
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if(db.isOpen()){
            // 先删除已存在的相同内容，再重新插入，使其排到最新
            for(String content : historyList){
                // With the list ["a","b"], "a" is deleted and reinserted before "b", so if _id
                // grows with each insert, getSearchHistory lists "b" then "a". An empty list
                // writes nothing.
                db.delete(SearchDao.TABLE_NAME, "content=?", new String[]{content});
                ContentValues values = new ContentValues();
                values.put(SearchDao.COLUMN_NAME_CONTENT,content);
                db.replace(SearchDao.TABLE_NAME,null,values);
            }
        }
    }


    public synchronized List<String> getSearchHistory() {
        SQLiteDatabase db  = dbHelper.getReadableDatabase();
        List<String> content = new ArrayList<>();
        if(db.isOpen()){
            // Rows come back in descending _id order, which makes later inserts come first. A
            // closed database yields an empty list.
            Cursor cursor = db.rawQuery("select * from "+SearchDao.TABLE_NAME+" order by _id desc",null);
            while(cursor.moveToNext()){
                String text = cursor.getString(cursor.getColumnIndex(SearchDao.COLUMN_NAME_CONTENT));
                content.add(text);
            }
            cursor.close();

        }
        return content;
    }

    /**
     * 删除一条搜索记录
     */
    public synchronized void deleteSearchHistory(String text){
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        if(db.isOpen()){
            // Removes every row whose content equals text. If nothing matches, the table is left
            // unchanged.
            db.delete(SearchDao.TABLE_NAME, "content = ?", new String[]{text});
        }
    }
    /**
     * 保存一条搜索记录
     */
    public synchronized void saveSearchHistory(String content){
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(SearchDao.COLUMN_NAME_CONTENT,content);
        if(db.isOpen()){
            // No delete runs first, unlike saveSearchHistoryList, so whether an equal existing
            // entry is replaced or duplicated depends on the table's constraints.
            db.replace(SearchDao.TABLE_NAME,null,values);
        }
    }
    /**
     * 更新一条搜索记录
     */
    public synchronized void updateSearchHistory(String content){
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if(db.isOpen()){
            ContentValues values = new ContentValues();
            values.put(SearchDao.COLUMN_NAME_CONTENT,content);
            db.update(SearchDao.TABLE_NAME,values,SearchDao.COLUMN_NAME_CONTENT+"=?",new String[]{content});
        }
    }

    synchronized public void clearSQL(){
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if(db.isOpen()){
            // A null where clause deletes every row in the table.
            db.delete(SearchDao.TABLE_NAME,null,null);
        }
    }

    synchronized public void closeDb(){
        if(dbHelper != null){
            dbHelper.closeDB();
        }
        dbMgr = null;
    }

}
