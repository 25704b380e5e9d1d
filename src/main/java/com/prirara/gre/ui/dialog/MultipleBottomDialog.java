/*
 * Shows a bottom sheet with a five-row wheel picker over a caller-supplied list of BaseWheelIm
 * items and reports the confirmed choice. The caller registers an OnSelectListener, then calls
 * showThis with the list and a start index. initViews later builds the wheel from those stored
 * values. Confirming passes the selected item, the dialog's tag and the wheel position to the
 * listener, then closes the dialog.
 */
package com.prirara.gre.ui.dialog;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.prirara.gre.R;
import com.prirara.gre.adapter.WheelAdapter;
import com.prirara.gre.base.dialog.BaseBottomDialog;
import com.prirara.gre.entity.base.BaseWheelIm;
import com.prirara.gre.widget.wheel.WheelView;

import java.util.ArrayList;
import java.util.List;

public class MultipleBottomDialog<T extends BaseWheelIm> extends BaseBottomDialog {

    private WheelView<T> mWheelView;
    private OnSelectListener onSelectListener;
    /**
     * Start index that initViews applies to the wheel; it is 0 unless showThis passes another.
     */
    private int selectPosition = 0;

    /**
     * Holds a copy of the caller's list, which is cleared and refilled on each showThis so a
     * reused dialog does not keep earlier entries.
     */
    private List<T> dataList = new ArrayList<>();

    @Override
    protected void parseArguments(Bundle bundle) {

    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    /**
     * 展示dialog
     */
    public void showThis(FragmentManager fragmentManager, String tag, List<T> data, int selectP) {
        super.showThis(fragmentManager, tag);
        // The list and index are stored after super.showThis returns; initViews reads both when it
        // builds the wheel.
        dataList.clear();
        dataList.addAll(data);
        selectPosition = selectP;
    }

    @Override
    protected void initViews(View view) {
        mWheelView = view.findViewById(R.id.mWheelview);
        mWheelView.setWheelAdapter(new WheelAdapter(getContext())); // 文本数据源
        mWheelView.setSkin(WheelView.Skin.Holo); // Holo皮肤
        mWheelView.setWheelData(dataList);  // 数据集合

        mWheelView.setWheelSize(5);

        WheelView.WheelViewStyle style = new WheelView.WheelViewStyle();
        style.selectedTextSize = 15;
        style.textSize = 15;
        style.backgroundColor = ContextCompat.getColor(mContext, R.color.window_bg);
        style.holoBorderColor = ContextCompat.getColor(mContext, R.color.color_DDDDDD);
        style.textColor = ContextCompat.getColor(mContext, R.color.color_999999);
        style.selectedTextColor = ContextCompat.getColor(mContext, R.color.main_color);
        mWheelView.setStyle(style);
        mWheelView.setSelection(selectPosition);


        view.findViewById(R.id.sure_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no registered listener, the confirm button neither reports nor closes the
                // dialog.
                if (onSelectListener != null) {
                    onSelectListener.onSetect(mWheelView.getSelectionItem(), getTag(), mWheelView.getCurrentPosition());
                    dismissThis(isResumed());
                }
            }
        });
        view.findViewById(R.id.cancle_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel moves the wheel back to the first item and leaves the dialog open.
                mWheelView.setSelection(0);
            }
        });

    }

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_multiple_bottom;
    }

    public interface OnSelectListener<T> {
        public void onSetect(T obj, String tag, int sPosition);
    }

}
