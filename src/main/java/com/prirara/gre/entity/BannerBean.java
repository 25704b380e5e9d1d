/*
 * Banner list item. getBannerData builds a new BaseBannerBean from path alone on each call; name,
 * link and content are read through their own getters.
 */
package com.prirara.gre.entity;

import com.prirara.gre.callback.BaseBannerIm;
import com.prirara.gre.entity.base.BaseBannerBean;

/**
 * 首页 banner，banner/list 的列表项。
 */
public class BannerBean implements BaseBannerIm {

    private String name;
    /**
     * There is no getter for path; it is reachable only through getBannerData.
     */
    private String path;
    private String link;
    private String content;

    public String getName() {
        return name;
    }

    public String getLink() {
        return link;
    }

    public String getContent() {
        return content;
    }

    @Override
    public BaseBannerBean getBannerData() {
        return new BaseBannerBean(path);
    }
}
