/*
 * Moves a header and the content under it inside a CoordinatorLayout by translationY only, without
 * relaying out. The header behavior takes upward pre-scroll to push the header up until just its
 * minimum height shows. It takes the downward scroll the list could not use to bring the header
 * back down. ContentBehavior finds the header by its behavior, sizes itself to fill the space
 * under the collapsed header, sits below the header and copies its translation on each change.
 * openHeader only works after the header has been laid out once.
 */
package com.prirara.gre.behavior;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 首页头部：列表上滑时头部随之上移直到收起（保留 minHeight 高度），列表到顶后下拉再展开；
 * openHeader() 动画展开。头部下面的列表用 {@link ContentBehavior}，排在头部下方并跟随头部移动。
 */
public class MainHeaderBehavior extends CoordinatorLayout.Behavior<View> {

    /**
     * Set in onLayoutChild, so it is null before the first layout, and openHeader does nothing
     * then.
     */
    private View mHeader;

    public MainHeaderBehavior() {
    }

    public MainHeaderBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onLayoutChild(@NonNull CoordinatorLayout parent, @NonNull View child, int layoutDirection) {
        mHeader = child;
        // False lets CoordinatorLayout apply its default layout to the header.
        return false;
    }

    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View directTargetChild, @NonNull View target, int axes, int type) {
        // Only nested scrolls with a vertical axis are taken; purely horizontal ones are ignored.
        return (axes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedPreScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
        // 上滑先收起头部
        if (dy > 0) {
            // The amount the header moved is reported as consumed, so the list scrolls only the
            // rest. Worked example: header at -100 with a lower bound of -150 and dy 80; offset
            // stops at -150 and returns 50, so the list scrolls the remaining 30.
            consumed[1] = offset(child, -dy);
        }
    }

    @Override
    public void onNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        // 列表已到顶，剩余的下拉用来展开头部
        if (dyUnconsumed < 0) {
            // The return value is not needed because nothing after this uses leftover scroll.
            // Worked example: header at -150 and dyUnconsumed -40 moves the header to -110.
            offset(child, -dyUnconsumed);
        }
    }

    /**
     * 移动头部，范围 [minHeight-高度, 0]，返回消耗的距离
     */
    private int offset(View child, int dy) {
        float old = child.getTranslationY();
        // The lower bound is minHeight minus height and the upper bound is 0, fully open. Worked
        // example: height 400 and minHeight 100 clamp to the range -300 to 0.
        float now = Math.max(ViewCompat.getMinimumHeight(child) - child.getHeight(), Math.min(0, old + dy));
        child.setTranslationY(now);
        // The result is positive when the header moves up; when it moves down the result is
        // negative, which only onNestedScroll produces, and that caller ignores it.
        return (int) (old - now);
    }

    public void openHeader() {
        if (mHeader != null) {
            // The header animates back to fully open over 300 ms, whatever the current offset.
            mHeader.animate().translationY(0).setDuration(300).start();
        }
    }

    /**
     * 头部下方的内容：排在头部下面，高度为头部收起后的可用高度，并随头部平移
     */
    public static class ContentBehavior extends CoordinatorLayout.Behavior<View> {

        public ContentBehavior() {
        }

        public ContentBehavior(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        public boolean layoutDependsOn(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull View dependency) {
            // The header is recognised by its behavior type, so any sibling that uses
            // MainHeaderBehavior counts as a dependency.
            ViewGroup.LayoutParams lp = dependency.getLayoutParams();
            return lp instanceof CoordinatorLayout.LayoutParams
                    && ((CoordinatorLayout.LayoutParams) lp).getBehavior() instanceof MainHeaderBehavior;
        }

        private View header(CoordinatorLayout parent, View child) {
            List<View> dependencies = parent.getDependencies(child);
            // Only the first dependency is used; with none, the measure and layout overrides
            // return false and the defaults apply.
            return dependencies.isEmpty() ? null : dependencies.get(0);
        }

        @Override
        public boolean onMeasureChild(@NonNull CoordinatorLayout parent, @NonNull View child, int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec, int heightUsed) {
            View header = header(parent, child);
            if (header == null) {
                return false;
            }
            // 头部收起后内容的顶端在头部原来的顶端加 minHeight 处
            int top = ((ViewGroup.MarginLayoutParams) header.getLayoutParams()).topMargin + ViewCompat.getMinimumHeight(header);
            int height = View.MeasureSpec.getSize(parentHeightMeasureSpec) - top;
            parent.onMeasureChild(child, parentWidthMeasureSpec, widthUsed,
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY), heightUsed);
            return true;
        }

        @Override
        public boolean onLayoutChild(@NonNull CoordinatorLayout parent, @NonNull View child, int layoutDirection) {
            View header = header(parent, child);
            if (header == null) {
                return false;
            }
            // The default layout runs first, then the child is shifted so its top meets the
            // header's laid-out bottom. The header's current translation is copied so a relayout
            // mid-collapse keeps them aligned.
            parent.onLayoutChild(child, layoutDirection);
            child.offsetTopAndBottom(header.getBottom() - child.getTop());
            child.setTranslationY(header.getTranslationY());
            return true;
        }

        @Override
        public boolean onDependentViewChanged(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull View dependency) {
            // Returning true tells CoordinatorLayout that the child's position changed.
            child.setTranslationY(dependency.getTranslationY());
            return true;
        }
    }
}
