/*
 * Word list item shared by several lists. id, name and meaning are read-only. select is a local
 * flag for SelectHelper.ISelect that starts false.
 */
package com.prirara.gre.entity;

import com.cyterix.lib_base_java.util.SelectHelper;

/**
 * 单词列表项（搜索、熟词、生词、学习记录）。select 为本地选中状态。
 */
public class WordsBean implements SelectHelper.ISelect {

    private String id;
    private String name;
    private String meaning;
    private boolean select;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getMeaning() {
        return meaning;
    }

    @Override
    public boolean isSelect() {
        return select;
    }

    @Override
    public void setSelect(boolean select) {
        this.select = select;
    }
}
