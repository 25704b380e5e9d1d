package com.cyterix.lib_base_java.db.download;

/**
 *  数据表名 字段名
 */
public class DownloadDao {
    /**
     * 下载表名
     */
    public static final String TABLE_NAME = "dowan";



    /**
     * 下载表字段
     */

    /**
     * 下载文件名
     */
    public static final String FILE_NAME = "fileName";
    /**
     * 下载文件保存路径
     */
    public static final String SAVE_PATH = "savePath";
    /**
     * 内容长度
     */
    public static final String CONTENT_LENGTH = "contentLength";
    /**
     * 读取文件长度
     */
    public static final String READ_LENGTH = "readLength";
    /**
     * 下载文件链接
     */
    public static final String URL = "url";

    /**
     * 是否已经解压成功
     * 0 未解压或者未解压成功 1 已经解压成功
     */
    public static final String ZIP_SUC = "zipSuc";
}
