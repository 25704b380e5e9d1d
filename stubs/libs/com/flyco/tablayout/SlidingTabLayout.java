// Stand-in of FlycoTabLayout's SlidingTabLayout (com.flyco.tablayout) for this project: only the members the app calls.
package com.flyco.tablayout;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * A tab strip on the design library's TabLayout: one tab per title, bound both ways to a ViewPager.
 */
public class SlidingTabLayout extends TabLayout {

    public SlidingTabLayout(Context context) {
        super(context);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPager(ViewPager vp, String[] titles) {
        if (titles.length != vp.getAdapter().getCount()) {
            throw new IllegalStateException("Titles length must be the same as the page count !");
        }
        clearOnTabSelectedListeners();
        removeAllTabs();
        for (int i = 0; i < titles.length; i++) {
            addTab(newTab().setText(titles[i]), i == vp.getCurrentItem());
        }
        vp.addOnPageChangeListener(new TabLayoutOnPageChangeListener(this));
        addOnTabSelectedListener(new ViewPagerOnTabSelectedListener(vp));
    }
}
