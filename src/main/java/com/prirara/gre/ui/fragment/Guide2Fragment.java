/*
 * Second guide page with a two-way choice. bt1 and bt2 act as exclusive options through their
 * selected state, and next_tv stays disabled until one is picked. On next, the choice is written
 * into the SerializableMap from the arguments as examed 1 for bt1 or 0 for bt2, and a GUIDE_NEXT
 * event with next 2 or 3 is posted on RxBus. Skip posts GUIDE_SUMBIT with tag 0 and opens
 * MainActivity directly.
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

public class Guide2Fragment extends BaseFragment {

    @BindView(R.id.bt1)
    Button bt1;
    @BindView(R.id.bt2)
    Button bt2;
    @BindView(R.id.next_tv)
    Button nextTv;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_guide_2;
    }

    /**
     * The map travels in the arguments under "parmsMap", and initView reads it back under that
     * key, so the fragment should be built through this method.
     */
    public static Guide2Fragment newInstance(SerializableMap map) {
        Guide2Fragment fragment = new Guide2Fragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("parmsMap", map);
        fragment.setArguments(bundle);
        return fragment;
    }

    private SerializableMap serializableMap;

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        serializableMap = (SerializableMap) getArguments().getSerializable("parmsMap");
        // Enables next only if one option is already selected; on a fresh view neither is, so next
        // starts disabled.
        if (bt1.isSelected()) {
            nextTv.setEnabled(true);
        } else if (bt2.isSelected()) {
            nextTv.setEnabled(true);
        } else {
            nextTv.setEnabled(false);

        }

    }

    @OnClick({R.id.bt1, R.id.bt2, R.id.skip_bt, R.id.next_tv})
    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt1:
                // Selecting one option always clears the other, so at most one is selected when
                // next is tapped.
                bt1.setSelected(true);
                bt2.setSelected(false);
                nextTv.setEnabled(true);
                break;
            case R.id.bt2:
                bt1.setSelected(false);
                bt2.setSelected(true);
                nextTv.setEnabled(true);
                break;
            case R.id.skip_bt:
                MsgEvent event = new MsgEvent(MsgEvent.GUIDE_SUMBIT);
                event.put("tag", 0);
                RxBus.getInstance().post(event);
                MainActivity.startThis(mContext);
                break;
            case R.id.next_tv:
                // If neither option is selected nothing happens, but next_tv is disabled in that
                // state anyway.
                if (bt1.isSelected()) {
                    serializableMap.getMap().put("examed", 1);
                    send(2);
                } else if (bt2.isSelected()) {
                    serializableMap.getMap().put("examed", 0);
                    send(3);
                }
                break;
        }
    }

    private void send(int next) {
        MsgEvent event = new MsgEvent(MsgEvent.GUIDE_NEXT);
        event.put("next", next);
        RxBus.getInstance().post(event);
    }
}
