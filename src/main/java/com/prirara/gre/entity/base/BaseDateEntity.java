/*
 * Serializable year, month and day triple with public mutable fields; the constructor stores the
 * values without checking their ranges.
 */
package com.prirara.gre.entity.base;

import java.io.Serializable;

/**
 * 年月日
 */
public class BaseDateEntity implements Serializable {
    public int year;
    public int month;
    public int day;

    public BaseDateEntity(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }
}
