/*
 * Mutable label and text pair for one meaning line. Both fields start null and can be set after
 * creation.
 */
package com.prirara.gre.entity;

/**
 * 释义的一行：name 为词性等标签（如 "n."、"例."），content 为内容。
 */
public class MeanBean {

    private String name;
    private String content;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
