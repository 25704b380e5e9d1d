package com.prirara.gre.layoutmanager;

import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.cyterix.lib_base_java.util.L;

/**
 * Shrinks ViewPager pages linearly as they move away from center. A page at position 0 keeps full
 * size, and a page one page away is scaled to 0.85.
 */
public class UltraScaleTransformer implements ViewPager.PageTransformer {


    private static final float MIN_SCALE = 0.85f;

    @Override
    public void transformPage(@NonNull View page, float position) {


        L.e("LLSSQQ", "position->" + position);
        page.getWidth();

        // With position -0.5 this gives 0.85 + 0.5 × 0.15 = 0.925. With position -2 it gives 0.70,
        // and that value is applied because the negative branch has no lower bound.
        Float scaleFactor = MIN_SCALE + (1 - Math.abs(position)) * (1 - MIN_SCALE);

        if (position < 0) {

            page.setScaleY(scaleFactor);
            page.setScaleX(scaleFactor);
        } else if (position == 0) {
            page.setScaleX(1);
            page.setScaleY(1);
        } else if (position <= 1) { // (0,1]
            page.setScaleY(scaleFactor);
            page.setScaleX(scaleFactor);

        }


    }

}
