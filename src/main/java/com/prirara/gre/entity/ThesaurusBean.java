/*
 * Word-book list item shown through the banner interface, where getBannerData wraps path in a new
 * BaseBannerBean on each call. The counts total, num, no and today are read-only, with no setters.
 */
package com.prirara.gre.entity;

import com.prirara.gre.callback.BaseBannerIm;
import com.prirara.gre.entity.base.BaseBannerBean;

/**
 * 词库，thesaurus/list 的列表项。path 为封面图，color 为文字颜色 "#RRGGBB"。
 */
public class ThesaurusBean implements BaseBannerIm {

    private String id;
    private String path;
    /**
     * The color is stored as text, so turning it into a color value is left to the caller.
     */
    private String color;
    /**
     * 总词数
     */
    private int total;
    /**
     * 已学词数
     */
    private int num;
    /**
     * 遍数
     */
    private int no;
    /**
     * 今日背词数量
     */
    private int today;

    public String getId() {
        return id;
    }

    public String getColor() {
        return color;
    }

    public int getTotal() {
        return total;
    }

    public int getNum() {
        return num;
    }

    public int getNo() {
        return no;
    }

    public int getToday() {
        return today;
    }

    @Override
    public BaseBannerBean getBannerData() {
        return new BaseBannerBean(path);
    }
}
