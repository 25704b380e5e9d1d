package com.prirara.gre.entity.base;

import java.util.List;

/**
 * 接口返回的外层结构 {code, msg, body}，body 为列表。
 */
public class BaseListModel<T> {
    public int code;
    public String msg;
    public List<T> body;
}
