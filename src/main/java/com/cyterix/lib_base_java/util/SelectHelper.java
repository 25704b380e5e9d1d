package com.cyterix.lib_base_java.util;

import java.util.ArrayList;
import java.util.List;

/**
 * Selection helpers for lists whose items carry a selected flag.
 */
public class SelectHelper {

    /**
     * Implemented by list items that can be selected.
     */
    public interface ISelect {

        boolean isSelect();

        void setSelect(boolean select);
    }

    public static void selectAllSelectBeans(List<? extends ISelect> list, boolean select) {
        for (ISelect bean : list) {
            bean.setSelect(select);
        }
    }

    public static <T extends ISelect> List<T> getSelectBeans(List<T> list) {
        List<T> selectBeans = new ArrayList<>();
        for (T bean : list) {
            if (bean.isSelect()) {
                selectBeans.add(bean);
            }
        }
        return selectBeans;
    }

    /**
     * The first selected item, or null when none is selected.
     */
    public static <T extends ISelect> T getSelectBean(List<T> list) {
        for (T bean : list) {
            if (bean.isSelect()) {
                return bean;
            }
        }
        return null;
    }

    public static boolean isSelectAll(List<? extends ISelect> list) {
        for (ISelect bean : list) {
            if (!bean.isSelect()) {
                return false;
            }
        }
        return true;
    }

    /**
     * True when at least one item is not selected.
     */
    public static boolean isNotSelectAll(List<? extends ISelect> list) {
        return !isSelectAll(list);
    }
}
