/*
 * Holds one banner image path, set once in the constructor and then only read.
 */
package com.prirara.gre.entity.base;

/**
 * Banner 图片数据，path 为资源服务器上的相对路径或完整地址。
 */
public class BaseBannerBean {
    private String path;

    public BaseBannerBean(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
