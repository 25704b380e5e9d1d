/*
 * Subclass of ShareUtils that adds no behavior; its nested interface only extends
 * ShareUtils.ShareInterface.
 */
package com.prirara.gre.utils;

/**
 * 与 ShareUtils 相同的分享，供 ShareDialog1 使用
 */
public class ShareUtils1 extends ShareUtils {

    public ShareUtils1(ShareInterface shareInterface) {
        super(shareInterface);
    }

    public interface ShareInterface extends ShareUtils.ShareInterface {
    }
}
