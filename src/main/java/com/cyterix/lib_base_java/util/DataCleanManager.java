/*
 * Deletes the contents of the app's cache folders and keeps the folders themselves.
 */
package com.cyterix.lib_base_java.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * 清除缓存
 */
public class DataCleanManager {

    /**
     * Empties the internal cache and, when external storage is mounted, the external cache.
     */
    public static void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteDir(context.getExternalCacheDir());
        }
    }

    // 删除目录下的所有内容，目录本身保留
    private static void deleteDir(File dir) {
        // A null folder, or a plain file, gives null here and ends the recursion.
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            // Children are deleted first because a folder must be empty before delete can remove
            // it; failed deletions are ignored.
            deleteDir(file);
            file.delete();
        }
    }
}
