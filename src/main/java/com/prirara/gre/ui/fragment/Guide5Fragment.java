/*
 * A guide step where the user picks a date. Tapping content_tv opens a time picker that is built
 * on first use; a selection stores the milliseconds in the time field, writes a "yyyy-MM-dd"
 * string under "nextTime" and shows the same string in contentTv. A TextWatcher on contentTv ties
 * the next button to that text, enabled when it is non-empty and disabled when it is empty. Next
 * writes time under "nextTime" and posts GUIDE_NEXT with next = 5, while skip posts GUIDE_SUMBIT
 * with tag 0 and opens MainActivity.
 */
package com.prirara.gre.ui.fragment;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.prirara.gre.R;
import com.prirara.gre.base.fragment.BaseFragment;
import com.prirara.gre.entity.SerializableMap;
import com.prirara.gre.ui.activity.MainActivity;
import com.cyterix.lib_base_java.entity.MsgEvent;
import com.cyterix.lib_base_java.net.RxBus;
import com.cyterix.lib_base_java.util.TimeUtils;

import java.util.Date;

public class Guide5Fragment extends BaseFragment {
    /**
     * Bound to skip_bt; the field name is used as it stands by the generated binding.
     */
    @BindView(R.id.skip_bt)
    Button skipeBt;
    @BindView(R.id.next_tv)
    Button nextTv;
    @BindView(R.id.bt1)
    Button bt1;
    @BindView(R.id.content_tv)
    TextView contentTv;
    private SerializableMap serializableMap;

    public static Guide5Fragment newInstance(SerializableMap serializableMap) {
        Guide5Fragment fragment = new Guide5Fragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("parmsMap", serializableMap);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Marks bt1 as selected at start; no click handler for bt1 is bound here.
        bt1.setSelected(true);
        serializableMap = (SerializableMap) getArguments().getSerializable("parmsMap");
        // The watcher is added after binding, so text set earlier, for example by the layout, does
        // not fire it.
        contentTv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty or null text disables next, so next can only be tapped while contentTv
                // shows something.
                if (s == null || s.length() == 0) {
                    nextTv.setEnabled(false);

                } else {
                    nextTv.setEnabled(true);
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_guide_5;
    }

    @OnClick({R.id.skip_bt, R.id.next_tv, R.id.content_tv})
    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.skip_bt:
                MsgEvent msgEvent = new MsgEvent(MsgEvent.GUIDE_SUMBIT);
                msgEvent.put("tag", 0);
                RxBus.getInstance().post(msgEvent);
                MainActivity.startThis(mContext);
                break;
            case R.id.next_tv:
                // Puts the millisecond long under the same key, replacing the formatted string the
                // picker stored. time is still 0 if no date was picked.
                serializableMap.getMap().put("nextTime", time);
                send();
                break;

            case R.id.content_tv:
                // Built on the first tap only; later taps show the same picker instance again.
                if (birthTime == null) {
                    initCustomOptionPicker();
                }
                birthTime.show();
                break;
        }
    }

    /**
     * Null until content_tv is first tapped.
     */
    private TimePickerView birthTime;
    /**
     * Milliseconds of the last picked date, from Date.getTime(); 0 until a date is picked.
     */
    private long time;

    private void initCustomOptionPicker() {

        // The listener runs on each confirmed selection, and setText in it triggers the watcher
        // that enables next.
        birthTime = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                time = date.getTime();
                // The pattern gives a four-digit year and a two-digit month and day, separated by
                // hyphens.
                serializableMap.getMap().put("nextTime", TimeUtils.long2String(date.getTime(), "yyyy-MM-dd"));
                contentTv.setText(TimeUtils.long2String(date.getTime(), "yyyy-MM-dd"));
            }
        })
                .setGravity(Gravity.CENTER)
                .setTextColorCenter(ContextCompat.getColor(mContext, R.color.main_color))
                .setTextColorOut(ContextCompat.getColor(mContext, R.color.color_666666))
                .setCancelColor(ContextCompat.getColor(mContext, R.color.main_color))
                .setSubmitColor(ContextCompat.getColor(mContext, R.color.main_color))
                .setBgColor(ContextCompat.getColor(mContext, R.color.color_FFFFFF))
                .isCenterLabel(true)
                .build();
    }


    /**
     * Posts next = 5, the same value that Guide4Fragment sends for its second choice.
     */
    private void send() {
        MsgEvent msgEvent = new MsgEvent(MsgEvent.GUIDE_NEXT);
        msgEvent.put("next", 5);
        RxBus.getInstance().post(msgEvent);
    }
}
