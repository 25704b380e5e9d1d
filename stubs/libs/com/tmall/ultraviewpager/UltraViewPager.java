// Stand-in of UltraViewPager (com.tmall.ultraviewpager) for this project: only the members the app calls.
package com.tmall.ultraviewpager;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

/**
 * A banner on the support ViewPager: optional endless looping, auto scroll (paused while touched)
 * and a row of dots for the current page.
 */
public class UltraViewPager extends RelativeLayout {
    // Only horizontal paging and a horizontal dot row are done here.
    public enum ScrollMode { HORIZONTAL }

    /**
     * Orientation has only HORIZONTAL in this stub, while the library also offers VERTICAL for a
     * column of dots.
     */
    public enum Orientation { HORIZONTAL }

    private static final int LOOP_ROUNDS = 400;
    private final ViewPager pager;
    private PagerAdapter adapter;
    private boolean infiniteLoop;
    private int interval;
    private Indicator indicator;
    private final Runnable autoScroll = new Runnable() {
        @Override
        public void run() {
            PagerAdapter a = pager.getAdapter();
            if (a != null && a.getCount() > 1) {
                int next = pager.getCurrentItem() + 1;
                pager.setCurrentItem(next < a.getCount() ? next : 0, next < a.getCount());
            }
            postDelayed(this, interval);
        }
    };

    public UltraViewPager(Context context) {
        this(context, null);
    }

    public UltraViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (indicator != null) {
                    indicator.invalidate();
                }
            }
        });
    }

    /**
     * The mode is ignored and paging is always horizontal here, unlike the library, where
     * ScrollMode.VERTICAL switches the banner to vertical paging.
     */
    public void setScrollMode(ScrollMode mode) {
    }

    public void setAdapter(PagerAdapter adapter) {
        this.adapter = adapter;
        applyAdapter();
    }

    public void setInfiniteLoop(boolean loop) {
        if (infiniteLoop != loop) {
            infiniteLoop = loop;
            applyAdapter();
        }
    }

    private void applyAdapter() {
        if (adapter == null) {
            return;
        }
        if (infiniteLoop && adapter.getCount() > 1) {
            pager.setAdapter(new LoopAdapter(adapter));
            pager.setCurrentItem(adapter.getCount() * LOOP_ROUNDS / 2, false);
        } else {
            pager.setAdapter(adapter);
        }
        if (indicator != null) {
            indicator.invalidate();
        }
    }

    public void setAutoScroll(int intervalInMillis) {
        removeCallbacks(autoScroll);
        interval = intervalInMillis;
        if (interval > 0) {
            postDelayed(autoScroll, interval);
        }
    }

    // A finger on the banner holds the auto scroll until it lifts.
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (interval > 0) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                removeCallbacks(autoScroll);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                removeCallbacks(autoScroll);
                postDelayed(autoScroll, interval);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        setAutoScroll(interval);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(autoScroll);
        super.onDetachedFromWindow();
    }

    public IUltraIndicatorBuilder initIndicator() {
        if (indicator != null) {
            removeView(indicator);
        }
        indicator = new Indicator(getContext());
        return indicator;
    }

    public IUltraIndicatorBuilder getIndicator() {
        return indicator;
    }

    /** Maps endless virtual positions onto the caller's pages. */
    private static class LoopAdapter extends PagerAdapter {
        private final PagerAdapter real;

        LoopAdapter(PagerAdapter real) {
            this.real = real;
        }

        @Override
        public int getCount() {
            return real.getCount() * LOOP_ROUNDS;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            return real.instantiateItem(container, position % real.getCount());
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            real.destroyItem(container, position % real.getCount(), object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return real.isViewFromObject(view, object);
        }
    }

    /** The dot row, drawn over the pager; drawables, when given, take the place of the colours. */
    private class Indicator extends View implements IUltraIndicatorBuilder {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private int focusColor, normalColor;
        private Drawable focus, normal;
        private final Rect margin = new Rect();
        private int radius;
        private int gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;

        Indicator(Context context) {
            super(context);
            radius = (int) (3 * context.getResources().getDisplayMetrics().density);
        }

        /**
         * The orientation argument is ignored and the dots are always laid out in a row, whereas
         * the library can stack them vertically.
         */
        @Override
        public IUltraIndicatorBuilder setOrientation(Orientation orientation) {
            return this;
        }

        @Override
        public IUltraIndicatorBuilder setFocusColor(int color) {
            focusColor = color;
            return this;
        }

        @Override
        public IUltraIndicatorBuilder setNormalColor(int color) {
            normalColor = color;
            return this;
        }

        @Override
        public IUltraIndicatorBuilder setFocusResId(int resId) {
            focus = ContextCompat.getDrawable(getContext(), resId);
            return this;
        }

        @Override
        public IUltraIndicatorBuilder setNormalResId(int resId) {
            normal = ContextCompat.getDrawable(getContext(), resId);
            return this;
        }

        @Override
        public IUltraIndicatorBuilder setMargin(int left, int top, int right, int bottom) {
            margin.set(left, top, right, bottom);
            return this;
        }

        @Override
        public IUltraIndicatorBuilder setRadius(int radius) {
            this.radius = radius;
            return this;
        }

        @Override
        public IUltraIndicatorBuilder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        @Override
        public void build() {
            if (getParent() == null) {
                addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            }
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int count = adapter == null ? 0 : adapter.getCount();
            if (count == 0) {
                return;
            }
            int d = radius * 2;
            Rect area = new Rect(margin.left, margin.top, getWidth() - margin.right, getHeight() - margin.bottom);
            Rect row = new Rect();
            Gravity.apply(gravity, count * d + (count - 1) * d, d, area, row);
            int current = pager.getCurrentItem() % count;
            for (int i = 0; i < count; i++) {
                int x = row.left + i * 2 * d;
                Drawable dot = i == current ? focus : normal;
                if (dot != null) {
                    dot.setBounds(x, row.top, x + d, row.top + d);
                    dot.draw(canvas);
                } else {
                    paint.setColor(i == current ? focusColor : normalColor);
                    canvas.drawCircle(x + radius, row.top + radius, radius, paint);
                }
            }
        }
    }
}
