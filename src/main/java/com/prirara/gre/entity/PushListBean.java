/*
 * Read-only push message item. updateTime stays the raw string, so any date display must parse it
 * first.
 */
package com.prirara.gre.entity;

/**
 * 推送消息，push/list 的列表项。updateTime 格式 "yyyy-MM-dd HH:mm:ss"。
 */
public class PushListBean {

    private String title;
    private String content;
    private String updateTime;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getUpdateTime() {
        return updateTime;
    }
}
