/*
 * Immutable pair of an int id and a display name, used as one wheel entry.
 */
package com.prirara.gre.widget.wheel.common;

/**
 * 带图标的滚轮数据
 */
public class WheelData {

    private int id;
    private String name;

    public WheelData(int id, String name) {
        this.id = id;
        this.name = name;
    }

    /**
     * 图标资源id
     */
    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
