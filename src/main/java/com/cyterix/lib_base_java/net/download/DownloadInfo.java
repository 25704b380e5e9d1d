/*
 * DownloadManager.start fills in the path fields and updates readLength, contentLength and
 * isDownload while bytes arrive. It saves the object through FileUtil.writeDownloadInfo before and
 * after the transfer. The thesaurus fields have getters only.
 */
package com.cyterix.lib_base_java.net.download;

import java.io.Serializable;

/**
 * A download as the server describes it (thesaurus_id, thesaurus_name, url, fileName,
 * contentLength) plus the local state DownloadManager fills in. Stored as JSON in
 * downloadinfo.txt and as a row of the download table.
 */
public class DownloadInfo implements Serializable {

    private String thesaurus_id;
    private String thesaurus_name;
    private String url;
    private String fileName;
    /**
     * Total size in bytes. A value of 0 or less counts as unknown, so start skips its completeness
     * check and makes a request. After a finished download it equals the file length.
     */
    private long contentLength;
    /**
     * Full local path. start derives it from fileName when it is empty and otherwise keeps it.
     */
    private String savePath;
    /**
     * start always overwrites this with downloadinfo.txt in the download folder.
     */
    private String infoSavePath;
    /**
     * Bytes already on disk. start reloads it from the file length and write adds each chunk; for
     * example, 4000 bytes on disk give Range bytes=4000-.
     */
    private long readLength;
    /**
     * 1 while downloading
     */
    private int isDownload;
    /**
     * 0 not unzipped, 1 unzipped
     */
    private int zipSuc;

    public String getThesaurus_id() {
        return thesaurus_id;
    }

    public String getThesaurus_name() {
        return thesaurus_name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public long getContentLength() {
        return contentLength;
    }

    public void setContentLength(long contentLength) {
        this.contentLength = contentLength;
    }

    public String getSavePath() {
        return savePath;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    public String getInfoSavePath() {
        return infoSavePath;
    }

    public void setInfoSavePath(String infoSavePath) {
        this.infoSavePath = infoSavePath;
    }

    public long getReadLength() {
        return readLength;
    }

    public void setReadLength(long readLength) {
        this.readLength = readLength;
    }

    public int getIsDownload() {
        return isDownload;
    }

    public void setIsDownload(int isDownload) {
        this.isDownload = isDownload;
    }

    public int isZipSuc() {
        return zipSuc;
    }

    public void setZipSuc(int zipSuc) {
        this.zipSuc = zipSuc;
    }
}
