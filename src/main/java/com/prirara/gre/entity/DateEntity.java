package com.prirara.gre.entity;

import com.prirara.gre.entity.base.BaseDateEntity;

import java.io.Serializable;

/**
 * A calendar cell: the year, month and day go to the parent constructor, and public mutable fields
 * hold the day number, weekday and flags. The fixed serialVersionUID keeps serialized forms
 * compatible while it stays unchanged.
 */
public class DateEntity extends BaseDateEntity implements Serializable {

    private static final long serialVersionUID = -6053739977785155088L;
    /**
     * 当前月份的日期
     */
    public int date;

    /**
     * 是否有记录
     */
    public boolean hasRecord = false;

    /**
     * 周几
     */
    public int weekDay;

    /**
     * 是否是现在的月份
     */
    public boolean isSelfMonthDate;

    /**
     * 当前是否是今天
     */
    public boolean isNowDate;

    public DateEntity(int year, int month, int day) {
        super(year, month, day);
    }
}
