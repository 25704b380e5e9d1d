package com.prirara.gre.entity;

/**
 * Three int counters with plain getters and setters. learn_count is set to 0 explicitly, and the
 * others default to 0 in Java, so a new instance reports zero for all three.
 */
public class StatisticalInfo {

    private int learn_count = 0;
    private int learn_days_count;

    public int getToday_repeat_count() {
        return today_repeat_count;
    }

    public void setToday_repeat_count(int today_repeat_count) {
        this.today_repeat_count = today_repeat_count;
    }

    /**
     * Declared after its accessors, which Java allows since field order does not affect their use.
     */
    private int today_repeat_count;

    public int getLearn_days_count() {
        return learn_days_count;
    }

    public void setLearn_days_count(int learn_days_count) {
        this.learn_days_count = learn_days_count;
    }

    public int getLearn_count() {
        return learn_count;
    }

    public void setLearn_count(int learn_count) {
        this.learn_count = learn_count;
    }
}
