/*
 * Implementors return their banner data as a BaseBannerBean when asked.
 */
package com.prirara.gre.callback;

import com.prirara.gre.entity.base.BaseBannerBean;

public interface BaseBannerIm {
    BaseBannerBean getBannerData();

}
