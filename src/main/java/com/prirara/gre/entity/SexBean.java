/*
 * Gender choice for a wheel picker. getWheelBean wraps only the display text in a new
 * BaseWheelBean on each call, while id carries the coded value.
 */
package com.prirara.gre.entity;

import com.prirara.gre.entity.base.BaseWheelBean;
import com.prirara.gre.entity.base.BaseWheelIm;

/**
 * 性别选项，id: "0" 女，"1" 男。
 */
public class SexBean implements BaseWheelIm {

    private String id;
    private String sex;

    public SexBean(String id, String sex) {
        this.id = id;
        this.sex = sex;
    }

    public String getId() {
        return id;
    }

    public String getSex() {
        return sex;
    }

    @Override
    public BaseWheelBean getWheelBean() {
        return new BaseWheelBean(sex);
    }
}
