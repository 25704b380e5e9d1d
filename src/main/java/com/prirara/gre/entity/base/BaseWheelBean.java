/*
 * Label for one wheel entry, fixed at construction and read back through getName.
 */
package com.prirara.gre.entity.base;

/**
 * 滚轮上显示的一项。
 */
public class BaseWheelBean {
    private String name;

    public BaseWheelBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
