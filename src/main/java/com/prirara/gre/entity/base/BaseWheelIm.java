/*
 * Contract for any item a wheel dialog can list, supplying the label holder it displays.
 */
package com.prirara.gre.entity.base;

/**
 * 滚轮选择项，滚轮显示 getWheelBean().getName()。
 */
public interface BaseWheelIm {
    BaseWheelBean getWheelBean();
}
