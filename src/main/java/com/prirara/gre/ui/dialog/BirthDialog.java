/*
 * Bottom birth-date picker with year, month and day wheels. All three wheels get the same skin and
 * style. Only the year wheel gets an adapter and data: the years 1900 to 2100 inclusive.
 */
package com.prirara.gre.ui.dialog;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.prirara.gre.R;
import com.prirara.gre.adapter.YearAdapter;
import com.prirara.gre.base.dialog.BaseBottomDialog;
import com.prirara.gre.widget.wheel.WheelView;

import java.util.ArrayList;
import java.util.List;

public class BirthDialog extends BaseBottomDialog {

    private WheelView<Integer> wvYear;
    private WheelView<Integer> wvMonth;
    private WheelView<Integer> wvDay;
    /**
     * Filled by initYear with 201 values, from 1900 at index 0 to 2100 at index 200.
     */
    private List<Integer> yearDataList = new ArrayList<>();
    private List<Integer> monthDataList = new ArrayList<>();
    private List<Integer> dayDataList = new ArrayList<>();


    @Override
    protected void initViews(View view) {
        wvYear = view.findViewById(R.id.wv_year);
        wvMonth = view.findViewById(R.id.wv_month);
        wvDay = view.findViewById(R.id.wv_day);

        // Must run after wvYear is found above, since it sets that wheel's adapter and data.
        initYear();
        initWheelView(wvYear);
        initWheelView(wvMonth);
        initWheelView(wvDay);
    }

    private void initYear() {
        for (int i = 1900; i <= 2100; i++) {
            yearDataList.add(i);
        }
        YearAdapter yearAdapter = new YearAdapter(mContext);
        wvYear.setWheelAdapter(yearAdapter);
        wvYear.setWheelData(yearDataList);
        // Passes 2 to the wheel once its data is set.
        wvYear.setSelection(2);
    }

    /**
     * Gives each wheel a Holo skin and one shared style. Selected and unselected text are both
     * size 15 and differ only in color.
     */
    private void initWheelView(WheelView<Integer> wheelView) {
        wheelView.setSkin(WheelView.Skin.Holo);
        wheelView.setWheelSize(5);
        WheelView.WheelViewStyle style = new WheelView.WheelViewStyle();
        style.selectedTextSize = 15;
        style.textSize = 15;
        style.backgroundColor = ContextCompat.getColor(mContext, R.color.window_bg);
        style.holoBorderColor = ContextCompat.getColor(mContext, R.color.color_DDDDDD);
        style.textColor = ContextCompat.getColor(mContext, R.color.color_999999);
        style.selectedTextColor = ContextCompat.getColor(mContext, R.color.main_color);
        wheelView.setStyle(style);
    }

    @Override
    protected void parseArguments(Bundle bundle) {

    }

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_birth;
    }

}
