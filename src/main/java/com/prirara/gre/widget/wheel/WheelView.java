/*
 * ListView turned into a wheel picker: its height is forced to wheelSize rows, scrolling snaps to
 * whole rows once it stops, and the text of the middle row gets the selected style. It measures
 * one adapter row to size itself, tracks mCurrentPosition in onScroll and setSelection, and
 * restyles row text after each layout or position change. The skin background is rebuilt when the
 * skin, style or view size changes, once the view has a nonzero size.
 */
package com.prirara.gre.widget.wheel;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.prirara.gre.widget.wheel.adapter.BaseWheelAdapter;
import com.prirara.gre.widget.wheel.graphics.DrawableFactory;
import com.prirara.gre.widget.wheel.util.WheelViewException;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择控件：显示 wheelSize 行，停止滚动后对齐到整行，中间一行为当前选中项。
 * 适配器在数据前后补了 wheelSize/2 个空行，所以顶端一行的下标就是中间一行的数据下标。
 */
public class WheelView<T> extends ListView implements AbsListView.OnScrollListener {

    /**
     * 皮肤
     */
    public enum Skin {
        Common, Holo, None
    }

    /**
     * 样式，字号单位为sp
     */
    public static class WheelViewStyle {
        public int backgroundColor = Color.TRANSPARENT;
        public int holoBorderColor = Color.LTGRAY;
        public int textColor = Color.GRAY;
        public int selectedTextColor = Color.BLACK;
        public int textSize = 16;
        public int selectedTextSize = 16;
    }

    private BaseWheelAdapter<T> mAdapter;
    private List<T> mList = new ArrayList<>();
    private Skin mSkin = Skin.None;
    private WheelViewStyle mStyle = new WheelViewStyle();
    private int mWheelSize = 3;
    private int mItemH;
    private int mCurrentPosition;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Dividers and overscroll are removed so rows sit flush at multiples of the row height,
        // which the snapping and the middle-row math assume.
        setDivider(null);
        setDividerHeight(0);
        setSelector(android.R.color.transparent);
        setCacheColorHint(Color.TRANSPARENT);
        setVerticalScrollBarEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
        setOnScrollListener(this);
    }

    public void setWheelAdapter(BaseWheelAdapter<T> adapter) {
        mAdapter = adapter;
        // Clears the cached row height so it is measured again from the new adapter's rows.
        mItemH = 0;
        adapter.setWheelSize(mWheelSize);
        adapter.setData(mList);
        setAdapter(adapter);
    }

    public void setWheelData(List<T> list) {
        mList = list;
        if (mAdapter != null) {
            mAdapter.setData(list);
        }
    }

    /**
     * 显示的行数，须为不小于3的奇数
     */
    public void setWheelSize(int wheelSize) {
        if (wheelSize < 3 || wheelSize % 2 == 0) {
            throw new WheelViewException("wheel size must be an odd number >= 3");
        }
        mWheelSize = wheelSize;
        if (mAdapter != null) {
            mAdapter.setWheelSize(wheelSize);
        }
        // Relayouts because the measured height is the row height times the wheel size.
        super.setSelection(mCurrentPosition);
        requestLayout();
    }

    public void setSkin(Skin skin) {
        mSkin = skin;
        refreshBackground();
    }

    public void setStyle(WheelViewStyle style) {
        mStyle = style;
        refreshBackground();
        refreshTextStyle();
    }

    /**
     * 选中第 position 项（数据下标），使它停在中间一行
     */
    @Override
    public void setSelection(int position) {
        // With half a wheel of blank rows on top, adapter row p at the top puts data item p in the
        // middle: with wheelSize 5, setSelection(3) shows rows 3 to 7, and the middle one, row 5,
        // holds data 3.
        mCurrentPosition = position;
        super.setSelection(position);
    }

    public int getCurrentPosition() {
        return mCurrentPosition;
    }

    public T getSelectionItem() {
        if (mList == null || mList.isEmpty()) {
            return null;
        }
        // Clamps the index: with 5 items, position 7 returns item 4 and a negative position
        // returns item 0.
        return mList.get(Math.min(Math.max(mCurrentPosition, 0), mList.size() - 1));
    }

    /**
     * 行高取第一项测得的高度，没有数据时用40dp
     */
    private int itemHeight() {
        if (mItemH == 0 && mAdapter != null && mAdapter.getCount() > 0) {
            // Adapter row wheelSize/2 is the first data row, not a blank one; the result is cached
            // and measured again only while it is still zero.
            View item = mAdapter.getView(mWheelSize / 2, null, this);
            int spec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            item.measure(spec, spec);
            mItemH = item.getMeasuredHeight();
        }
        return mItemH > 0 ? mItemH
                : (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only the height is forced: 48 px rows with wheelSize 5 give exactly 240 px.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(itemHeight() * mWheelSize, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        refreshBackground();
    }

    private void refreshBackground() {
        // Skipped before the first layout; onSizeChanged calls it again once a size exists.
        if (getWidth() > 0 && getHeight() > 0) {
            setBackground(DrawableFactory.createDrawable(mSkin, getWidth(), getHeight(), mStyle, mWheelSize, itemHeight()));
        }
    }

    @Override
    protected void layoutChildren() {
        super.layoutChildren();
        // Rows are recycled during layout, so their text is restyled on every pass.
        refreshTextStyle();
    }

    /**
     * 中间一行用选中的字色字号，其余行用普通字色字号
     */
    private void refreshTextStyle() {
        int first = getFirstVisiblePosition();
        for (int i = 0; i < getChildCount(); i++) {
            TextView textView = findTextView(getChildAt(i));
            if (textView != null) {
                // Child i shows adapter row first + i, and the selected data item sits half a
                // wheel lower: wheelSize 3 and current position 4 mark adapter row 5.
                boolean selected = first + i == mCurrentPosition + mWheelSize / 2;
                textView.setTextColor(selected ? mStyle.selectedTextColor : mStyle.textColor);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, selected ? mStyle.selectedTextSize : mStyle.textSize);
            }
        }
    }

    private static TextView findTextView(View view) {
        // Depth-first, returning the first TextView found, which in a WheelItem is the label; rows
        // without one are left unstyled.
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView textView = findTextView(group.getChildAt(i));
                if (textView != null) {
                    return textView;
                }
            }
        }
        return null;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        View child = getChildAt(0);
        if (scrollState != SCROLL_STATE_IDLE || child == null) {
            return;
        }
        // 停止后对齐到最近的整行
        int top = child.getTop();
        // top is zero or negative: with 100 px rows, top -70 is more than half hidden and scrolls
        // 30 px on to the next row, while top -30 scrolls 30 px back.
        int distance = -top > child.getHeight() / 2 ? top + child.getHeight() : top;
        if (distance != 0) {
            smoothScrollBy(distance, 200);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        View child = getChildAt(0);
        if (child == null || mList == null || mList.isEmpty()) {
            return;
        }
        // Counts the next row as current once the top row is more than half hidden, the same rule
        // the snap uses, then clamps to the last data index.
        int position = firstVisibleItem + (-child.getTop() > child.getHeight() / 2 ? 1 : 0);
        position = Math.min(position, mList.size() - 1);
        if (position != mCurrentPosition) {
            mCurrentPosition = position;
            refreshTextStyle();
        }
    }
}
