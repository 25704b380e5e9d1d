/*
 * Text label with a local selection flag. The content is fixed at construction, and select starts
 * false and changes only through setSelect.
 */
package com.prirara.gre.entity;

import com.cyterix.lib_base_java.util.SelectHelper;

/**
 * 可选中的文字标签（引导页、生词分组）。
 */
public class Guide3Bean implements SelectHelper.ISelect {

    private String content;
    private boolean select;

    public Guide3Bean(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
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
