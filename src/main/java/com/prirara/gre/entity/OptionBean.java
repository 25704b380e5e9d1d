/*
 * Holds the single option string from the response body and has no setter.
 */
package com.prirara.gre.entity;

/**
 * 首页推荐文章，article/getOption 的 body。
 */
public class OptionBean {

    private String option;

    public String getOption() {
        return option;
    }
}
