package com.prirara.gre.entity.base;

/**
 * 接口返回的外层结构 {code, msg, body}，body 为单个对象。
 */
public class BaseObjectModel<T> {
    public int code;
    public String msg;
    public T body;
}
