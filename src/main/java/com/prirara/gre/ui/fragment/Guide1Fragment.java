/*
 * First guide page. Tapping next_tv posts a GUIDE_NEXT MsgEvent carrying next = 1 on the shared
 * RxBus, and whatever subscribes there moves the guide on. The page needs no view setup of its
 * own.
 */
package com.prirara.gre.ui.fragment;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.prirara.gre.R;
import com.prirara.gre.base.fragment.BaseFragment;
import com.cyterix.lib_base_java.entity.MsgEvent;
import com.cyterix.lib_base_java.net.RxBus;

public class Guide1Fragment extends BaseFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_guide_1;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {

    }

    public static Guide1Fragment newInstance() {
        return new Guide1Fragment();
    }

    @OnClick(R.id.next_tv)
    protected void onClick(View view) {
        if (view.getId() == R.id.next_tv) {
            MsgEvent event = new MsgEvent(MsgEvent.GUIDE_NEXT);
            event.put("next", 1);
            RxBus.getInstance().post(event);
        }
    }
}
