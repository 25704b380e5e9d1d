package com.prirara.gre.helper;

import com.prirara.gre.entity.SexBean;
import com.prirara.gre.entity.base.BaseWheelIm;

import java.util.List;

/**
 * Data for the wheel dialogs.
 */
public class DialogHelper {

    /**
     * Fills the list with 男 ("1") and 女 ("0"); it is cleared first, since it is called on every tap.
     */
    public static void getSexData(List<BaseWheelIm> list) {
        list.clear();
        list.add(new SexBean("1", "男"));
        list.add(new SexBean("0", "女"));
    }
}
