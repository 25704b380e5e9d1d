/*
 * Read-only unit list item with no setters. finishPercent is a string rather than a number, so
 * callers show it or parse it themselves.
 */
package com.prirara.gre.entity;

/**
 * 单元，unit/list 的列表项。status: 1 未完成，其他为已完成（可测试）。
 */
public class ChooseUnitBean {

    private String id;
    private String name;
    private int status;
    private int totalNum;
    private String finishPercent;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getStatus() {
        return status;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public String getFinishPercent() {
        return finishPercent;
    }
}
