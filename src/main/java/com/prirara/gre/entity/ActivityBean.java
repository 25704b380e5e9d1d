/*
 * Activity list item that is Serializable, so it can be passed in Intent or Bundle extras. Every
 * field except dataUrl lacks a setter here, so those fields come only from the parsed response.
 * dataUrl is filled locally.
 */
package com.prirara.gre.entity;

import java.io.Serializable;

/**
 * 活动，activity/list 与 activity/myActs 的列表项。dataUrl 在打开详情前由本地拼出。
 */
public class ActivityBean implements Serializable {

    private String id;
    private String title;
    private String plainContent;
    private String coverImage;
    private String applyImage;
    /**
     * startTime is a long number while createTime is kept as a string, so the two need different
     * handling when shown.
     */
    private long startTime;
    private String createTime;
    /**
     * 1 可报名
     */
    private int type;
    /**
     * Null until setDataUrl is called.
     */
    private String dataUrl;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPlainContent() {
        return plainContent;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public String getApplyImage() {
        return applyImage;
    }

    public long getStartTime() {
        return startTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getType() {
        return type;
    }

    public String getDataUrl() {
        return dataUrl;
    }

    public void setDataUrl(String dataUrl) {
        this.dataUrl = dataUrl;
    }
}
