/*
 * A single answer option whose selection works through SelectHelper.ISelect. isRight comes from
 * the response, while tag and select are local state set through their setters.
 */
package com.prirara.gre.entity;

import com.cyterix.lib_base_java.util.SelectHelper;

/**
 * 题目的一个选项。tag: 0 未选，1 选对，2 选错；select 为本地状态。
 */
public class AnswerItemBean implements SelectHelper.ISelect {

    private String itemName;
    /**
     * 1 正确答案
     */
    private int isRight;
    /**
     * Changed only through setTag and kept apart from select, so the result mark and the selection
     * can differ.
     */
    private int tag;
    private boolean select;

    public String getItemName() {
        return itemName;
    }

    public int getIsRight() {
        return isRight;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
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
