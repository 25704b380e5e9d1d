/*
 * Handles a click on a banner item, receiving that item's data and position.
 */
package com.prirara.gre.callback;

public interface OnBannerItemClickListener<T extends BaseBannerIm> {
    void onBannerItemClick(T data, int position);
}
