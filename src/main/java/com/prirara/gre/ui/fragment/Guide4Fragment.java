/*
 * A guide step with two mutually exclusive choice buttons. Tapping either one selects it,
 * deselects the other and enables next. On next, bt1 stores applyNext = 1 and posts GUIDE_NEXT
 * with next = 4, while bt2 stores applyNext = 0 and posts next = 5, so the choice decides which
 * step follows. Skip posts GUIDE_SUMBIT with tag 0 and opens MainActivity.
 */
package com.prirara.gre.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.prirara.gre.R;
import com.prirara.gre.base.fragment.BaseFragment;
import com.prirara.gre.entity.SerializableMap;
import com.prirara.gre.ui.activity.MainActivity;
import com.cyterix.lib_base_java.entity.MsgEvent;
import com.cyterix.lib_base_java.net.RxBus;

/**
 * 是否申请
 */
public class Guide4Fragment extends BaseFragment {
    @BindView(R.id.bt1)
    Button bt1;
    @BindView(R.id.bt2)
    Button bt2;
    @BindView(R.id.next_tv)
    Button nextTv;
    private SerializableMap serializableMap;
    /**
     * Passes the map under "parmsMap", which initView casts back to SerializableMap.
     */
    public static Guide4Fragment newInstance(SerializableMap serializableMap) {
        Guide4Fragment fragment = new Guide4Fragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("parmsMap", serializableMap);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        serializableMap = (SerializableMap) getArguments().getSerializable("parmsMap");
        // Enables next if either button is already selected when the view is built; otherwise the
        // button keeps the state set by the layout.
        if (bt1.isSelected() || bt2.isSelected()) {
            nextTv.setEnabled(true);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_guide_4;
    }

    @OnClick({R.id.bt1, R.id.bt2, R.id.skip_bt, R.id.next_tv})
    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt1:
                // Clearing the other button keeps at most one selected, which the next branch
                // relies on to pick a single path.
                bt1.setSelected(true);
                bt2.setSelected(false);
                nextTv.setEnabled(true);
                break;
            case R.id.bt2:
                bt2.setSelected(true);
                bt1.setSelected(false);
                nextTv.setEnabled(true);
                break;
            case R.id.skip_bt:
                MsgEvent msgEvent = new MsgEvent(MsgEvent.GUIDE_SUMBIT);
                msgEvent.put("tag", 0);
                RxBus.getInstance().post(msgEvent);
                MainActivity.startThis(mContext);
                break;
            case R.id.next_tv:
                // Example: with bt2 selected, the map gets applyNext = 0 and the event carries
                // next = 5. With neither selected, nothing is stored or posted.
                if (bt1.isSelected()) {
                    serializableMap.getMap().put("applyNext",1);
                    send(4);
                } else if (bt2.isSelected()) {
                    serializableMap.getMap().put("applyNext",0);
                    send(5);
                }

                break;
        }
    }

    /**
     * The receiver of GUIDE_NEXT reads the "next" value to choose the following step.
     */
    private void send(int next) {
        MsgEvent msgEvent = new MsgEvent(MsgEvent.GUIDE_NEXT);
        msgEvent.put("next", next);
        RxBus.getInstance().post(msgEvent);
    }

}
