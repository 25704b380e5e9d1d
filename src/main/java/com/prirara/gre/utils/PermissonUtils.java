package com.prirara.gre.utils;

import android.Manifest;

/**
 * 运行时权限组
 */
public class PermissonUtils {

    /**
     * 读写存储
     */
    public static final String[] READ_WRITE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * 播放单词发音：读取已下载的语音包
     */
    public static final String[] VOICE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * 拍照：相机和存储
     */
    public static final String[] PHOTOGRAPH = {
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
}
